package app.adapters

import android.content.Context
import logging.Logger
import com.renvivel.vpn.data.db.AppDB
import com.renvivel.vpn.data.models.Server
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress

class PingServersJob(
    private val servers: List<Server>,
    private val adapter: ServersAdapter,
    private val context: Context
) {

    suspend fun pingAll() {
        // Servers are pinged one at a time, so a full pass can take up to 10 s per unreachable
        // server.
        for ((index, server) in servers.withIndex()) {
            Logger.instance.debug("Pinging $index")
            // Time spent on the reachability check, or -1 when the lookup fails
            val ping = try {
                val start = System.currentTimeMillis()
                InetAddress.getByName(server.ip).isReachable(10000)
                // Elapsed time is kept even when isReachable returns false, so a timeout shows as
                // about 10000 rather than -1.
                System.currentTimeMillis() - start
            } catch (e: Exception) {
                Logger.instance.error(e)
                -1L
            }
            server.ping = ping
            // Adapter updates must run on the main thread. "Auto" holds row 0, so the server is
            // one row further down.
            withContext(Dispatchers.Main) {
                adapter.notifyItemChanged(index + 1)
            }
        }
        // Results are saved once, after every server has been pinged.
        withContext(Dispatchers.IO) {
            AppDB.getInstance(context).serverDao().insertAll(servers)
        }
    }

}
