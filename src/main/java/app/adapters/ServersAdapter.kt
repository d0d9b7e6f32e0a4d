/*
 * Lists VPN servers, with an optional Auto entry, and shows a flag, a title, a subtitle and a
 * premium badge for each row. Auto rows use ivFlag with the fixed auto strings. Other rows use
 * flag with the country name and the trimmed city. Row taps go through a ServerClickListener built
 * from the holder and this adapter, which also holds onServerSelected.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.utils.CountryFlags
import app.vpn.internal.VpnPreferences
import com.renvivel.vpn.R
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.databinding.RowServerItemBinding

class ServersAdapter(
    private val context: Context,
    val onServerSelected : (server: Server) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller. PingServersJob writes ping into Server objects and refreshes row index
     * + 1, so it expects an Auto entry at row 0.
     */
    val servers = ArrayList<Server>()
    /**
     * Read once at construction, so a later change to the stored value shows only in a new
     * adapter.
     */
    private val userCountry = VpnPreferences.getStoredString()

    override fun getItemCount() = servers.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ServerViewHolder
        val server = servers[position]
        // Servers that are not free get the premium badge. Visibility is set both ways because
        // recycled holders keep the previous row's state.
        if(!servers[position].isFree){
            viewHolder.binding.ivPremiumServer.visibility = View.VISIBLE
        }else{
            viewHolder.binding.ivPremiumServer.visibility = View.GONE
        }
        if (server.isAuto) {
            viewHolder.binding.ivFlag.visibility = View.VISIBLE
            viewHolder.binding.flag.visibility = View.GONE
            // The iv_worldwide drawable goes to getFlagDrawable together with the adapter's
            // context; if getDrawable returns null, the image is cleared.
            viewHolder.binding.ivFlag.setImageDrawable(
                ContextCompat.getDrawable(
                    viewHolder.context,
                    R.drawable.iv_worldwide
                )?.let { server.getFlagDrawable(context, it) })
            viewHolder.binding.title.text = viewHolder.resources.getString(R.string.auto)
            viewHolder.binding.subtitle.text = viewHolder.resources.getString(R.string.auto_subtitle)
        } else {
            viewHolder.binding.flag.visibility = View.VISIBLE
            viewHolder.binding.ivFlag.visibility =View.GONE
            viewHolder.binding.flag.setImageDrawable(
                ContextCompat.getDrawable(
                    viewHolder.context,
                    R.drawable.iv_worldwide
                )?.let { server.getFlagDrawable(context, it) })
            viewHolder.binding.title.text = CountryFlags.getCountryName(userCountry, server.countryCode)
            viewHolder.binding.subtitle.text = server.city.trim()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ServerViewHolder(parent)

    inner class ServerViewHolder(parent: ViewGroup) : BindingViewHolder<RowServerItemBinding>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.row_server_item,
            parent,
            false
        ).let {
            RowServerItemBinding.bind(it)
        }) {
        init {
            itemView.setOnClickListener(ServerClickListener(this, this@ServersAdapter))
        }
    }

}
