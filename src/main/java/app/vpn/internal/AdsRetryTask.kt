/*
 * Invoking this task calls showConsentForm with the stored activity, the same action as
 * AdsLoadTask.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import base.BaseActivity

class AdsRetryTask(private val manager: AdsManager, private val adUnit: BaseActivity) : () -> Unit {
    override fun invoke() {
        manager.showConsentForm(adUnit)
    }
}
