/*
 * Wraps one Play Billing client as a process-wide singleton whose construction starts the
 * connection. When setup succeeds, owned subscriptions are queried and handlePurchases sets the
 * stored premium flag from them. launchPurchaseFlow stores the caller's listener before opening
 * the billing screen. The client's purchase listener later routes the result through
 * handlePurchases to that listener. Product details for the two ids are delivered on the main
 * thread.
 */
package app.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import base.AppContextHolder
import base.AppState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The app's side of Play Billing: the plans, the purchase flow and what the user owns. */
class BillingManager private constructor() {
    /**
     * Only the listener from the latest launchPurchaseFlow is kept, and every later purchase
     * update goes to it.
     */
    private var purchaseListener: BillingPurchaseListener? = null

    /**
     * Declared before init, so the client exists when init starts its connection.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(AppContextHolder.getContext())
        .setListener { result, purchases ->
            val listener = purchaseListener
            // An OK result with a null list falls to the last branch and is reported as an error
            // carrying the OK code.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Bought means at least one purchase is PURCHASED; a purchase that is only pending
                // gives onPurchaseFailed.
                handlePurchases(purchases) { bought -> if (bought) listener?.onPurchaseSuccess(purchases) else listener?.onPurchaseFailed() }
            } else if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                listener?.onPurchaseFailed()
            } else {
                listener?.onPurchaseError(result.responseCode)
            }
        }
        .enablePendingPurchases()
        .build()

    /**
     * Null when the constructor runs. Setup reports arrive later, so only a listener set before
     * then is told.
     */
    var billingInitListener: BillingInitListener? = null

    /** Whether the user owns a plan; kept in the preferences and checked again at every start. */
    var premium: Boolean
        get() = AppPrefs.hasPurchase()
        set(value) {
            // Writes the stored flag and AppState.isPremium; the getter reads only the stored
            // flag.
            AppPrefs.getPreferences().edit().putBoolean(AppPrefs.premiumKey, value).apply()
            AppState.isPremium = value
        }

    /** Whether the user holds an active subscription. */
    val isSubscribed: Boolean
        get() = premium

    /** Ads are off for a subscribed user. */
    val isAdsBlocked: Boolean
        get() = premium

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    billingInitListener?.onInitFail(result)
                    return
                }
                billingInitListener?.onInitSuccess()
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                // Runs only after a successful setup. An empty result sets premium to false, so a
                // plan that is no longer owned is cleared at start; a failed query keeps the
                // stored flag.
                billingClient.queryPurchasesAsync(params) { queryResult, purchases ->
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) handlePurchases(purchases) {}
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Loads the two plans; the listener gets them on the main thread. */
    fun querySkuDetails(listener: SkuDetailsListener) {
        val products = listOf(YEARLY_PRODUCT, MONTHLY_PRODUCT).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { result, details ->
            CoroutineScope(Dispatchers.Main).launch { SkuDetailsJob(result, details, listener).invoke(this) }
        }
    }

    fun launchPurchase(activity: Activity, productDetails: ProductDetails, listener: BillingPurchaseListener) {
        // Posts to the main looper, so the purchase starts after the caller returns.
        Handler(Looper.getMainLooper()).post(PurchaseLaunchTask(this, activity, productDetails, listener))
    }

    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, listener: BillingPurchaseListener) {
        purchaseListener = listener
        // The plan's price is that of its offer at index 1, so that offer is bought.
        val offerToken = productDetails.subscriptionOfferDetails[1].offerToken
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).setOfferToken(offerToken).build()
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build())
    }

    /** Owned purchases make the user premium, and none makes them not; new ones are acknowledged. */
    fun handlePurchases(purchases: List<Purchase>, onResult: (Boolean) -> Unit) {
        // For example, one unacknowledged PURCHASED purchase plus one PENDING purchase gives one
        // owned purchase, one acknowledge job, premium true and onResult(true).
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in owned.filter { !it.isAcknowledged }) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            // Acknowledging is not awaited, so premium is set below before any acknowledgement
            // finishes.
            CoroutineScope(Dispatchers.IO).launch { AcknowledgePurchaseJob(this@BillingManager, params).invoke(this) }
        }
        // An empty owned list sets premium to false, so this call can also take premium away.
        premium = owned.isNotEmpty()
        onResult(owned.isNotEmpty())
    }

    fun endConnection() {
        // The singleton keeps this same client afterwards; getInstance does not build a new one.
        billingClient.endConnection()
    }

    abstract class BillingInitListener {
        open fun onInitSuccess() {}
        open fun onInitFail(result: BillingResult) {}
    }

    abstract class SkuDetailsListener {
        abstract fun onSuccess(prodDetailsList: List<ProductDetails>)
        abstract fun onError(result: BillingResult)
    }

    abstract class BillingPurchaseListener {
        abstract fun onPurchaseError(errorCode: Int)
        abstract fun onPurchaseFailed()
        abstract fun onPurchaseSuccess(purchases: List<Purchase>)
    }

    companion object {
        const val YEARLY_PRODUCT = "six_month_sub"
        const val MONTHLY_PRODUCT = "three_month_sub"

        /** The names of the two plans, as the store gives them. */
        @JvmField
        var MonthlyName: String? = null

        @JvmField
        var YearlyName: String? = null

        @Volatile
        private var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(): BillingManager =
            instance ?: synchronized(this) { instance ?: BillingManager().also { instance = it } }
    }
}
