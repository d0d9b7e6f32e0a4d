/*
 * Delivers a product-details result to a listener inside a coroutine. On response code 0
 * (BillingResponseCode.OK) it stores the product names as MonthlyName and YearlyName, then reports
 * success. Any other code is reported as an error.
 */
package app.sdk

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope

class SkuDetailsJob(
    private val billingResult: BillingResult?,
    private val productDetails: List<ProductDetails>,
    private val callback: BillingManager.SkuDetailsListener
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (billingResult!!.responseCode == 0) {
            // Index 1 is taken as monthly and index 0 as yearly, so the list needs at least two
            // entries in that order. With fewer entries this throws IndexOutOfBoundsException. The
            // !! above also requires a non-null billingResult.
            BillingManager.MonthlyName = productDetails[1].name
            BillingManager.YearlyName = productDetails[0].name
            callback.onSuccess(productDetails)
            return
        }
        callback.onError(billingResult)
    }
}
