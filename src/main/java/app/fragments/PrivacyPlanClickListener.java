/*
 * Handles two clicks chosen by the action code. Code 0 opens a TermsFragment of type "privacy"
 * inside the IntroActivity hosting an IntroFragment. Any other code selects the monthly plan on a
 * SubscriptionFragment: it highlights the monthly card and hides the yearly mark, shows the
 * monthly label and, when product details are loaded, the monthly price, and finally stores
 * PlanNames.MonthlyName as selectedPlan. TermsYearlyClickListener does the same for the yearly
 * plan.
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

public final class PrivacyPlanClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PrivacyPlanClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseFragment introFragment = (IntroFragment) this.target;
                int i = IntroFragment.DEFAULT_FLAG;
                r8.e_2.n(introFragment, "this$0");
                IntroActivity introActivity = (IntroActivity) introFragment.hostActivity;
                // Without an IntroActivity host the click is ignored and no fragment is created.
                if (introActivity != null) {
                    TermsFragment termsFragment = new TermsFragment<>();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "privacy");
                    termsFragment.m0(bundle);
                    introActivity.showFragment(termsFragment);
                    return;
                }
                return;
            default:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                int i2 = SubscriptionFragment.DEFAULT_FLAG;
                r8.e_2.n(subscriptionFragment, "this$0");
                ((SubscriptionBinding) subscriptionFragment.getBinding()).layoutMonthly.setBackground(subscriptionFragment.C().getDrawable(R.drawable.bg_subscription_selected));
                View view2 = ((SubscriptionBinding) subscriptionFragment.getBinding()).ivMonthly;
                r8.e_2.l(view2, "binding.ivMonthly");
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden yearly mark keeps its
                // space and the two cards do not shift when the choice flips.
                view2.setVisibility(0);
                ((SubscriptionBinding) subscriptionFragment.getBinding()).layoutYearly.setBackground(subscriptionFragment.C().getDrawable(R.drawable.bg_subscription_normal));
                View view3 = ((SubscriptionBinding) subscriptionFragment.getBinding()).ivYearly;
                r8.e_2.l(view3, "binding.ivYearly");
                view3.setVisibility(4);
                ((SubscriptionBinding) subscriptionFragment.getBinding()).tvSelectedPlan.setText(subscriptionFragment.D(R.string.selected_plan_monthly));
                if (subscriptionFragment.productDetails != null) {
                    TextView textView = ((SubscriptionBinding) subscriptionFragment.getBinding()).tvSelectedPrice;
                    List list = subscriptionFragment.productDetails;
                    l2.i_2.c_2 pricing = null;
                    // Index 1 is read as the monthly product and the second entry of its h list as
                    // the price phase, so the list must hold at least two products and h at least
                    // two entries, or List.get throws IndexOutOfBoundsException.
                    l2.i_2 product = list != null ? (l2.i_2) list.get(1) : null;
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
                    // Only the first entry of pricing.a supplies the price, which fills the single
                    // argument of the selected_month_price string.
                    args[0] = String.valueOf(priceDetail != null ? priceDetail.a : null);
                    textView.setText(subscriptionFragment.E(R.string.selected_month_price, args));
                }
                String monthlyName = PlanNames.MonthlyName;
                // selectedPlan is written last, after every view has been switched to the monthly
                // state.
                if (monthlyName != null) {
                    subscriptionFragment.selectedPlan = monthlyName;
                    return;
                } else {
                    r8.e_2.K("MonthlyName");
                    throw null;
                }
        }
    }
}
