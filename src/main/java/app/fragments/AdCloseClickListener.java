/*
 * Handles a tap on the ll_more_time row of the add-time dialog built in AddTimeClickListener. When
 * the fragment has a host activity, it passes that MainActivity and an ExtendSessionAction bound
 * to the fragment to AdsManager.Companion.showAd; then it dismisses the dialog.
 */
package app.fragments;

import android.view.View;

import app.strings.StringDecryptor;
import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.helpers.AdsManager;

public final class AdCloseClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final VpnMainFragment owner;

    public AdCloseClickListener(VpnMainFragment vpnMainFragment, androidx.appcompat.app.b_2 alertDialog) {
        this.owner = vpnMainFragment;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VpnMainFragment vpnMainFragment = this.owner;
        g.p_2 dialog = this.dialog;
        int i = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706735313467225980L));
        r8.e_2.n(dialog, StringDecryptor.decrypt(7706735283402454908L));
        // hostActivity is cast to MainActivity, so this listener only fits fragments hosted there;
        // a null host skips the ad request but the dialog is still closed.
        MainActivity mainActivity = (MainActivity) vpnMainFragment.hostActivity;
        if (mainActivity != null) {
            ExtendSessionAction extendSessionAction = new ExtendSessionAction(vpnMainFragment);
            AdsManager.Companion.showAd(mainActivity, extendSessionAction);
        }
        dialog.dismiss();
    }
}
