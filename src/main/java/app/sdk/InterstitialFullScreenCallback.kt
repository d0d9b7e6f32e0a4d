package app.sdk

import text.StringDecoder
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class InterstitialFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : i7.o0_2() {

    /**
     * Besides marking an ad as showing, this preloads the rewarded ad so it is ready next.
     */
    override fun G() {
        adsManager.isAdShowing = true
        adsManager.preloadRewardedAd(adHolder)
    }

    override fun C() {
        adsManager.isAdShowing = false
    }

    /**
     * A failure still preloads the rewarded ad.
     */
    override fun E(adError: s5.a_2) {
        StringDecoder.decode(-53298208511367L)
        adsManager.preloadRewardedAd(adHolder)
    }
}
