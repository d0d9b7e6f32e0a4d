/*
 * Rewarded counterpart of AdDisplayCallback: e sets the loading flag and preloads a rewarded ad, a
 * clears the flag, and c preloads again after a discarded decryption.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class ShownAdCallback(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : u5.d_2() {
    override fun e() {
        manager.isLoading = true
        AdsManager.preloadRewarded(manager, adRequest)
    }

    override fun a() {
        manager.isLoading = false
    }

    override fun c(error: u5.a_2) {
        StringDecryptor.decrypt(7706733539645732732L)
        AdsManager.preloadRewarded(manager, adRequest)
    }
}
