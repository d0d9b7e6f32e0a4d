package app.intro

import android.view.View
import com.renvivel.vpn.adapters.ServerListLoaderCoroutine
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.databinding.ServersFragmentBinding
import kotlinx.coroutines.launch

internal class SetServersListCoroutine(
    val fragment: ServerListFragment,
    val servers: List<Server>

) {
    suspend fun invoke() {
        nh.a_2.a.a("Updating servers")

        val adapter = fragment.serversAdapter
        val context = fragment.requireContext()

        // Put the "Auto" server first, followed by the given servers
        adapter.items.clear()
        // Index 0 is reserved for Auto, so positions of the given servers are shifted by one in
        // the adapter.
        adapter.items.add(0, Server.auto())
        adapter.items.addAll(servers)
        adapter.notifyDataSetChanged()

        if (!yd.k_2.b()) {
            // launch returns without waiting, so the list below becomes visible before the loader
            // finishes.
            j4.l_2.a(ig.l0_2.a).launch(block = ServerListLoaderCoroutine(servers, adapter, context))
        }
        nh.a_2.a.a("set servers done")

        (fragment.binding as ServersFragmentBinding).serversList.visibility = View.VISIBLE
        (fragment.binding as ServersFragmentBinding).loadingServers.visibility = View.GONE
    }
}
