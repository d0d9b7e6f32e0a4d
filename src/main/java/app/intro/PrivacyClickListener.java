/*
 * Handles two unrelated taps, chosen by a code fixed at construction. Code 0 opens TermsFragment
 * as the privacy policy through the hosting IntroActivity. Any other code selects the yearly plan
 * on the subscription screen. It highlights the yearly card, hides the monthly mark and shows the
 * yearly price from the loaded product details. It then stores the yearly name in
 * selectedPurchase, which TermsClickListener reads to choose the product to buy.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.sdk.BillingManager;

import base.BaseFragment;

import com.android.billingclient.api.ProductDetails;
import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.IntroActivity;

import com.renvivel.vpn.databinding.SubscriptionPlanBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by two screens. Action 0 expects an IntroFragment target and any other
 * value a SubscriptionFragment; a mismatched pair fails with ClassCastException in the cast.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int action;
    /**
     * Held as Object and cast only in onClick, so the constructor accepts any BaseFragment.
     */
    public final Object target;

    public PrivacyClickListener(BaseFragment baseFragment, int action) {
        this.action = action;
        this.target = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseFragment introFragment = (IntroFragment) this.target;
                int introDefaultInt = IntroFragment.INITIAL_INDEX;
                // Throws if the target is null, before hostActivity is read.
                Intrinsics.checkNotNullParameter(introFragment, "this$0");
                // A host that is not an IntroActivity throws ClassCastException in this cast.
                IntroActivity introActivity = (IntroActivity) introFragment.hostActivity;
                // With no attached IntroActivity the click does nothing.
                if (introActivity != null) {
                    TermsFragment policyFragment = new TermsFragment();
                    Bundle bundle = new Bundle();
                    // This click always passes type=privacy in the new fragment's arguments.
                    bundle.putString("type", "privacy");
                    policyFragment.setArguments(bundle);
                    introActivity.showFragment(policyFragment);
                }
                return;
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                int subscriptionDefaultInt = SubscriptionFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(subscriptionFragment, "this$0");
                ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).llYearly.setBackground(subscriptionFragment.getResources().getDrawable(R.drawable.bg_subscription_selected));
                View view2 = ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).ivYearly;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.ivYearly");
                // 0 is View.VISIBLE. The monthly mark below uses 4, View.INVISIBLE, which hides it
                // but keeps its layout space so the cards do not shift.
                view2.setVisibility(0);
                ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).llMonthly.setBackground(subscriptionFragment.getResources().getDrawable(R.drawable.bg_subscription_normal));
                View view3 = ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).ivMonthly;
                Intrinsics.checkNotNullExpressionValue(view3, "binding.ivMonthly");
                view3.setVisibility(4);
                ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).tvSelectedPlan.setText(subscriptionFragment.getString(R.string.selected_plan_yearly));
                // The yearly price line is refreshed only once product details have loaded; before
                // that the previous text stays.
                if (subscriptionFragment.productDetailsList != null) {
                    TextView textView = ((SubscriptionPlanBinding) subscriptionFragment.getBinding()).tvPurchasePrice;
                    Object[] objArr = new Object[1];
                    List<ProductDetails> list = subscriptionFragment.productDetailsList;
                    ProductDetails productDetails;
                    List<ProductDetails.SubscriptionOfferDetails> offers;
                    ProductDetails.SubscriptionOfferDetails offer;
                    ProductDetails.PricingPhases pricingPhases;
                    // the yearly plan is the second offer of the first product
                    if (list != null && (productDetails = list.get(0)) != null
                            && (offers = productDetails.getSubscriptionOfferDetails()) != null
                            && (offer = offers.get(1)) != null) {
                        pricingPhases = offer.getPricingPhases();
                    } else {
                        pricingPhases = null;
                    }
                    // Throws if any link of the lookup chain above was null.
                    Intrinsics.checkNotNull(pricingPhases);
                    // Only the first pricing phase of that offer is shown, and an empty phase list
                    // throws here.
                    ProductDetails.PricingPhase pricingPhase = pricingPhases.getPricingPhaseList().get(0);
                    // String.valueOf turns a null phase into the text null instead of throwing.
                    objArr[0] = String.valueOf(pricingPhase != null ? pricingPhase.getFormattedPrice() : null);
                    textView.setText(subscriptionFragment.getString(R.string.selected_year_price, objArr));
                }
                // Kotlin lateinit check: throws if BillingManager never set yearlyName. The card
                // highlight above has already been applied by then, and the throw null line is
                // never reached.
                String yearlyName = BillingManager.YearlyName;
                if (yearlyName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("YearlyName");
                    throw null;
                }
                // TermsClickListener compares this value with Monthly, so the yearly name takes
                // its other branch, which buys product 0.
                subscriptionFragment.selectedPurchase = yearlyName;
                return;
        }
    }
}
