/*
 * Handles two taps, chosen by a code fixed at construction. Code 0 opens TermsFragment with type
 * terms through the hosting IntroActivity. Any other code buys the plan named in
 * SubscriptionFragment.selectedPurchase. Both purchase paths go through
 * BillingManager.launchPurchase with a PurchaseFlowCallback built from the activity and the
 * fragment.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;

import com.renvivel.vpn.activities.IntroActivity;
import com.renvivel.vpn.activities.MainActivity;

import java.util.List;

import com.android.billingclient.api.ProductDetails;

import base.BaseFragment;
import app.sdk.BillingManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens the terms screen from IntroFragment. Any other kind starts a purchase from
 * SubscriptionFragment.
 */
public final class TermsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int kind;
    public final Object target;

    public TermsClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    // A target that is not an IntroFragment throws ClassCastException here.
                    BaseFragment fragment = (IntroFragment) this.target;
                    int index = IntroFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    IntroActivity activity = (IntroActivity) fragment.hostActivity;
                    if (activity != null) {
                        TermsFragment termsFragment = new TermsFragment();
                        Bundle bundle = new Bundle();
                        // The "type" argument is set to "terms" before the fragment replaces the
                        // current one.
                        bundle.putString("type", "terms");
                        termsFragment.setArguments(bundle);
                        activity.showFragment(termsFragment);
                    }
                    return;
                }
            default:
                {
                    // A target that is not a SubscriptionFragment throws ClassCastException here.
                    SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                    int flags = SubscriptionFragment.NO_FLAGS;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Clicks do nothing until the product details list is loaded.
                    if (fragment.productDetailsList != null) {
                        // PrivacyClickListener's yearly branch sets this to
                        // BillingManager.YearlyName, which is not Monthly and so buys product 0.
                        String selected = fragment.selectedPurchase;
                        // An unset selectedPurchase throws UninitializedPropertyAccessException,
                        // so a plan must be picked first.
                        if (selected == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedPurchase");
                            throw null;
                        }
                        // "Monthly" buys the product at index 1 and any other selection buys index
                        // 0. The list needs at least two entries, or get(1) throws.
                        if (Intrinsics.areEqual(selected, "Monthly")) {
                            // The host must be a MainActivity: any other host type throws
                            // ClassCastException in the cast, and no host skips the purchase.
                            if ((MainActivity) fragment.hostActivity != null) {
                                List<ProductDetails> details = fragment.productDetailsList;
                                Intrinsics.checkNotNull(details);
                                ProductDetails product = details.get(1);
                                MainActivity activity = (MainActivity) fragment.hostActivity;
                                if (activity != null) {
                                    // launchPurchase only posts the work to the main looper, so
                                    // the billing flow starts after this click returns.
                                    BillingManager.Companion.getInstance().launchPurchase(activity, product,
                                            new PurchaseFlowCallback(activity, fragment));
                                }
                            }
                        } else if ((MainActivity) fragment.hostActivity != null) {
                            List<ProductDetails> details = fragment.productDetailsList;
                            Intrinsics.checkNotNull(details);
                            ProductDetails product = details.get(0);
                            MainActivity activity = (MainActivity) fragment.hostActivity;
                            if (activity != null) {
                                BillingManager.Companion.getInstance().launchPurchase(activity, product,
                                        new PurchaseFlowCallback(activity, fragment));
                            }
                        }
                    }
                    return;
                }
        }
    }
}
