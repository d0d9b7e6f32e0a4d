/*
 * Routes two navigation clicks by kind: kind 0 uses a MainActivity owner, and any other kind uses
 * a VpnMainFragment owner. The second path shows an ad and then opens VpnInfoFragment with the
 * current connection details; both paths hand their fragment to MainActivity.showFragment.
 */
package ui.clicks;

import android.os.Bundle;
import android.view.View;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;
import com.renvivel.vpn.services.VPNService;

import app.fragments.SubscriptionFragment;
import app.fragments.VpnInfoFragment;
import app.fragments.VpnMainFragment;

import app.strings.StringDecryptor;

public final class NavClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public NavClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final MainActivity mainActivity = (MainActivity) owner;
                int i = MainActivity.NO_ARG;
                r8.e_2.n(mainActivity, StringDecryptor.decrypt(7706780054141548412L));
                // The subscription screen opens only when the current fragment's title equals the
                // home_normal string; on any other screen the click is ignored.
                if (mainActivity.getString(mainActivity.currentFragment.getTitleResId()).equals(mainActivity.getResources().getString(R.string.home_normal))) {
                    mainActivity.showFragment(new SubscriptionFragment(), false);
                    return;
                }
                return;
            default:
                VpnMainFragment vpnFrag = (VpnMainFragment) owner;
                int i2 = VpnMainFragment.INITIAL_INDEX;
                r8.e_2.n(vpnFrag, StringDecryptor.decrypt(7706735764438792060L));
                MainActivity hostActivity = (MainActivity) vpnFrag.activity;
                if (hostActivity != null) {
                    AdsManager.Companion.showAd(hostActivity);
                }

                VpnInfoFragment info = new VpnInfoFragment();
                Bundle args = new Bundle();
                String key = StringDecryptor.decrypt(7706735734374020988L);
                VPNService vpnService = vpnFrag.vpnService;
                // Without a bound VPNService the argument is stored as null, so VpnInfoFragment
                // receives no connection details.
                args.putSerializable(key, vpnService != null ? vpnService.connectionDetails : null);
                info.m0(args);
                MainActivity mainActivity2 = (MainActivity) vpnFrag.activity;
                if (mainActivity2 != null) {
                    mainActivity2.showFragment(info, false);
                }
                return;
        }
    }
}
