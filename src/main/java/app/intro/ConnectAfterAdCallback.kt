/*
 * Keeps what the server list knew when a premium server was picked, and when invoked asks the
 * MainActivity host to show home with the given arguments.
 */
package app.intro

import android.os.Bundle
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.data.models.Server

/**
 * Runs once the rewarded ad for a premium server was watched: home, with the server to connect
 * to, reconnecting when it differs from the connected one.
 */
class ConnectAfterAdCallback(
    private val fragment: ServerListFragment,
    private val arguments: Bundle,
    private val currentServer: Server?,
    private val server: Server
) : () -> Unit {
    /**
     * The flag is true unless the picked server has the connected server's id: no current server
     * gives true and the same id gives false. A null host skips the call.
     */
    override fun invoke() {
        (fragment.hostActivity as MainActivity?)?.showHomeFragment(arguments, !(currentServer != null && currentServer.id == server.id))
    }
}
