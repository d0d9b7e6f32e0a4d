package app.sdk

import base.AppContextHolder
import com.android.billingclient.api.BillingClient

/** The app's side of Play Billing: the client and what the user owns. */
class BillingManager private constructor() {
    val billingClient: BillingClient = BillingClient.newBuilder(AppContextHolder.getContext())
        .enablePendingPurchases()
        .build()

    /** Whether the user holds an active subscription. */
    var isSubscribed = false

    /** Ads are off for a subscribed or premium user. */
    val isAdsBlocked: Boolean
        get() = isSubscribed || AppPrefs.hasPurchase()

    companion object {
        @Volatile
        private var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager =
            instance ?: synchronized(this) { instance ?: BillingManager().also { instance = it } }
    }
}
