// Stand-in for Google Play Billing (not served here). The connection succeeds; product details
// come from the catalogue file billing-catalogue.json; the user owns nothing, so it answers
// unpaid, and the purchase flow answers that the user cancelled, unless a test's own call to
// setTestPurchase has set a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    private static Purchase testPurchase;

    /** For tests only: the purchase that the next flow completes and that the user then owns. */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Setup finishes synchronously inside startConnection on the caller's thread, whereas Play
        // Billing reports it later on the main thread.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported as supported here, while Play Billing answers for the device.
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing-catalogue.json")) {
            JSONObject catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (QueryProductDetailsParams.Product product : params.getProducts()) {
                JSONObject entry = catalogue.optJSONObject(product.getProductId());
                if (entry != null) found.add(new ProductDetails(product.getProductId(), entry));
            }
        } catch (IOException | JSONException e) {
            responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.ERROR, e.toString()), found);
            return;
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (testPurchase == null) {
            BillingResult cancelled = new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled");
            // The listener is called before launchBillingFlow returns, and the cancel is also the
            // return value; Play Billing returns OK for a launched flow and reports the user's
            // choice later through the listener.
            listener.onPurchasesUpdated(cancelled, null);
            return cancelled;
        }
        BillingResult ok = new BillingResult(BillingResponseCode.OK, "");
        listener.onPurchasesUpdated(ok, Collections.singletonList(testPurchase));
        return ok;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = testPurchase == null ? Collections.emptyList() : Collections.singletonList(testPurchase);
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (testPurchase != null && testPurchase.getPurchaseToken().equals(params.getPurchaseToken())) {
            testPurchase.acknowledge();
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // A missing listener isn't checked here; Play Billing's build throws
            // IllegalArgumentException when no purchases-updated listener was set.
            return new BillingClient(listener);
        }
    }
}
