/*
 * Handles a full-screen ad's display events, and every path ends by calling
 * AdsManager.loadNativeAd for the held activity. Showing and dismissal set and clear isAdShowing.
 * A failure to show instead shows the manager's interstitialAd, if one is stored, and then runs
 * the onDismiss action.
 */
package app.sdk

import text.StringDecoder
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager

class FullScreenCallbackWithAction(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity,
    private val onDismiss: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adsManager.isAdShowing = true
        AdsManager.loadNativeAd(adsManager, adHolder)
    }

    override fun onAdDismissedFullScreenContent() {
        adsManager.isAdShowing = false
        AdsManager.loadNativeAd(adsManager, adHolder)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        StringDecoder.decode(-54032647918983L)
        adsManager.interstitialAd?.show(adHolder)
        // Runs only on this failure path; a normal dismissal never invokes onDismiss.
        onDismiss()
        AdsManager.loadNativeAd(adsManager, adHolder)
    }
}
