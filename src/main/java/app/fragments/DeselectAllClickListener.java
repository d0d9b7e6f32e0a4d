/*
 * Switches off every app in an AllowedAppsFragment's adapter, rebinds the list, stores the package
 * names of all apps through VpnPreferences.setRecentServers and reports a selected count of zero
 * to the adapter's listener.
 */
package app.fragments;

import android.view.View;

import app.adapters.AppsAdapter;
import app.vpn.internal.VpnPreferences;
import com.renvivel.vpn.data.models.Application;

import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class DeselectAllClickListener implements View.OnClickListener {
    public final Object owner;

    /**
     * The int argument is neither stored nor used.
     */
    public DeselectAllClickListener(Object obj, int i) {
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AllowedAppsFragment allowedAppsFragment = (AllowedAppsFragment) this.owner;
        int i = AllowedAppsFragment.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(allowedAppsFragment, "this$0");
        AppsAdapter appsAdapter = allowedAppsFragment.adapter;
        // A HashSet drops duplicate package names, so two entries for the same package store one
        // name.
        HashSet hashSet = new HashSet();
        Iterator it = appsAdapter.allApps.iterator();
        while (it.hasNext()) {
            Application application = (Application) it.next();
            application.setActive(false);
            hashSet.add(application.getPackageName());
        }
        appsAdapter.notifyDataSetChanged();
        VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
        VpnPreferences.setRecentServers(hashSet);
        appsAdapter.selectedCount = 0;
        appsAdapter.listener.onCountChanged(0);
    }
}
