/*
 * Handles purchase outcomes for the subscription screen. Any error or failure shows a short
 * failure toast while that fragment is attached. Success confirms with a toast, initializes ads on
 * the activity and shows the home fragment.
 */
package app.intro

import android.widget.Toast
import app.sdk.BillingManager
import com.android.billingclient.api.Purchase
import com.renvivel.vpn.R
import com.renvivel.vpn.activities.MainActivity
import com.renvivel.vpn.helpers.AdsManager
import text.StringDecoder

class PurchaseFlowCallback(
    private val activity: MainActivity,
    private val subscriptionFragment: SubscriptionFragment) : BillingManager.BillingPurchaseListener() {
    /**
     * The error code is not inspected; every code takes the failure path.
     */
    override fun onPurchaseError(errorCode: Int) {
        onPurchaseFailed()
    }

    override fun onPurchaseFailed() {
        if (!subscriptionFragment.isAdded) return
        Toast.makeText(activity, R.string.purchase_flow_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onPurchaseSuccess(purchases: List<Purchase>) {
        Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_SHORT).show()
        AdsManager.getInstance().initAds(activity)
        activity.showHomeFragment(null, false)

        val serverList = activity.supportFragmentManager.findFragmentByTag(
            StringDecoder.decode(-5087200613767L)
        ) as ServerListFragment?
        }
}
