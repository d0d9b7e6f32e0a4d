/*
 * Handles two clicks by kind: kind 0 advances an onboarding ViewPager by one page, and any other
 * kind marks the subscription screen as done and returns MainActivity to its home state.
 */
package ui.clicks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renvivel.vpn.activities.MainActivity;

import app.fragments.SubscriptionFragment;

public final class PagerClickHandler implements View.OnClickListener {
  public final int kind;
  public final Object owner;

  public PagerClickHandler(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        OnboardingFragment onboarding = (OnboardingFragment) owner;
        r8.e_2.n(onboarding, "this$0");
        ViewPager viewPager = onboarding.getBinding().viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        return;
      default:
        final SubscriptionFragment subscription = (SubscriptionFragment) owner;
        int i = SubscriptionFragment.DEFAULT_FLAG;
        r8.e_2.n(subscription, "this$0");

        // subscribedKey is stored as true before navigating away; a null preferences field ends in
        // a NullPointerException, with no navigation.
        SharedPreferences sharedPreferences = subscription.preferences;
        if (sharedPreferences != null) {
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putBoolean(subscription.subscribedKey, true);
          editor.apply();

          MainActivity mainActivity = (MainActivity) subscription.activity;
          if (mainActivity != null) {
            int i2 = MainActivity.NO_ARG;
            mainActivity.restoreOrShowHome(null, false);
          }
          return;
        } else {
          r8.e_2.K("preferences");
          throw null;
        }
    }
  }
}
