package app.sdk

import android.os.Handler
import android.os.Looper
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class InterstitialLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : c6.b_2() {

    override fun F(ad: Any) {
        // The loaded object is stored as rewardAd. Any other type throws ClassCastException.
        val rewardedAd = ad as c6.a_2
        rewardedAd.c(InterstitialFullScreenCallback(adsManager, adHolder))
        adsManager.rewardAd = rewardedAd
    }

    override fun D(error: s5.j_2) {
        // On failure, retries on the main thread after 10,000 ms.
        Handler(Looper.getMainLooper()).postDelayed(
            RewardAdReloadTask(adsManager, adHolder, 0),
            10_000
        )
    }
}
