package callbacks

import com.renvivel.vpn.services.VPNService
import vpn.VpnCallbacks

/** Hands the credentials dialog the service to connect again with what the user typed. */
class AuthRetryCallback(@JvmField val service: VPNService) : VpnCallbacks.ServiceHolder
