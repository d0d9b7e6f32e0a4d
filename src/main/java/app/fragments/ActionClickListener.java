/*
 * Routes one View click listener to three unrelated actions, picked by the action code given with
 * the target object. Code 0 switches on every app in an AllowedAppsFragment's adapter, clears the
 * string set stored under VpnPreferences.keyRecentServers and reports the new selected count. Code
 * 1 opens FeedbackActivity from a MainFragment, and any other code dismisses an AlertDialog. The
 * target must match the code, because each branch casts it without a check and a mismatch fails
 * with ClassCastException.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import app.adapters.AppsAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.intro.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;
import app.vpn.internal.VpnPreferences;
import com.renvivel.vpn.activities.FeedbackActivity;
import com.renvivel.vpn.data.models.Application;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AllowedAppsFragment allowedAppsFragment = (AllowedAppsFragment) this.target;
                int i = AllowedAppsFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(allowedAppsFragment, "this$0");
                AppsAdapter appsAdapter = allowedAppsFragment.adapter;
                Iterator it = appsAdapter.allApps.iterator();
                while (it.hasNext()) {
                    ((Application) it.next()).setActive(true);
                }
                // Every row may have changed state, so the whole list is rebound rather than
                // single items.
                appsAdapter.notifyDataSetChanged();
                VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
                // Writing null under this key clears the stored set; DeselectAllClickListener
                // instead stores every package name through VpnPreferences.setRecentServers.
                VpnPreferences.getPreferences().edit().putStringSet(VpnPreferences.keyRecentServers, null).apply();
                // Every app is on, so the count is that of allApps, also while a search shows fewer.
                int size = appsAdapter.allApps.size();
                appsAdapter.selectedCount = size;
                appsAdapter.listener.onCountChanged(size);
                return;
            case 1:
                MainFragment vpnMainFragment = (MainFragment) this.target;
                int i2 = MainFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(vpnMainFragment, StringDecoder.decode(7706735601230034812L));
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context, so this branch only works while it is attached.
                vpnMainFragment.startActivity(new Intent(vpnMainFragment.requireContext(), FeedbackActivity.class));
                return;
            default:
                AppCompatDialog dialog = (AlertDialog) this.target;
                int i3 = MainFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(7706735571165263740L));
                dialog.dismiss();
                return;
        }
    }
}
