/*
 * Leaves the intro from an IntroFragment. It builds an Intent for MainActivity carrying a true
 * first_run extra, hands it to the fragment's s0, writes false under VpnPreferences.keyEnabled,
 * and finishes the hosting IntroActivity when there is one.
 */
package app.fragments;

import android.content.Intent;
import android.view.View;

import com.renvivel.vpn.activities.IntroActivity;
import com.renvivel.vpn.activities.MainActivity;
import app.vpn.internal.VpnPreferences;

public final class StartMainClickListener implements View.OnClickListener {
    public final Object owner;

    /**
     * The int argument is neither stored nor read.
     */
    public StartMainClickListener(Object obj, int i) {
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IntroFragment introFragment = (IntroFragment) this.owner;
        int i = IntroFragment.DEFAULT_FLAG;
        r8.e_2.n(introFragment, "this$0");
        Intent intent = new Intent(introFragment.i0(), MainActivity.class);
        intent.putExtra("first_run", true);
        introFragment.s0(intent);
        VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
        // The preference is written before the host check, so it is saved even when there is no
        // activity to finish.
        VpnPreferences.getPreferences().edit().putBoolean(VpnPreferences.keyEnabled, false).apply();
        IntroActivity introActivity = (IntroActivity) introFragment.hostActivity;
        if (introActivity != null) {
            introActivity.finish();
        }
    }
}
