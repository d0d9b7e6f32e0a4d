package app.vpn.internal

import android.os.Handler
import android.os.Looper
import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class AdPreloadListener(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : d6.b_2() {
    override fun d(ad: d6.a_2) {
        StringDecryptor.decrypt(7706733505285994364L)
        val callback = ShownAdCallback(manager, adRequest)
        // As in AdLoadListener, the loaded ad is stored on the manager once the
        // callback is attached.
        ad.b(callback)
        manager.rewardAd = ad
    }

    override fun b(error: u5.k_2) {
        StringDecryptor.decrypt(7706733492401092476L)
        val handler = Handler(Looper.getMainLooper())
        // A failed load retries after 10 seconds on the main thread.
        handler.postDelayed(RetryRewardedTask(manager, adRequest, 0), 10000L)
    }
}
