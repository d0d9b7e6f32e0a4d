/*
 * Follows a rewarded interstitial through its display events. Whether the ad is shown, dismissed
 * or fails to show, preloadRewardedInterstitialAd is called for the held activity. Dismissal and
 * failure also clear the manager's rewardedInterstitialAd, so a spent ad is not kept.
 */
package app.sdk

import text.StringDecoder
import base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.renvivel.vpn.helpers.AdsManager

class InterstitialDismissCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        adsManager.isAdShowing = true
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }

    override fun onAdDismissedFullScreenContent() {
        adsManager.rewardedInterstitialAd = null
        adsManager.isAdShowing = false
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }

    /**
     * Unlike dismissal, this path leaves isAdShowing as it was.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        StringDecoder.decode(-54101367395719L)
        adsManager.rewardedInterstitialAd = null
        adsManager.preloadRewardedInterstitialAd(adHolder)
    }
}
