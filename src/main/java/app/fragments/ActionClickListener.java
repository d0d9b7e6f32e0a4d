package app.fragments;

import android.content.Intent;
import android.view.View;

import app.adapters.AppsAdapter;
import app.strings.StringDecryptor;
import app.vpn.internal.VpnPreferences;
import com.renvivel.vpn.activities.FeedbackActivity;
import com.renvivel.vpn.data.models.Application;

import java.util.Iterator;

/**
 * One listener class for several buttons; the action code picks the branch and also fixes the type
 * of target. A target of the wrong type for its code throws ClassCastException.
 */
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
                r8.e_2.n(allowedAppsFragment, "this$0");
                AppsAdapter appsAdapter = allowedAppsFragment.adapter;
                // Select all: every app is switched on, including those outside the current list.
                Iterator it = appsAdapter.allApps.iterator();
                while (it.hasNext()) {
                    ((Application) it.next()).setActive(true);
                }
                appsAdapter.notifyDataSetChanged();
                VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
                // Putting null into a string set removes the key. An absent set therefore means no
                // app is excluded, the opposite of what deselect-all stores.
                VpnPreferences.getPreferences().edit().putStringSet(VpnPreferences.keyRecentServers, null).apply();
                // The count is taken from apps, not allApps, so it matches the rows the adapter
                // holds.
                int size = appsAdapter.apps.size();
                appsAdapter.selectedCount = size;
                appsAdapter.listener.onCountChanged(size);
                return;
            case 1:
                VpnMainFragment vpnMainFragment = (VpnMainFragment) this.target;
                int i2 = VpnMainFragment.INITIAL_INDEX;
                r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706735601230034812L));
                vpnMainFragment.s0(new Intent(vpnMainFragment.i0(), FeedbackActivity.class));
                return;
            default:
                // Any other action code is treated as a dialog to close.
                g.p_2 dialog = (androidx.appcompat.app.b_2) this.target;
                int i3 = VpnMainFragment.INITIAL_INDEX;
                r8.e_2.n(dialog, StringDecryptor.decrypt(7706735571165263740L));
                dialog.dismiss();
                return;
        }
    }
}
