// Stand-in for the VPN engine (see VpnManager): a connection profile.
package vpn

import java.io.Serializable

class VpnServer : Serializable {
    var ip: String = ""
    var port: String = "1194"
    /** true for UDP, false for TCP. */
    var protocol: Boolean = true
}

class VpnConfig : Serializable {
    var name: String? = null
    var serverId: Int = 0
    var countryCode: String? = null
    var servers: Array<VpnServer> = emptyArray()
    /** Whether the server asks for a username and password. */
    var authUserPass = false
    var username: String? = null
    var password: String? = null
    var enableDns = false
    var remoteRandom = false
    var deviceName: String? = null
    var deviceType: String? = null
    var topology: String? = null
    var verbosity = 1
    var resolveRetry = false
    var nobind = false
    var persistKey = false
    var proxyHost: String? = null
    var proxyPassword: String? = null
    var caPath: String? = null
    var certPath: String? = null
    var keyPath: String? = null
    var dhPath: String? = null
    /** Packages of the apps that go around the VPN. */
    var recentServers: HashSet<String> = HashSet()

    fun reset() {
        servers = emptyArray()
        enableDns = false
        remoteRandom = false
        verbosity = 1
    }
}
