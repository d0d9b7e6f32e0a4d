// Stand-in (see AppUpdateManagerFactory): the update flow is an activity started for result.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    /** Set by a test to offer an update. */
    public static volatile boolean updateAvailable = false;
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(updateAvailable
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /**
     * Ignores info and updateType; Play Core runs its own update screen.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("com.google.android.play.core.appupdate.UPDATE"), requestCode);
        return true;
    }
}
