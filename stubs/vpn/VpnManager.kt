// Stand-in for the VPN engine, an OpenVPN core that is not served here and drives a tunnel
// device. It opens no tunnel: it reports the status levels through VpnStatus as the app expects
// them, connecting when the profile's remote host and port accept a TCP connection and failing
// otherwise. A profile that asks for credentials and has none waits for them in state
// USER_VPN_PASSWORD.
package vpn

import java.net.InetSocketAddress
import java.net.Socket

object VpnManager {
    private const val TIMEOUT_MS = 3000

    @Volatile
    private var session: Thread? = null

    @JvmStatic
    fun isRunning() = VpnStatus.isVPNActive()

    @JvmStatic
    fun start(config: VpnConfig) {
        stopSession()
        if (config.authUserPass && config.username.isNullOrEmpty()) {
            VpnStatus.updateStateString("USER_VPN_PASSWORD", "", 0, ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT)
            return
        }
        val thread = Thread {
            VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionLevel.LEVEL_CONNECTING)
            val remote = config.servers.firstOrNull()
            val reached = remote != null && try {
                Socket().use { it.connect(InetSocketAddress(remote.ip, remote.port.toInt()), TIMEOUT_MS) }
                true
            } catch (e: Exception) {
                false
            }
            if (Thread.currentThread() != session) return@Thread
            if (reached) {
                VpnStatus.updateStateString("CONNECTED", remote!!.ip, 0, ConnectionLevel.LEVEL_CONNECTED)
            } else {
                session = null
                VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionLevel.LEVEL_DISCONNECTED)
            }
        }
        session = thread
        thread.start()
    }

    @JvmStatic
    fun stop() {
        stopSession()
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionLevel.LEVEL_DISCONNECTED)
    }

    private fun stopSession() {
        session = null
    }
}
