/*
 * Acknowledges a purchase when invoked as a suspending job: it builds the held params and passes
 * them to the manager's billing client, ignoring the scope argument.
 */
package app.vpn.internal

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import app.sdk.BillingManager
import kotlinx.coroutines.CoroutineScope

class AcknowledgePurchaseJob(
    private val manager: BillingManager,
    private val purchase: AcknowledgePurchaseParams.Builder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // build() throws IllegalArgumentException when no purchase token is set
        manager.billingClient.acknowledgePurchase(purchase.build())
    }
}
