package app.sdk

import android.os.Handler
import android.os.Looper
import app.tasks.AdsManagerTask
import app.ui.BaseActivity
import com.renvivel.vpn.helpers.AdsManager

class AppOpenLoadCallback(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity<*>
) : c6.b_2() {

    override fun F(ad: Any) {
        val nativeAd = ad as k6.a_2
        adsManager.nativeAd = nativeAd
        // isLoading is true once an ad is held and false after a failure.
        adsManager.isLoading = true
    }

    override fun D(error: s5.j_2) {
        adsManager.isLoading = false
        // Retries through AdsManagerTask after 10 seconds on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(
            AdsManagerTask(adsManager, adHolder, 1),
            10_000
        )
    }
}
