package app.sdk

import android.os.Handler
import android.os.Looper
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class RewardedLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : c6.b_2() {

    override fun F(ad: Any) {
        // The callback is attached before the ad is published as interstitialAd.
        val interstitialAd = ad as c6.a_2
        interstitialAd.c(RewardedFullScreenCallback(adsManager, adHolder))
        adsManager.interstitialAd = interstitialAd
    }

    override fun D(error: s5.j_2) {
        // On failure, schedules InterstitialReloadTask after 10,000 ms on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(
            InterstitialReloadTask(adsManager, adHolder, 0),
            10_000
        )
    }
}
