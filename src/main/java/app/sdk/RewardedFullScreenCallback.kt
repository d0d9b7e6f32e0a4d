/*
 * Handles display events for the interstitial that RewardedLoadCallback attaches it to. Showing
 * the ad sets isAdShowing and calls preloadInterstitialAd. Dismissal only clears the flag. A
 * failure to show calls the same preload without changing the flag.
 */
package app.sdk

import text.StringDecoder
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager

class RewardedFullScreenCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adsManager.isAdShowing = true
        adsManager.preloadInterstitialAd(adHolder)
    }

    override fun onAdDismissedFullScreenContent() {
        adsManager.isAdShowing = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        StringDecoder.decode(-53470007203207L)
        adsManager.preloadInterstitialAd(adHolder)
    }
}
