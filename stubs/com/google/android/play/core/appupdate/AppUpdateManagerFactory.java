// Stand-in for Play Core's in-app update (not served here): no update is available unless a
// test's own call says so; a started flow is recorded so that a test can see it.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
