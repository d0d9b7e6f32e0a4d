/*
 * Click handler with two roles chosen by kind: kind 0 marks every app in AppsFragment's adapter
 * active and clears the stored excluded set, and any other kind opens FeedbackActivity from
 * MainFragment. The target must match the kind or the cast fails.
 */
package app.intro;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvivel.vpn.activities.FeedbackActivity;
import com.renvivel.vpn.data.models.Application;

import adapters.AppsAdapter;
import app.sdk.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AppsFragment fragment = (AppsFragment) this.target;
                    int count = AppsFragment.DEFAULT_COUNT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AppsAdapter adapter = fragment.appsAdapter;
                    for (Application application : adapter.apps) {
                        application.setActive(true);
                    }
                    adapter.notifyDataSetChanged();
                    AppPrefs prefs = AppPrefs.INSTANCE;
                    // Putting a null set removes the key under SharedPreferences rules, so no app
                    // stays excluded; apply writes the change asynchronously.
                    AppPrefs.getPreferences().edit().putStringSet(AppPrefs.KEY_EXCLUDED_APPS, null).apply();
                    // The reported count is the size of allApps, not of the apps list just
                    // updated, so the two can differ when apps holds fewer entries.
                    int size = adapter.activeCount = adapter.allApps.size();
                    adapter.countListener.onCountChanged(size);
                    return;
                }
            default:
                {
                    Fragment fragment = (MainFragment) this.target;
                    int defaultInt = MainFragment.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(fragment, StringDecoder.decode(-50369040815495L));
                    // requireContext throws if the fragment is not attached.
                    fragment.startActivity(new Intent(fragment.requireContext(), FeedbackActivity.class));
                    return;
                }
        }
    }
}
