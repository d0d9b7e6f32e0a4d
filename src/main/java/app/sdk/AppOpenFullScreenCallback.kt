/*
 * Tracks how a full-screen ad is displayed on the shared AdsManager. Showing the ad raises
 * isAdShowing. Dismissing it clears that flag and the stored appOpenAd, then starts a fresh load
 * for the same activity.
 */
package app.sdk

import text.StringDecoder
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager

class AppOpenFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adsManager.isAdShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        adsManager.isAdShowing = false
        // Cleared before the reload so that the manager holds no spent ad while the next one is
        // pending.
        adsManager.appOpenAd = null
        adsManager.loadAppOpenAd(adHolder)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        StringDecoder.decode(-53998288180615L)
    }
}
