/*
 * Handles two clicks chosen by the action code, mirroring PrivacyPlanClickListener. Code 0 opens a
 * TermsFragment of type "terms" in the IntroActivity hosting an IntroFragment. Any other code
 * selects the yearly plan on a SubscriptionFragment: the yearly card gets the selected background
 * and its mark, the monthly ones are reset, the yearly label is shown, and so is the yearly price
 * when product details exist. PlanNames.YearlyName then becomes selectedPlan.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment;
import app.databinding.SubscriptionBinding;
import app.vpn.internal.PlanNames;
import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.IntroActivity;

import java.util.List;

public final class TermsYearlyClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The target is typed BaseFragment here, but each branch casts it to IntroFragment or
     * SubscriptionFragment, so it must be the one that matches the code.
     */
    public TermsYearlyClickListener(BaseFragment baseFragment, int i) {
        this.action = i;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BaseFragment introFragment = (IntroFragment) this.target;
                int i = IntroFragment.DEFAULT_FLAG;
                r8.e_2.n(introFragment, "this$0");
                IntroActivity introActivity = (IntroActivity) introFragment.hostActivity;
                if (introActivity != null) {
                    TermsFragment termsFragment = new TermsFragment<>();
                    Bundle bundle = new Bundle();
                    // The "type" value is the only difference from the privacy button; it goes
                    // into the Bundle handed to m0.
                    bundle.putString("type", "terms");
                    termsFragment.m0(bundle);
                    introActivity.showFragment(termsFragment);
                    return;
                }
                return;
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                int i2 = SubscriptionFragment.DEFAULT_FLAG;
                r8.e_2.n(subscriptionFragment, "this$0");
                ((SubscriptionBinding) subscriptionFragment.getBinding()).layoutYearly.setBackground(subscriptionFragment.C().getDrawable(R.drawable.bg_subscription_selected));
                View view = ((SubscriptionBinding) subscriptionFragment.getBinding()).ivYearly;
                r8.e_2.l(view, "binding.ivYearly");
                view.setVisibility(0);
                ((SubscriptionBinding) subscriptionFragment.getBinding()).layoutMonthly.setBackground(subscriptionFragment.C().getDrawable(R.drawable.bg_subscription_normal));
                View view2 = ((SubscriptionBinding) subscriptionFragment.getBinding()).ivMonthly;
                r8.e_2.l(view2, "binding.ivMonthly");
                // 4 is View.INVISIBLE, so the monthly mark keeps its layout space and switching
                // plans does not move the cards.
                view2.setVisibility(4);
                ((SubscriptionBinding) subscriptionFragment.getBinding()).tvSelectedPlan.setText(subscriptionFragment.D(R.string.selected_plan_yearly));
                if (subscriptionFragment.productDetails != null) {
                    TextView textView = ((SubscriptionBinding) subscriptionFragment.getBinding()).tvSelectedPrice;
                    List list = subscriptionFragment.productDetails;
                    l2.i_2.c_2 pricing = null;
                    // The yearly product comes from index 0, while the monthly listener reads
                    // index 1. Both read the second entry of the product's h list, so h needs at
                    // least two entries here, or List.get throws IndexOutOfBoundsException.
                    l2.i_2 product = list != null ? (l2.i_2) list.get(0) : null;
                    if (product != null) {
                        List list2 = product.h;
                        l2.i_2.d_2 pricingPhase = list2 != null ? (l2.i_2.d_2) list2.get(1) : null;
                        if (pricingPhase != null) {
                            pricing = pricingPhase.b;
                        }
                    }
                    r8.e_2.i(pricing);
                    Object[] args = new Object[1];
                    l2.i_2.b_2 priceDetail = (l2.i_2.b_2) pricing.a.get(0);
                    args[0] = String.valueOf(priceDetail != null ? priceDetail.a : null);
                    textView.setText(subscriptionFragment.E(R.string.selected_year_price, args));
                }
                String yearlyName = PlanNames.YearlyName;
                if (yearlyName != null) {
                    subscriptionFragment.selectedPlan = yearlyName;
                    return;
                } else {
                    r8.e_2.K("YearlyName");
                    throw null;
                }
        }
    }
}
