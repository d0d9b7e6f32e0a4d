/*
 * Dispatches three click actions by code, casting the target to match: 0 sends feedback mail from
 * FeedbackActivity, 1 closes the intro flow from IntroFragment, and any other code records a
 * subscription from SubscriptionFragment. Each branch reads state owned by its target, such as the
 * message field, topic or preferences, and acts through the host activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.intro.IntroFragment;
import app.intro.SubscriptionFragment;

import databinding.FeedbackActivityBinding;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.FeedbackActivity;
import com.renvivel.vpn.activities.IntroActivity;
import com.renvivel.vpn.activities.MainActivity;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiActionClickListener(final Object target, final int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (action){

            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                // A blank message never leaves the screen: the field gets focus and an error, and
                // the mail intent is built only when there is text.
                if(!((FeedbackActivityBinding) feedbackActivity.getBinding()).etMessage.getText().toString().isEmpty() && !((FeedbackActivityBinding) feedbackActivity.getBinding()).etMessage.getText().equals("")) {
                    Intent email = new Intent(android.content.Intent.ACTION_SEND);
                    // The intent fills in the support address, the activity's topic as subject and
                    // the typed message as body. A chooser is used so the user picks the mail app.
                    email.setType("text/email");
                    email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{feedbackActivity.getResources().getString(R.string.support_email)});

                    // Send message as part of mail Subject
                    email.putExtra(android.content.Intent.EXTRA_SUBJECT,feedbackActivity.topic);

                    // Send text as part of mail text
                    email.putExtra(android.content.Intent.EXTRA_TEXT, ((FeedbackActivityBinding) feedbackActivity.getBinding()).etMessage.getText().toString());

                    // startActivity on the chooser runs without a guard; no catch is present if no
                    // app can take the intent.
                    feedbackActivity.startActivity(Intent.createChooser(email, "Send Feedback:"));
                } else {
                    ((FeedbackActivityBinding) feedbackActivity.getBinding()).etMessage.requestFocus();
                    ((FeedbackActivityBinding) feedbackActivity.getBinding()).etMessage.setError(feedbackActivity.getResources().getString(R.string.enter_message));
                }
                break;

            case 1:// Click to take background app when click back
                IntroFragment local = (IntroFragment) target;
                Activity fullscreen = (IntroActivity) local.hostActivity;
                if(fullscreen != null) {
                    // finishAffinity closes the intro activity and every activity below it with
                    // the same affinity in the task, so back here leaves the app rather than
                    // returning to an earlier screen.
                    fullscreen.finishAffinity();
                }
                break;

            default:// Saving Purchased preferences
                SubscriptionFragment sub = (SubscriptionFragment) target;
                // The subscribed flag is written with apply, which saves it asynchronously, before
                // the home fragment is shown, so the home screen reads the new value from memory.
                SharedPreferences.Editor editor = sub.subscribedPrefs.edit();
                editor.putBoolean(sub.subscribedKey,true);
                editor.apply();

                MainActivity activity = (MainActivity) sub.hostActivity;
                if(activity != null) {
                    activity.showHomeFragment(null,false);
                }
                break;
        }
    }
}
