/*
 * Completes an interstitial load by attaching a RewardedFullScreenCallback and storing the ad in
 * the manager's interstitialAd field. A failure posts AdsManager.loadRewardedAd to the main looper
 * after 10_000 ms, so the retry goes back through the manager.
 */
package app.sdk

import android.os.Handler
import android.os.Looper
import base.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.renvivel.vpn.helpers.AdsManager

class RewardedLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        val interstitialAd = ad
        interstitialAd.fullScreenContentCallback = (RewardedFullScreenCallback(adsManager, adHolder))
        // Stored after the callback is set, so the ad the manager holds already reports its show
        // and dismiss events.
        adsManager.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Handler(Looper.getMainLooper()).postDelayed(
            { AdsManager.loadRewardedAd(adsManager, adHolder) },
            10_000
        )
    }
}
