/*
 * Click handler with two behaviours picked by kind: kind 0 sends a back press to the
 * TermsFragment's host activity, and any other kind dismisses the AlertDialog held as target. The
 * target must match the kind or the cast fails with ClassCastException.
 */
package app.intro;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BackOrDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackOrDismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BaseFragment fragment = (TermsFragment) this.target;
                    int mode = TermsFragment.DEFAULT_MODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ComponentActivity activity = fragment.hostActivity;
                    // A detached fragment has no host activity, so in that case the click does
                    // nothing.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return;
                }
            default:
                {
                    AppCompatDialog dialog = (AlertDialog) this.target;
                    Intrinsics.checkNotNullParameter(dialog, "$builder");
                    dialog.dismiss();
                    return;
                }
        }
    }
}
