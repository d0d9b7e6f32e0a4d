package app.sdk;

import runtime.NullChecks;

/**
 * Defers launchPurchaseFlow to a later run. The captured values are checked for null only when
 * run() executes, so a null passed to the constructor fails only then.
 */
public final class PurchaseLaunchTask implements Runnable {
    public final billing.ProductOffer productDetails;
    public final ui.HostActivity activity;
    public final BillingManager.BillingPurchaseListener callback;
    public final BillingManager owner;

    public PurchaseLaunchTask(BillingManager manager, ui.HostActivity hostActivity, billing.ProductOffer details, BillingManager.BillingPurchaseListener purchaseCallback) {
        this.owner = manager;
        this.activity = hostActivity;
        this.productDetails = details;
        this.callback = purchaseCallback;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner;
        ui.HostActivity hostActivity = this.activity;
        billing.ProductOffer details = this.productDetails;
        BillingManager.BillingPurchaseListener purchaseCallback = this.callback;
        NullChecks.checkParameterNotNull(manager, "this$0");
        NullChecks.checkParameterNotNull(hostActivity, "$activity");
        NullChecks.checkParameterNotNull(details, "$productDetails");
        NullChecks.checkParameterNotNull(purchaseCallback, "$purchaseFlowCallback");
        manager.launchPurchaseFlow(hostActivity, details, purchaseCallback);
    }
}
