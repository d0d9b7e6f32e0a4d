/*
 * Stateless dialog button handler shared through the single INSTANCE. It ignores which dialog and
 * button fired and passes two values from StringDecryptor.decrypt, the
 * state_user_vpn_password_cancelled resource and xd.b_2.LEVEL_DISCONNECTED to xd.k_2.d.
 */
package app.fragments;

import android.content.DialogInterface;

import app.strings.StringDecryptor;
import com.renvivel.vpn.R;

public final class PasswordCancelDialogListener implements DialogInterface.OnClickListener {
    public static final PasswordCancelDialogListener INSTANCE = new PasswordCancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = VpnMainFragment.INITIAL_INDEX;
        xd.k_2.d(StringDecryptor.decrypt(7706734961279907708L), StringDecryptor.decrypt(7706734841020823420L), R.string.state_user_vpn_password_cancelled, xd.b_2.LEVEL_DISCONNECTED);
    }
}
