// Stand-in for the VPN engine (see VpnManager): the last status and the listeners told of each
// change.
package vpn

object VpnStatus {
    fun interface StateListener {
        fun updateState(state: String, message: String, resId: Int, level: ConnectionLevel)
    }

    private val listeners = mutableListOf<StateListener>()

    @JvmStatic
    @Volatile
    var lastLevel: ConnectionLevel = ConnectionLevel.LEVEL_DISCONNECTED
        private set

    /** This engine never pauses a connection. */
    @JvmStatic
    val isPaused = false

    @JvmStatic
    fun updateStateString(state: String, message: String, resId: Int, level: ConnectionLevel) {
        lastLevel = level
        synchronized(listeners) { listeners.toList() }.forEach { it.updateState(state, message, resId, level) }
    }

    /** Whether a connection is up or on its way. */
    @JvmStatic
    fun isVPNActive() = lastLevel == ConnectionLevel.LEVEL_CONNECTED ||
        lastLevel == ConnectionLevel.LEVEL_CONNECTING || lastLevel == ConnectionLevel.LEVEL_WAITING_FOR_USER_INPUT

    @JvmStatic
    fun addStateListener(listener: StateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    @JvmStatic
    fun removeStateListener(listener: StateListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}
