// Stand-in for Google Play Billing (see BillingClient): a product of the catalogue, with its
// subscription offers and their prices.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String name;
    private final List<SubscriptionOfferDetails> offers = new ArrayList<>();

    ProductDetails(String productId, JSONObject entry) {
        this.productId = productId;
        this.name = entry.optString("name");
        JSONArray prices = entry.optJSONArray("offers");
        for (int i = 0; prices != null && i < prices.length(); i++) {
            // Offer tokens here are the product id, a colon and the offer's index, such as "p:0";
            // Play issues opaque tokens.
            offers.add(new SubscriptionOfferDetails(productId + ":" + i, prices.optString(i)));
        }
    }

    public String getProductId() { return productId; }
    public String getName() { return name; }
    /**
     * Never null here, while Play gives null for products that aren't subscriptions.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return offers; }

    public static class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, String price) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(price)));
        }

        public String getOfferToken() { return offerToken; }
        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) { this.formattedPrice = formattedPrice; }

        public String getFormattedPrice() { return formattedPrice; }
    }
}
