/*
 * Handles the submit tap of a rating dialog on VpnMainFragment. Ratings of 3 or more open the
 * app's store listing, set a boolean preference and close the dialog. Lower ratings hand an Intent
 * for FeedbackActivity to the fragment's s0 and leave the dialog open.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import app.strings.StringDecryptor;
import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.FeedbackActivity;

public final class RatingClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final RatingBar ratingBar;
    public final VpnMainFragment owner;

    public RatingClickListener(RatingBar ratingBar, VpnMainFragment vpnMainFragment, androidx.appcompat.app.b_2 alertDialog) {
        this.ratingBar = ratingBar;
        this.owner = vpnMainFragment;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RatingBar ratingBar = this.ratingBar;
        VpnMainFragment vpnMainFragment = this.owner;
        g.p_2 dialog = this.dialog;
        int i = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706735532510558076L));
        r8.e_2.n(dialog, StringDecryptor.decrypt(7706735502445787004L));
        // The threshold is inclusive: a rating of 3.0 takes the store path, while 2.5 takes the
        // feedback path.
        if (ratingBar.getRating() >= 3.0f) {
            Context context = vpnMainFragment.i0();
            StringDecryptor.decrypt(7706735463791081340L);
            try {
                // The store app's market scheme is tried first; if no activity handles it, the
                // same package id is opened over https, and only when both fail is a toast shown.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                } catch (ActivityNotFoundException e1) {
                    Toast.makeText(context, R.string.no_app_event, 0).show();
                }
            }
            // The flag is written and the dialog closed after the launch attempt, whichever of the
            // three outcomes occurred.
            vpnMainFragment.getPrefs().edit().putBoolean(StringDecryptor.decrypt(7706735390776637308L), true).apply();
            dialog.dismiss();
            return;
        }
        vpnMainFragment.s0(new Intent(vpnMainFragment.i0(), FeedbackActivity.class));
    }
}
