/*
 * Ad callback that updates the manager's state: e sets the loading flag, a clears the stored
 * interstitial and flag before loading an app-open ad, c only decrypts a discarded string.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class AdDismissCallback(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : u5.d_2() {
    override fun e() {
        manager.isLoading = true
    }

    override fun a() {
        manager.interstitialAd = null
        manager.isLoading = false
        manager.loadAppOpenAd(adRequest)
    }

    override fun c(error: u5.a_2) {
        StringDecryptor.decrypt(7706733058609395580L)
    }
}
