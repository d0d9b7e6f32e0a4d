/*
 * Handles a tap on a dialog's add-time row. Once the fragment's connectRetries exceeds 3, it only
 * shows a toast. Otherwise, while the AdsManager instance reports loading, it shows an ad through
 * the host MainActivity and passes an ExtendSessionAction to run. When the manager is not loading,
 * it increments and saves connectRetries itself and extends the service timeout. Every branch
 * falls through to dismissing the dialog it was given, and connectRetries is state shared with
 * MainFragment and its saved preference.
 */
package app.intro;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;
import com.renvivel.vpn.services.VPNService;

import app.fragments.ExtendSessionAction;
import app.sdk.FullScreenCallbackWithAction;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.sdk.ListenerBridge;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class AddTimeClickListener implements View.OnClickListener {

    public final MainFragment mainFragment;
    public final AlertDialog alertDialog;

    public AddTimeClickListener(MainFragment mainFragment, AlertDialog alertDialog) {
        this.mainFragment = mainFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.mainFragment;
        AlertDialog alertDialog = this.alertDialog;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-50656803624327L));
        Intrinsics.checkNotNullParameter(alertDialog, StringDecoder.decode(-50686868395399L));
        AdsManager.Companion companion = AdsManager.Companion;
        // The ad path runs only while the AdsManager singleton reports isLoading(). The cap of 3
        // is checked again in the else branch, so it applies either way.
        if (companion.getInstance().isLoading()) {
            // A count of 4 or more refuses the extension. Counts from 0 to 3 go on to the ad.
            if (mainFragment.connectRetries > 3) {
                Log.e(StringDecoder.decode(-50725523101063L), StringDecoder.decode(-50742702970247L));
                Toast.makeText(mainFragment.requireContext(), mainFragment.getString(R.string.free_add_time), 0).show();
            } else {
                MainActivity mainActivity = (MainActivity) mainFragment.hostActivity;
                // Without a host activity no ad is shown and no action runs, but the dialog is
                // still dismissed below.
                if (mainActivity != null) {
                    ExtendSessionAction addTimeCallback = new ExtendSessionAction(mainFragment);
                    StringDecoder.decode(-51876574336391L);
                    StringDecoder.decode(-51906639107463L);
                    AdsManager instance = companion.getInstance();
                    RewardedAd nativeAd = instance.getNativeAd();
                    if (nativeAd == null) {
                        // no rewarded ad available: show the interstitial and continue anyway
                        InterstitialAd rewardAd = instance.getRewardAd();
                        if (rewardAd != null) {
                            rewardAd.show(mainActivity);
                        }
                        addTimeCallback.invoke();
                    } else {
                        // The full-screen callback is attached before show so that its events
                        // reach FullScreenCallbackWithAction with the same action. The ad is then
                        // read from the manager again and skipped if it has become null.
                        nativeAd.setFullScreenContentCallback(new FullScreenCallbackWithAction(instance, mainActivity, addTimeCallback));
                        RewardedAd currentAd = instance.getNativeAd();
                        if (currentAd != null) {
                            currentAd.show(mainActivity, new ListenerBridge(instance, addTimeCallback));
                        }
                    }
                }
            }
        } else if (mainFragment.connectRetries > 3) {
            Toast.makeText(mainFragment.requireContext(), mainFragment.getString(R.string.free_add_time), 0).show();
        } else {
            // The count is incremented first so the saved value and the log line both carry the
            // new count. For example, 2 becomes 3 and is written to statePrefs, and the next tap
            // still passes because 3 is not greater than 3.
            mainFragment.connectRetries++;
            mainFragment.getStatePrefs().edit().putInt(StringDecoder.decode(-50798537545095L), mainFragment.connectRetries).apply();
            VPNService service = mainFragment.vpnService;
            // A missing service still uses up the attempt counted above.
            if (service != null) {
                service.extendTimeout();
            }
            Log.e(StringDecoder.decode(-50854372119943L), StringDecoder.decode(-50871551989127L) + mainFragment.connectRetries);
        }
        // Reached from every branch, including the refused ones.
        alertDialog.dismiss();
    }
}
