/*
 * Records a rewarded-interstitial load on the manager. Success stores the ad and sets isShowing to
 * true. Failure sets isShowing to false and clears the stored ad. Unlike the other load callbacks
 * here, it schedules no retry.
 */
package app.sdk

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.renvivel.vpn.helpers.AdsManager

class RewardedInterstitialLoadCallback(
    private val adsManager: AdsManager
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        val rewardedInterstitialAd = ad
        adsManager.rewardedInterstitialAd = rewardedInterstitialAd
        adsManager.isShowing = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adsManager.isShowing = false
        adsManager.rewardedInterstitialAd = null
    }
}
