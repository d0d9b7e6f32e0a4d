/*
 * Holds the arguments of a purchase flow and, when run, checks that each is non-null and calls
 * launchPurchaseFlow on the BillingManager with them. Being a Runnable, the launch can be handed
 * to a thread or queue; all four fields are final and set once in the constructor.
 */
package app.sdk;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import app.sdk.BillingManager.BillingPurchaseListener;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseLaunchTask implements Runnable {
    public final ProductDetails productDetails;
    public final Activity activity;
    public final BillingPurchaseListener callback;
    public final BillingManager owner;

    public PurchaseLaunchTask(BillingManager manager, Activity hostActivity, ProductDetails details, BillingPurchaseListener purchaseCallback) {
        this.owner = manager;
        this.activity = hostActivity;
        this.productDetails = details;
        this.callback = purchaseCallback;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner;
        Activity hostActivity = this.activity;
        ProductDetails details = this.productDetails;
        BillingPurchaseListener purchaseCallback = this.callback;
        // Any null argument makes checkNotNullParameter throw before the purchase flow starts,
        // with the named parameter in the message.
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(hostActivity, "$activity");
        Intrinsics.checkNotNullParameter(details, "$productDetails");
        Intrinsics.checkNotNullParameter(purchaseCallback, "$purchaseFlowCallback");
        manager.launchPurchaseFlow(hostActivity, details, purchaseCallback);
    }
}
