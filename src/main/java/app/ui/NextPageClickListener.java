/*
 * Advances the onboarding ViewPager by one page on each click.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class NextPageClickListener implements View.OnClickListener {

    public final Object target;

    /**
     * The action argument is accepted but ignored; every instance behaves the same.
     */
    public NextPageClickListener(final Object target, final int action){
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        final OnboardingActivity activity = (OnboardingActivity) target;
        ViewPager pager = activity.getBinding().viewPager;
        // ViewPager clamps an index past the last page, so clicks on the final page leave it in
        // place.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }
}
