/*
 * Completes an interstitial load by attaching an InterstitialFullScreenCallback for the same
 * manager and activity. The ad is then stored in the manager's rewardAd field. A failed load posts
 * AdsManager.loadInterstitialAd to the main thread to run ten seconds later.
 */
package app.sdk

import android.os.Handler
import android.os.Looper
import base.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renvivel.vpn.helpers.AdsManager

class InterstitialLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        val rewardedAd = ad
        // The callback is attached before the ad is handed to the manager, so any later show
        // reports its events.
        rewardedAd.fullScreenContentCallback = (InterstitialFullScreenCallback(adsManager, adHolder))
        adsManager.rewardAd = rewardedAd
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Handler(Looper.getMainLooper()).postDelayed(
            { AdsManager.loadInterstitialAd(adsManager, adHolder) },
            10_000
        )
    }
}
