/*
 * Task that, when invoked, has the manager show its consent form for the stored activity.
 */
package app.vpn.internal

import com.renvivel.vpn.helpers.AdsManager
import base.BaseActivity

class AdsLoadTask(private val manager: AdsManager, private val adUnit: BaseActivity) : () -> Unit {
    override fun invoke() {
        manager.showConsentForm(adUnit)
    }
}
