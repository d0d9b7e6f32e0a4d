// Stand-in for the VPN engine (see VpnManager): keeps the profile to connect with.
package vpn

import android.content.Context

class ProfileStore private constructor() {
    @Volatile
    var current: VpnConfig? = null
        private set

    fun save(config: VpnConfig) {
        current = config
    }

    companion object {
        private val instance = ProfileStore()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
