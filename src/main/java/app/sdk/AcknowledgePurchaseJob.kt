package app.sdk

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

/**
 * The builder is built only when this job runs, so the purchase token must be set on it before
 * then.
 */
class AcknowledgePurchaseJob(private val manager: BillingManager, private val purchase: AcknowledgePurchaseParams.Builder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // build() throws IllegalArgumentException("Purchase token must be set") when no token was given
        val params = purchase.build()
        manager.billingClient.acknowledgePurchase(params)
    }
}
