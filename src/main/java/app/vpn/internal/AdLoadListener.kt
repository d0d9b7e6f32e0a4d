/*
 * Listener that hands a loaded ad an AdDisplayCallback and stores it in manager.adCallback on
 * success. On failure, b posts a RetryPreloadTask to the main thread.
 */
package app.vpn.internal

import android.os.Handler
import android.os.Looper
import com.renvivel.vpn.helpers.AdsManager
import strings.StringDecryptor
import ui.BaseActivity

class AdLoadListener(private val manager: AdsManager, private val adRequest: BaseActivity<*>) : d6.b_2() {
    override fun d(ad: d6.a_2) {
        StringDecryptor.decrypt(7706733677084686204L)
        val adCallback = AdDisplayCallback(manager, adRequest)
        ad.b(adCallback)
        manager.adCallback = ad
    }

    override fun b(error: u5.k_2) {
        StringDecryptor.decrypt(7706733664199784316L)
        val handler = Handler(Looper.getMainLooper())
        // The retry runs once after 10000 ms, which is 10 seconds, and the task receives 0 as its
        // third argument.
        handler.postDelayed(RetryPreloadTask(manager, adRequest, 0), 10000L)
    }
}
