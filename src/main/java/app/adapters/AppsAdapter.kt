/*
 * Shows installed apps as rows with a switch, narrows them by a name search, and saves switch
 * changes to VpnPreferences. allApps holds the full list and apps holds the rows on screen. The
 * filter rebuilds apps from allApps. Each switch click updates the Application, the stored
 * package-name set, selectedCount and the listener. selectedCount is not worked out here, so
 * whoever fills the lists must set it to match them.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import com.renvivel.vpn.R
import com.renvivel.vpn.data.models.Application
import com.renvivel.vpn.databinding.ItemAppsUsingBinding
import app.vpn.internal.VpnPreferences
import java.util.Locale

class AppsAdapter(
    @JvmField val listener: SelectionCountListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Rows currently shown; the filter refills it from allApps.
     */
    @JvmField
    var apps = ArrayList<Application>()
    @JvmField
    var allApps = ArrayList<Application>()
    /**
     * Set on every switch click and never cleared here.
     */
    var changed = false
    @JvmField
    var selectedCount = 0

    override fun getFilter(): Filter = appFilter
    private val appFilter = object : Filter() {
        override fun performFiltering(text: CharSequence): FilterResults {
            // Case is ignored on both sides with Locale.ROOT and the query is trimmed, so " Mail "
            // matches an app named "Gmail"; a blank query keeps every app.
            val query = text.toString().lowercase(Locale.ROOT).trim()
            val filtered = if (query.isEmpty()) {
                allApps
            } else {
                ArrayList<Application>().apply {
                    for (app in allApps) {
                        if (app.name.lowercase(Locale.ROOT).contains(query))
                            add(app)
                    }
                }
            }
            return FilterResults().apply { values = filtered }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(text: CharSequence, result: FilterResults) {
            // Android calls this on the main thread after performFiltering has run on a worker
            // thread, so apps is refilled on the thread where RecyclerView reads it.
            apps.clear()
            apps.addAll(result.values as MutableList<Application>)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = apps.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AppViewHolder
        val app = apps[position]
        viewHolder.binding.icon.setImageDrawable(app.icon)
        viewHolder.binding.activate.text = app.name
        viewHolder.binding.activate.isChecked = app.isActive
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppViewHolder(parent)
    inner class AppViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemAppsUsingBinding>(LayoutInflater.from(parent.context).inflate(
            R.layout.item_apps_using,
            parent,
            false
        ).let {
            ItemAppsUsingBinding.bind(it)
        }), View.OnClickListener {
        override fun onClick(view: View) {
            // Stored set holds the package names of unchecked apps; a copy, since the stored one
            // must not change in place.
            val data = HashSet(VpnPreferences.getRecentServers())
            val position = adapterPosition
            val app = apps[position]
            val checkedItem = view as SwitchCompat
            // SwitchCompat flips its state before calling onClick, so isChecked already holds the
            // value the user just chose.
            if (checkedItem.isChecked) {
                app.isActive = true
                data.remove(app.packageName)
                listener.onCountChanged(++selectedCount)
            } else {
                app.isActive = false
                data.add(app.packageName)
                listener.onCountChanged(--selectedCount)
            }
            // The whole set is written back after each click, and the row is rebound from
            // app.isActive.
            changed = true
            VpnPreferences.setRecentServers(data)
            notifyItemChanged(position)
        }

        init {
            binding.activate.setOnClickListener(this)
        }
    }
    interface SelectionCountListener {
        fun onCountChanged(count: Int)
    }

}
