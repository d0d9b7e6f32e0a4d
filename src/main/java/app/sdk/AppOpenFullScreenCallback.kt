package app.sdk

import text.StringDecoder
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class AppOpenFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : i7.o0_2() {

    override fun G() {
        adsManager.isAdShowing = true
    }

    override fun C() {
        // The held ad is cleared before the reload, so the dismissed ad is not kept.
        adsManager.isAdShowing = false
        adsManager.appOpenAd = null
        adsManager.loadAppOpenAd(adHolder)
    }

    /**
     * This path reloads nothing. Only C requests a new app-open ad.
     */
    override fun E(adError: s5.a_2) {
        StringDecoder.decode(-53998288180615L)
    }
}
