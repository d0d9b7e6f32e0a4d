/*
 * Refreshes the server list screen: fills the adapter with an Auto entry plus the given servers,
 * pings those servers in the background when no VPN is active, then replaces the loading indicator
 * with the list.
 */
package app.intro

import android.view.View
import app.adapters.PingServersJob
import com.renvivel.vpn.data.models.Server
import com.renvivel.vpn.databinding.ServersFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import vpn.VpnStatus

internal class SetServersListCoroutine(
    val fragment: ServerListFragment,
    val servers: List<Server>

) {
    suspend fun invoke() {
        Logger.instance.debug("Updating servers")

        val adapter = fragment.serversAdapter
        val context = fragment.requireContext()

        // Put the "Auto" server first, followed by the given servers
        adapter.servers.clear()
        adapter.servers.add(0, Server.auto())
        adapter.servers.addAll(servers)
        adapter.notifyDataSetChanged()

        if (!VpnStatus.isVPNActive()) {
            // The IO scope is not tied to the fragment, so pinging outlives invoke, and the Auto
            // entry is not pinged. For example, 3 servers give 4 rows, of which 3 are pinged.
            CoroutineScope(Dispatchers.IO).launch { PingServersJob(servers, adapter, context).pingAll() }
        }
        Logger.instance.debug("set servers done")

        (fragment.binding as ServersFragmentBinding).serversList.visibility = View.VISIBLE
        (fragment.binding as ServersFragmentBinding).loadingServers.visibility = View.GONE
    }
}
