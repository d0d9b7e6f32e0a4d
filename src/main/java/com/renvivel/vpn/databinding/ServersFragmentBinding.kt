/*
 * Binds the server list screen: a back image, the RecyclerView of servers and a progress bar, all
 * found by id under the root.
 */
package com.renvivel.vpn.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.renvivel.vpn.R

class ServersFragmentBinding(
    private val rootView: View,
    @JvmField val ivBack: ImageView,
    @JvmField val serversList: RecyclerView,
    @JvmField val loadingServers: ProgressBar
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * A missing id among the three makes bind throw a NullPointerException; the root can be
         * any view type.
         */
        @JvmStatic
        fun bind(view: View) = ServersFragmentBinding(
            view,
            ViewBindings.findChildViewById(view, R.id.iv_back)!!,
            ViewBindings.findChildViewById(view, R.id.servers_list)!!,
            ViewBindings.findChildViewById(view, R.id.loading_servers)!!
        )
    }
}
