// Stand-in for the VPN engine (see VpnManager): what the app hands the engine's prompts.
package vpn

object VpnCallbacks {
    /** Holds the service that answers a prompt of the engine. */
    interface ServiceHolder
}
