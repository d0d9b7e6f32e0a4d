/*
 * Returns from the server list to the home screen on click by calling
 * MainActivity.showHomeFragment with null arguments and false. The kind argument is accepted but
 * ignored.
 */
package app.intro;

import android.view.View;

import com.renvivel.vpn.activities.MainActivity;

import base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MainScreenClickListener implements View.OnClickListener {
    public final Object target;

    public MainScreenClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = (ServerListFragment) this.target;
        int position = ServerListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MainActivity activity = (MainActivity) fragment.hostActivity;
        // With no host activity attached, the click does nothing.
        if (activity != null) {
            int index = MainActivity.DEFAULT_INDEX;
            activity.showHomeFragment(null, false);
        }
    }
}
