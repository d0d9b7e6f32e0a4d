/*
 * Handles menu-style clicks: action 0 on MainActivity opens the subscription screen, and any other
 * action on MainFragment opens the server list. The target is cast according to the action, so the
 * two must be paired correctly. The server list receives the currently active server, when one
 * exists, through its arguments bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.intro.MainFragment;
import app.intro.ServerListFragment;
import app.intro.SubscriptionFragment;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;

import text.StringDecoder;

public final class MenuClickListener implements View.OnClickListener{

    public final int action;
    public final Object target;

    public MenuClickListener(final Object target, final int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (action){
            case 0:
                MainActivity activity = (MainActivity) target;
                // The subscription screen opens only while the current fragment's title is
                // home_normal; on any other screen this click does nothing.
                if(activity.getString(activity.currentFragment.getTitleRes()).equals(activity.getResources().getString(R.string.home_normal))) {
                    activity.showFragment(new SubscriptionFragment(), false);
                }
            break;

            default:
                MainFragment fragment = (MainFragment) target;

                // The interstitial is shown before the server list is pushed, and each use of
                // hostActivity is checked for null because the fragment may be detached.
                MainActivity mainActivity = (MainActivity) fragment.hostActivity;
                if(mainActivity != null) {
                    AdsManager.showInterstitialAd(mainActivity);
                }

                ServerListFragment sil = new ServerListFragment();
                Bundle args = new Bundle();
                // The active server is passed as a Serializable argument, or null when the
                // fragment has no VPN service, so ServerListFragment must accept a missing value.
                args.putSerializable(StringDecoder.decode(-50265961600391L), fragment.vpnService != null ? fragment.vpnService.activeServer : null);

                sil.setArguments(args);
                MainActivity local3 = (MainActivity) fragment.hostActivity;
                if(local3 != null) {
                    local3.showFragment(sil, false);
                }
                break;
        }
    }
}
