// Stand-in (see AppUpdateManagerFactory).
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    /** Set by a test to offer an update. */
    public static volatile boolean updateAvailable = false;
    /** The request code of the last flow started, or -1. */
    public static volatile int lastFlowRequestCode = -1;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        lastFlowRequestCode = requestCode;
        return true;
    }
}
