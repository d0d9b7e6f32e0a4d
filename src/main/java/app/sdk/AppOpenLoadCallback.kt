/*
 * Receives the result of a rewarded-ad load. A loaded ad is stored in the manager's nativeAd field
 * and isLoading is set to true. A failure sets isLoading to false and schedules another load
 * attempt.
 */
package app.sdk

import android.os.Handler
import android.os.Looper
import base.BaseActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.renvivel.vpn.helpers.AdsManager

class AppOpenLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        val nativeAd = ad
        adsManager.nativeAd = nativeAd
        adsManager.isLoading = true
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adsManager.isLoading = false
        // Calls AdsManager.loadNativeAd again after 10_000 ms (ten seconds). The call is posted to
        // the main looper, so the retry runs on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed(
            { AdsManager.loadNativeAd(adsManager, adHolder) },
            10_000
        )
    }
}
