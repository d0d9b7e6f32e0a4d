package app.sdk

import text.StringDecoder
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class RewardedFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : i7.o0_2() {

    /**
     * This mirrors the interstitial callback, but it preloads the interstitial ad instead.
     */
    override fun G() {
        adsManager.isAdShowing = true
        adsManager.preloadInterstitialAd(adHolder)
    }

    override fun C() {
        adsManager.isAdShowing = false
    }

    /**
     * A failure still preloads the interstitial.
     */
    override fun E(adError: s5.a_2) {
        StringDecoder.decode(-53470007203207L)
        adsManager.preloadInterstitialAd(adHolder)
    }
}
