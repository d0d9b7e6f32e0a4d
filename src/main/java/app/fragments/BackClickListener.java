/*
 * Handles back-style taps for two fragments, chosen by the action code. Code 0 calls onBackPressed
 * on the activity hosting a TermsFragment; any other code calls restoreOrShowHome(null, false) on
 * the MainActivity hosting a MainActivityHost. In both branches a fragment with no host activity
 * makes the click do nothing.
 */
package app.fragments;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.base.BaseFragment;
import com.renvivel.vpn.activities.MainActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public BackClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BaseFragment termsFragment = (TermsFragment) this.target;
                int i = TermsFragment.DEFAULT_FLAG;
                r8.e_2.n(termsFragment, "this$0");
                ComponentActivity activity = termsFragment.hostActivity;
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                BaseFragment host = (MainActivityHost) this.target;
                int i2 = MainActivityHost.DEFAULT_FLAG;
                r8.e_2.n(host, "this$0");
                // The host is cast to MainActivity, so this branch assumes the fragment lives in
                // that activity; any other activity type throws ClassCastException here.
                MainActivity mainActivity = (MainActivity) host.hostActivity;
                if (mainActivity != null) {
                    int i3 = MainActivity.NO_ARG;
                    mainActivity.restoreOrShowHome(null, false);
                    return;
                }
                return;
        }
    }
}
