// Stand-in for the VPN engine (an OpenVPN core, not served here; see VpnManager): the levels a
// connection goes through.
package vpn

enum class ConnectionLevel {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING,
    LEVEL_WAITING_FOR_USER_INPUT,
    LEVEL_AUTH_FAILED,
    LEVEL_CERT_OUTDATED,
    LEVEL_DISCONNECTED,
    LEVEL_NONE
}
