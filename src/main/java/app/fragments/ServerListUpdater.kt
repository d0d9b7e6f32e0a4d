/*
 * Refills the fragment's server adapter with an automatic entry at index 0 followed by the given
 * servers, then redraws the list. It swaps the loading indicator for the list and starts a
 * background ping only while no VPN is active.
 */
package app.fragments

import android.view.View
import com.renvivel.vpn.data.models.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.adapters.PingServersJob
import app.vpn.VpnManager

class ServerListUpdater(private val fragment: VpnInfoFragment, private val servers: List<Server>) {

    fun invokeSuspend() {
        mh.a_2.a.a("Updating servers")
        val adapter = fragment.getServersAdapter()
        val context = fragment.requireContext()
        adapter.servers.clear()
        adapter.servers.add(0, Server.auto())
        adapter.servers.addAll(servers)
        adapter.notifyDataSetChanged()
        if (!VpnManager.isVpnActive()) {
            // This scope is created fresh and is not tied to the fragment's lifecycle; the ping
            // job gets the adapter and context directly.
            CoroutineScope(Dispatchers.IO).launch {
                PingServersJob(servers, adapter, context).run()
            }
        }
        mh.a_2.a.a("set servers done")
        fragment.binding.serversList.visibility = View.VISIBLE
        fragment.binding.loadingServers.visibility = View.GONE
    }
}
