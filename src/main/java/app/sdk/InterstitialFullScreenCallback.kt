/*
 * Handles display events for an interstitial ad. Showing it sets isAdShowing and starts
 * AdsManager.loadRewardedAd for the held activity. Dismissal only clears the flag. A failure to
 * show starts the same load without touching the flag.
 */
package app.sdk

import text.StringDecoder
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager

class InterstitialFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adsManager.isAdShowing = true
        AdsManager.loadRewardedAd(adsManager, adHolder)
    }

    override fun onAdDismissedFullScreenContent() {
        // No load starts here because one was already started when the ad was shown.
        adsManager.isAdShowing = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        StringDecoder.decode(-53298208511367L)
        AdsManager.loadRewardedAd(adsManager, adHolder)
    }
}
