/*
 * Click handler for two fragments chosen by kind: kind 0 leaves the intro for MainActivity and
 * clears the first-launch flag; any other kind selects the monthly plan on SubscriptionFragment.
 * Selecting the plan updates both plan cards, the summary text and, once product details are
 * loaded, the shown price. The target arrives as a BaseFragment and is cast per kind, so a
 * mismatch fails with ClassCastException.
 */
package app.intro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.IntroActivity;
import com.renvivel.vpn.activities.MainActivity;

import java.util.List;

import base.BaseFragment;
import com.renvivel.vpn.databinding.SubscriptionPlanBinding;
import app.sdk.AppPrefs;
import app.sdk.BillingManager;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The fragment is only stored here; the cast to IntroFragment or SubscriptionFragment happens
     * on click.
     */
    public PlanSelectionClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    IntroFragment fragment = (IntroFragment) this.target;
                    int index = IntroFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intent intent = new Intent(fragment.requireContext(), MainActivity.class);
                    intent.putExtra("first_run", true);
                    fragment.startActivity(intent);
                    AppPrefs prefs = AppPrefs.INSTANCE;
                    // The flag is written after startActivity, and apply saves it asynchronously;
                    // finishing the intro activity then removes it from the back stack.
                    AppPrefs.getPreferences().edit().putBoolean(AppPrefs.KEY_FIRST_LAUNCH, false).apply();
                    Activity activity = (IntroActivity) fragment.hostActivity;
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    SubscriptionFragment fragment = (SubscriptionFragment) this.target;
                    int flags = SubscriptionFragment.NO_FLAGS;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ((SubscriptionPlanBinding) fragment.getBinding()).llMonthly.setBackground(fragment.getResources().getDrawable(R.drawable.bg_subscription_selected));
                    View ivMonthly = ((SubscriptionPlanBinding) fragment.getBinding()).ivMonthly;
                    Intrinsics.checkNotNullExpressionValue(ivMonthly, "binding.ivMonthly");
                    ivMonthly.setVisibility(0);
                    ((SubscriptionPlanBinding) fragment.getBinding()).llYearly.setBackground(fragment.getResources().getDrawable(R.drawable.bg_subscription_normal));
                    View ivYearly = ((SubscriptionPlanBinding) fragment.getBinding()).ivYearly;
                    Intrinsics.checkNotNullExpressionValue(ivYearly, "binding.ivYearly");
                    ivYearly.setVisibility(4);
                    ((SubscriptionPlanBinding) fragment.getBinding()).tvSelectedPlan.setText(fragment.getString(R.string.selected_plan_monthly));
                    // The price line is skipped until productDetailsList is loaded; the rest of
                    // the selection still applies.
                    if (fragment.productDetailsList != null) {
                        TextView priceView = ((SubscriptionPlanBinding) fragment.getBinding()).tvPurchasePrice;
                        Object[] formatArgs = new Object[1];
                        List<ProductDetails> details = fragment.productDetailsList;
                        ProductDetails product;
                        List<ProductDetails.SubscriptionOfferDetails> offers;
                        ProductDetails.SubscriptionOfferDetails offer;
                        ProductDetails.PricingPhases phases;
                        // The price is read from the product at index 1 and its offer at index 1.
                        // The list therefore needs at least two products, and that product at
                        // least two offers, or get throws IndexOutOfBoundsException.
                        if (details != null && (product = details.get(1)) != null && (offers = product.getSubscriptionOfferDetails()) != null
                                && (offer = offers.get(1)) != null) {
                            phases = offer.getPricingPhases();
                        } else {
                            phases = null;
                        }
                        // A null at any step leaves phases null, and checkNotNull then throws
                        // NullPointerException here.
                        Intrinsics.checkNotNull(phases);
                        // Only the first pricing phase is used; a null phase or price is formatted
                        // as the text "null" by String.valueOf.
                        ProductDetails.PricingPhase phase = phases.getPricingPhaseList().get(0);
                        formatArgs[0] = String.valueOf(phase != null ? phase.getFormattedPrice() : null);
                        priceView.setText(fragment.getString(R.string.selected_month_price, formatArgs));
                    }
                    String monthlyName = BillingManager.MonthlyName;
                    // MonthlyName must be set before this click or it throws. The value stored
                    // here is what TermsClickListener compares against "Monthly".
                    if (monthlyName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("MonthlyName");
                        throw null;
                    }
                    // selectedPurchase holds the last plan clicked, and a later click overwrites
                    // it.
                    fragment.selectedPurchase = monthlyName;
                    return;
                }
        }
    }
}
