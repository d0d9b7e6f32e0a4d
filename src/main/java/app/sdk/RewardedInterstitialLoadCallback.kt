package app.sdk

import com.renvivel.vpn.helpers.AdsManager

class RewardedInterstitialLoadCallback(
    private val adsManager: AdsManager
) : c6.b_2() {

    override fun F(ad: Any) {
        val rewardedInterstitialAd = ad as j6.b_2
        adsManager.rewardedInterstitialAd = rewardedInterstitialAd
        // isShowing is true only while a loaded ad is held.
        adsManager.isShowing = true
    }

    override fun D(error: s5.j_2) {
        // On failure, the flag and the held ad are both reset together.
        adsManager.isShowing = false
        adsManager.rewardedInterstitialAd = null
    }
}
