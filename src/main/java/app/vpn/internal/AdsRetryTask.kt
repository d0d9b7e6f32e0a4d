package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import ui.BaseActivity

/**
 * Does the same as AdsLoadTask: invoking it shows the consent form for adUnit.
 */
class AdsRetryTask(private val manager: AdsManager, private val adUnit: BaseActivity<out u1.a_2>) : () -> Unit {
    override fun invoke() {
        manager.showConsentForm(adUnit)
    }
}
