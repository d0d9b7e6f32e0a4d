/*
 * Reacts to billing results for a SubscriptionFragment. A purchase update shows a success toast,
 * initializes the ads manager and sends the activity back to its home screen. An error code goes
 * to showPurchaseFailed, which shows a failure toast only while the owning fragment is attached.
 */
package app.fragments

import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager
import app.security.StringDecryptor
import app.vpn.internal.PlanNames

class PurchaseListener(private val activity: MainActivity,private val owner:SubscriptionFragment) :
    PlanNames.PurchaseCallback() {
    /**
     * The purchases list is never read, so any update counts as a success, even an empty one.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_SHORT).show()
        AdsManager.getInstance().initialize(activity)
        activity.restoreOrShowHome(null, false)
        val vpnInfoFragment = activity
            .supportFragmentManager
            .findFragmentByTag(StringDecryptor.decrypt(7706780144335861628L)) as VpnInfoFragment?
    }

    override fun onPurchaseError(responseCode: Int) {
        showPurchaseFailed()
    }

    override fun showPurchaseFailed() {
        // This check skips the toast once the fragment has been detached.
        if (!owner.isAdded) {
            return
        }
        Toast.makeText(activity, R.string.purchase_flow_fail, Toast.LENGTH_SHORT).show()
    }
}
