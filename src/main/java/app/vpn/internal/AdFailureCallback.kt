/*
 * Ad callback that keeps a rewarded ad loading: e sets the loading flag and requests one. a and c
 * both empty the manager's rewardedAd slot before requesting another, and only a also clears the
 * flag.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class AdFailureCallback(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : u5.d_2() {
    override fun e() {
        manager.isLoading = true
        manager.loadRewardedAd(adRequest)
    }

    override fun a() {
        manager.rewardedAd = null
        manager.isLoading = false
        manager.loadRewardedAd(adRequest)
    }

    override fun c(error: u5.a_2) {
        StringDecryptor.decrypt(7706732989889918844L)
        manager.rewardedAd = null
        manager.loadRewardedAd(adRequest)
    }
}
