// Stand-in (see UserMessagingPlatform): the stored consent status.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;

public class ConsentInformation {
    static final String KEY = "consent_status";

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }
    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    private final SharedPreferences prefs;

    ConsentInformation(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // Never fails; UMP asks its server and may report failure.
        if (getConsentStatus() != ConsentStatus.OBTAINED) {
            prefs.edit().putInt(KEY, ConsentStatus.REQUIRED).apply();
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt(KEY, ConsentStatus.UNKNOWN);
    }

    /**
     * Always true; in UMP it depends on a configured form.
     */
    public boolean isConsentFormAvailable() {
        return true;
    }

    public void reset() {
        prefs.edit().clear().apply();
    }
}
