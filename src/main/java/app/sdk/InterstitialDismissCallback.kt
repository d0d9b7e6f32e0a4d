package app.sdk

import text.StringDecoder
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class InterstitialDismissCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : i7.o0_2() {

    override fun G() {
        adsManager.isAdShowing = true
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }

    override fun C() {
        // The finished ad is dropped before preloading, so it is not held while the next one
        // loads.
        adsManager.rewardedInterstitialAd = null
        adsManager.isAdShowing = false
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }

    override fun E(adError: s5.a_2) {
        // A failure also drops the ad and preloads a replacement.
        StringDecoder.decode(-54101367395719L)
        adsManager.rewardedInterstitialAd = null
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }
}
