/*
 * Confirms a username and password dialog by reading both fields. It stores them through AppPrefs
 * when the checkbox is ticked, or two fixed decoded values when it is not. It then takes the
 * VPNService from the holder, restarts its timeout timer and calls connect. The typed credentials
 * are used for the connection however the checkbox is set.
 */
package app.intro;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;

import app.sdk.AppPrefs;

import com.renvivel.vpn.services.VPNService;

import callbacks.AuthRetryCallback;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;
import timer.CountdownTimer;
import vpn.VpnCallbacks;

public final class CredentialsSaveListener implements DialogInterface.OnClickListener {

    public final EditText usernameInput;
    public final EditText passwordInput;
    public final CheckBox saveCheckBox;
    public final VpnCallbacks.ServiceHolder serviceHolder;

    public CredentialsSaveListener(EditText usernameInput, EditText passwordInput, CheckBox saveCheckBox, VpnCallbacks.ServiceHolder serviceHolder) {
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.saveCheckBox = saveCheckBox;
        this.serviceHolder = serviceHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditText usernameInput = this.usernameInput;
        EditText passwordInput = this.passwordInput;
        CheckBox saveCheckBox = this.saveCheckBox;
        VpnCallbacks.ServiceHolder serviceHolder = this.serviceHolder;
        int defaultInt = MainFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(serviceHolder, StringDecoder.decode(-51228034274695L));
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (saveCheckBox.isChecked()) {
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            AppPrefs.saveCredentials(username, password);
        } else {
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            AppPrefs.saveCredentials(StringDecoder.decode(-51296753751431L), StringDecoder.decode(-51301048718727L));
        }
        // The holder must be an AuthRetryCallback, or this cast throws ClassCastException. A null
        // service fails the parameter check below.
        VPNService service = (VPNService) ((AuthRetryCallback) serviceHolder).service;
        int serviceDefaultInt = VPNService.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(-66449398371719L));
        Intrinsics.checkNotNullParameter(username, StringDecoder.decode(-66479463142791L));
        Intrinsics.checkNotNullParameter(password, StringDecoder.decode(-66518117848455L));
        // restart the connection timeout timer
        CountdownTimer timeoutTimer = service.getTimeoutTimer();
        long millisInFuture = timeoutTimer.millisInFuture;
        // The deadline is based on elapsedRealtime, so it keeps counting through deep sleep and
        // ignores wall-clock changes. For example, millisInFuture 30000 at elapsed time 100000
        // gives a stop time of 130000.
        timeoutTimer.stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // The new deadline and the cleared flag are set before message 1 is sent. The timer is
        // restarted before connect so that the whole attempt falls inside the timeout.
        timeoutTimer.cancelled = false;
        Handler handler = timeoutTimer.handler;
        handler.sendMessage(handler.obtainMessage(1));
        service.connect(username, password);
    }
}
