/*
 * Routes three click actions by code. Code 0 drives an IntroStepFragment, leaving the intro when
 * completed is true or showing the next step otherwise. Code 1 dismisses a dialog, and any other
 * code calls cancel on a p4.f0_2 target.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import com.renvivel.vpn.activities.IntroActivity;
import ui.clicks.OnboardingFragment;

public final class IntroClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public IntroClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                IntroStepFragment introStepFragment = (IntroStepFragment) this.target;
                int i = IntroStepFragment.DEFAULT_FLAG;
                r8.e_2.n(introStepFragment, "this$0");
                // The tapped view is disabled before either branch runs, so a fast second tap
                // cannot repeat the action.
                view.setEnabled(false);
                if (introStepFragment.completed) {
                    introStepFragment.s0(new Intent(introStepFragment.i0(), OnboardingFragment.class));
                    // finish runs only while the fragment still has an IntroActivity host; without
                    // one, the intro screen stays open.
                    IntroActivity introActivity = (IntroActivity) introStepFragment.hostActivity;
                    if (introActivity != null) {
                        introActivity.finish();
                        return;
                    }
                    return;
                }
                introStepFragment.showNextStep();
                return;
            case 1:
                g.p_2 alertDialog = (androidx.appcompat.app.b_2) this.target;
                r8.e_2.n(alertDialog, "$builder");
                alertDialog.dismiss();
                return;
            default:
                p4.f0_2 cancellable = (p4.f0_2) this.target;
                int i2 = p4.f0_2.H;
                r8.e_2.n(cancellable, "this$0");
                cancellable.cancel();
                return;
        }
    }
}
