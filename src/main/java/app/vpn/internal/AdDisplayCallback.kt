/*
 * Ad callback that keeps the interstitial preloaded: e sets the manager's loading flag and
 * preloads, a clears the flag, and c preloads again after decrypting a discarded string.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class AdDisplayCallback(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : u5.d_2() {
    override fun e() {
        manager.isLoading = true
        AdsManager.preloadInterstitial(manager, adRequest)
    }

    override fun a() {
        manager.isLoading = false
    }

    override fun c(error: u5.a_2) {
        StringDecryptor.decrypt(7706733711444424572L)
        AdsManager.preloadInterstitial(manager, adRequest)
    }
}
