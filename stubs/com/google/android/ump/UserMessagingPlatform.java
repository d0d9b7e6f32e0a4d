// Stand-in for Google's User Messaging Platform (consent), which is not served here. Consent
// state lives in the app's preferences: an update asks for consent until it was given, the form
// loads at once, and closing the form records consent as obtained. No network, no web view.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm form); }
    public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError error); }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getSharedPreferences("ump", Context.MODE_PRIVATE));
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        SharedPreferences prefs = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
        // Always succeeds; UMP loads the form over the network and can fail.
        onSuccess.onConsentFormLoadSuccess((Activity activity, ConsentForm.OnConsentFormDismissedListener listener) -> {
            // Records consent without showing anything; UMP stores the user's choice.
            prefs.edit().putInt(ConsentInformation.KEY, ConsentInformation.ConsentStatus.OBTAINED).apply();
            if (listener != null) listener.onConsentFormDismissed(null);
        });
    }
}
