/*
 * Handles the submit tap of a rating dialog. Ratings under 3 open FeedbackActivity. Ratings of 3
 * or more send the user to the app's store listing, set a flag in the main preferences and dismiss
 * the dialog.
 */
package app.intro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class RatingClickListener implements View.OnClickListener {

    public final RatingBar ratingBar;
    public final MainFragment mainFragment;
    public final AlertDialog alertDialog;

    public RatingClickListener(RatingBar ratingBar, MainFragment mainFragment, AlertDialog alertDialog) {
        this.ratingBar = ratingBar;
        this.mainFragment = mainFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        RatingBar ratingBar = this.ratingBar;
        MainFragment mainFragment = this.mainFragment;
        AlertDialog alertDialog = this.alertDialog;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-50437760292231L));
        Intrinsics.checkNotNullParameter(alertDialog, StringDecoder.decode(-50467825063303L));
        // For example, 2.5 opens the feedback screen and returns early, leaving the dialog open
        // and the flag unset, while 3.0 goes to the store.
        if (ratingBar.getRating() < 3.0f) {
            mainFragment.startActivity(new Intent(mainFragment.requireContext(), FeedbackActivity.class));
            return;
        }
        Context context = mainFragment.requireContext();
        StringDecoder.decode(-50506479768967L);
        try {
            // The market URI needs an installed store app. Without one the https page is tried,
            // and if nothing can open that either a short toast reports it.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (ActivityNotFoundException ignored) {
                Toast.makeText(context, R.string.no_app_event, 0).show();
            }
        }
        // Set after any of the three store outcomes, including the toast case where no page
        // opened.
        mainFragment.getMainPrefs().edit().putBoolean(StringDecoder.decode(-50579494212999L), true).apply();
        alertDialog.dismiss();
    }
}
