/*
 * Runs as a no-argument callback that asks the ads manager to show its consent form over the held
 * activity.
 */
package app.sdk

import base.BaseActivity
import com.renvivel.vpn.helpers.AdsManager
import kotlin.jvm.internal.Lambda

class AdsRefreshTask(
    private val adsManager: AdsManager,
    private val adHolder: BaseActivity
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        adsManager.showConsentForm(adHolder)
    }
}
