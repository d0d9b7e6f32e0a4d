/*
 * Receives the result of an app-update query on MainActivity and, when an update is available and
 * the immediate type is allowed, starts the immediate update flow. Any failure to start the flow
 * is swallowed, so the app keeps running on its current version.
 */
package app.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.renvivel.vpn.activities.MainActivity;

public final class MultiCallbackListener implements OnSuccessListener<AppUpdateInfo> {

    public final Object source;

    public MultiCallbackListener(final Object source){
        this.source = source;
    }

    @Override
    public void onSuccess(final AppUpdateInfo result) {
        final MainActivity activity = (MainActivity) source;
        if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // Request code 63 is how MainActivity can recognise this flow's result; a
                    // missing update or a disallowed immediate type skips the call entirely.
                    activity.getBillingClient().startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, activity, 63);
                } catch (Exception ignored) { }
            }
        }
    }
}
