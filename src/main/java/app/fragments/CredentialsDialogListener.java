/*
 * Handles the confirm button of a username and password dialog. It reads both fields and stores
 * them through VpnPreferences.setServerHostAndProtocol when the remember box is ticked, or stores
 * two values from StringDecryptor.decrypt otherwise. It then reaches the VPNService behind the
 * callback, restarts that service's CountdownTimer and passes the typed credentials to
 * applyCredentials.
 */
package app.fragments;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;

import app.callbacks.VpnServiceCallback;
import app.strings.StringDecryptor;
import app.timer.CountdownTimer;
import app.vpn.internal.VpnPreferences;
import com.renvivel.vpn.services.VPNService;

public final class CredentialsDialogListener implements DialogInterface.OnClickListener {
    public final xd.f_2.d_2 callback;
    public final CheckBox saveCheckBox;
    public final EditText userField;
    public final EditText passwordField;

    public CredentialsDialogListener(EditText editText, EditText editText2, CheckBox checkBox, xd.f_2.d_2 credentialsCallback) {
        this.userField = editText;
        this.passwordField = editText2;
        this.saveCheckBox = checkBox;
        this.callback = credentialsCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText usernameEditText = this.userField;
        EditText passwordEditText = this.passwordField;
        CheckBox cbRemember = this.saveCheckBox;
        xd.f_2.d_2 cb = this.callback;
        int i2 = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(cb, StringDecryptor.decrypt(7706735038589319036L));
        String username = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // Only the stored pair depends on the checkbox; the typed username and password are always
        // the ones handed to the service below.
        if (cbRemember.isChecked()) {
            VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
            VpnPreferences.setServerHostAndProtocol(username, password);
        } else {
            VpnPreferences vpnPreferences = VpnPreferences.INSTANCE;
            VpnPreferences.setServerHostAndProtocol(StringDecryptor.decrypt(7706734969869842300L), StringDecryptor.decrypt(7706734965574875004L));
        }
        // The callback must be a VpnServiceCallback whose owner is a VPNService; any other type
        // fails here with ClassCastException.
        VpnServiceCallback serviceCallback = (VpnServiceCallback) cb;
        VPNService vpnService = (VPNService) serviceCallback.owner;
        int i3 = VPNService.DEFAULT_FLAG;
        r8.e_2.n(vpnService, StringDecryptor.decrypt(7706721238859396988L));
        r8.e_2.n(username, StringDecryptor.decrypt(7706721208794625916L));
        r8.e_2.n(password, StringDecryptor.decrypt(7706721170139920252L));
        CountdownTimer timer = vpnService.getTimer();
        long millisInFuture = timer.millisInFuture;
        // The deadline is counted on elapsedRealtime, which keeps running through deep sleep and
        // ignores wall-clock changes: with millisInFuture 60000 and a clock reading of 500000,
        // stopTimeInFuture becomes 560000.
        timer.stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        timer.cancelled = false;
        Handler handler = timer.handler;
        handler.sendMessage(handler.obtainMessage(1));
        vpnService.applyCredentials(username, password);
    }
}
