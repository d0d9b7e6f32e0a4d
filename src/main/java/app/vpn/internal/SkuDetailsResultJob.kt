/*
 * Suspending job that passes a product-details result to the callback. On response code 0 (OK) it
 * first stores the names of the first two products on SubscriptionManager and then calls
 * onSuccess. Any other code calls onFailure.
 */
package app.vpn.internal

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope

class SkuDetailsResultJob(
    private val result: BillingResult?,
    private val prodDetailsList: List<ProductDetails>,
    private val callback: SubscriptionManager.SkuDetailsCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // result must not be null, and on success the list needs at least two entries, or the
        // index at 1 throws.
        if (result!!.responseCode == 0) {
            SubscriptionManager.secondProductName = prodDetailsList[1].name
            SubscriptionManager.firstProductName = prodDetailsList[0].name
            callback.onSuccess(prodDetailsList)
        } else {
            callback.onFailure(result)
        }
    }
}
