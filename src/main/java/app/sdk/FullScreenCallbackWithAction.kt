package app.sdk

import text.StringDecoder
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class FullScreenCallbackWithAction(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>,
    private val onDismiss: () -> Unit
) : i7.o0_2() {

    /**
     * Both G and C reload the native ad.
     */
    override fun G() {
        adsManager.isAdShowing = true
        adsManager.loadNativeAd(adHolder)
    }

    override fun C() {
        adsManager.isAdShowing = false
        adsManager.loadNativeAd(adHolder)
    }

    /**
     * onDismiss runs only on this failure path. C never calls it.
     */
    override fun E(adError: s5.a_2) {
        StringDecoder.decode(-54032647918983L)
        adsManager.interstitialAd?.e(adHolder)
        onDismiss()
        adsManager.loadNativeAd(adHolder)
    }
}
