/*
 * Dispatches clicks for three screens by kind and casts owner to match: kind 0 expects a
 * FeedbackActivity, kind 1 an IntroFragment, and any other value a SubscriptionFragment. The
 * feedback branch checks the typed message before it opens an email chooser. The intro branch
 * closes the activity's task. The subscription branch picks a product and launches the purchase
 * flow through PlanNames. A kind that does not match its owner's type fails with
 * ClassCastException.
 */
package ui.clicks;

import android.content.Intent;
import android.view.View;

import com.renvivel.vpn.R;
import com.renvivel.vpn.activities.FeedbackActivity;
import com.renvivel.vpn.activities.IntroActivity;
import com.renvivel.vpn.activities.MainActivity;

import java.util.List;

import app.fragments.IntroFragment;
import app.fragments.PurchaseListener;
import app.fragments.SubscriptionFragment;

import app.vpn.internal.PlanNames;

import app.databinding.FeedbackActivityBinding;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final FeedbackActivity feedbackActivity = (FeedbackActivity) owner;
                int i = FeedbackActivity.DEFAULT_POSITION;
                r8.e_2.n(feedbackActivity, "this$0");

                CharSequence text = ((FeedbackActivityBinding) feedbackActivity.getActivityBinding()).etMessage.getText();
                r8.e_2.l(text, "binding.etMessage.text");
                // An empty message keeps the user on the form: focus moves to the field and it
                // shows the enter_message error instead of sending.
                if (text.length() == 0 || ((FeedbackActivityBinding) feedbackActivity.getActivityBinding()).etMessage.getText().equals("")) {
                    ((FeedbackActivityBinding) feedbackActivity.getActivityBinding()).etMessage.requestFocus();
                    ((FeedbackActivityBinding) feedbackActivity.getActivityBinding()).etMessage.setError(feedbackActivity.getResources().getString(R.string.enter_message));
                } else {
                    Intent emailIntent = new Intent("android.intent.action.SEND");
                    emailIntent.setType("text/email");
                    // The recipient comes from the support_email resource; the subject is the
                    // activity's message field and the body is the typed text.
                    emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{feedbackActivity.getResources().getString(R.string.support_email)});
                    String str = feedbackActivity.message;
                    if (str != null) {
                        emailIntent.putExtra("android.intent.extra.SUBJECT", str);
                        emailIntent.putExtra("android.intent.extra.TEXT", ((FeedbackActivityBinding) feedbackActivity.getActivityBinding()).etMessage.getText().toString());
                        feedbackActivity.startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
                    } else {
                        // A null subject ends the click here: r8.e_2.K is called and throw null
                        // raises a NullPointerException, so no chooser opens.
                        r8.e_2.K("message");
                        throw null;
                    }
                }
                return;
            case 1:
                IntroFragment introFragment = (IntroFragment) owner;
                int i2 = IntroFragment.DEFAULT_FLAG;
                r8.e_2.n(introFragment, "this$0");
                IntroActivity parent = (IntroActivity) introFragment.activity;
                if (parent != null) {
                    // finishAffinity closes this activity and those below it in its task; without
                    // an attached activity the click does nothing.
                    parent.finishAffinity();
                    return;
                }
                return;
            default:
                SubscriptionFragment subs = (SubscriptionFragment) owner;
                int i3 = SubscriptionFragment.DEFAULT_FLAG;
                r8.e_2.n(subs, "this$0");

                // Until productDetails is loaded the click is ignored; after that, a null
                // selectedPurchase ends in a NullPointerException.
                if (subs.productDetails != null) {
                    String selected = subs.selectedPurchase;
                    if (selected == null) {
                        r8.e_2.K("selectedPurchase");
                        throw null;
                    }
                    // The monthly plan is the second product, every other choice the first.
                    if (r8.e_2.b(selected, "Monthly")) {
                        if ((MainActivity) subs.activity != null) {
                            List<l2.i_2> list = subs.productDetails;
                            r8.e_2.i(list);
                            // Index 1 needs at least two products in the list; a single-entry list
                            // throws IndexOutOfBoundsException here.
                            l2.i_2 productDetails = list.get(1);

                            MainActivity mainActivity = (MainActivity) subs.activity;
                            if (mainActivity != null) {
                                PlanNames.Companion.getInstance().launchPurchaseFlow(mainActivity, productDetails, new PurchaseListener(mainActivity, subs));
                            }
                        }
                    } else if ((MainActivity) subs.activity != null) {
                        List<l2.i_2> list = subs.productDetails;
                        r8.e_2.i(list);
                        l2.i_2 productDetails = list.get(0);

                        MainActivity mainActivity = (MainActivity) subs.activity;
                        if (mainActivity != null) {
                            PlanNames.Companion.getInstance().launchPurchaseFlow(mainActivity, productDetails, new PurchaseListener(mainActivity, subs));
                        }
                    }
                }
                return;
        }
    }
}
