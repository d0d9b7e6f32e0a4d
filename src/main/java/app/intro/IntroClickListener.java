package app.intro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.renvivel.vpn.activities.IntroActivity;

import kotlin.jvm.internal.Intrinsics;
import app.ui.OnboardingActivity;
import text.StringDecoder;

/**
 * Kind 0 moves on from WelcomeFragment and kind 1 dismisses an AlertDialog.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IntroClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    WelcomeFragment fragment = (WelcomeFragment) this.target;
                    int step = WelcomeFragment.DEFAULT_STEP;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Disabling the view first stops repeated taps from starting the onboarding
                    // twice or running continueSetup again. Nothing here enables it again.
                    view.setEnabled(false);
                    if (fragment.ready) {
                        fragment.startActivity(new Intent(fragment.requireContext(), OnboardingActivity.class));
                        // The intro activity is finished after the onboarding starts, so back does
                        // not return to it.
                        Activity activity = (IntroActivity) fragment.hostActivity;
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        fragment.continueSetup();
                    }
                    return;
                }
            case 1:
                {
                    AppCompatDialog dialog = (AlertDialog) this.target;
                    int defaultInt = MainFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(-50618148918663L));
                    dialog.dismiss();
                    return;
                }
            default:
                return;
        }
    }
}
