// Stand-in for Play Core's in-app update (not served here): no update is available unless a
// test's own call says so; a flow started is an activity started for the given request code.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    /**
     * Ignores context, which Play Core uses.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
