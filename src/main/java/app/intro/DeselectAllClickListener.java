/*
 * Clears the active flag on every app in the fragment's adapter, saves all of their package names
 * as disabled, and reports a count of zero. The kind argument is not stored.
 */
package app.intro;

import android.view.View;

import com.renvivel.vpn.data.models.Application;

import java.util.HashSet;
import java.util.Objects;

import adapters.AppsAdapter;
import app.sdk.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class DeselectAllClickListener implements View.OnClickListener {
    public final Object target;

    public DeselectAllClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        AppsFragment fragment = (AppsFragment) this.target;
        int count = AppsFragment.DEFAULT_COUNT;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppsAdapter adapter = fragment.appsAdapter;
        // A fragment whose appsAdapter is still null throws NullPointerException here, before
        // anything changes.
        Objects.requireNonNull(adapter);
        // Duplicate package names collapse in the HashSet, so the saved set can be smaller than
        // the list.
        HashSet set = new HashSet<>();
        for (Application application : adapter.apps) {
            application.setActive(false);
            set.add(application.getPackageName());
        }
        adapter.notifyDataSetChanged();
        AppPrefs prefs = AppPrefs.INSTANCE;
        AppPrefs.saveDisabledApps(set);
        // The count is set to zero directly rather than recounted from the list.
        adapter.activeCount = 0;
        adapter.countListener.onCountChanged(0);
    }
}
