/*
 * Reports a cancelled password prompt to VpnStatus as a password-cancelled state at the
 * disconnected level. The dialog and button index are ignored, and one shared INSTANCE is enough
 * because the class holds no state.
 */
package app.intro;

import android.content.DialogInterface;

import com.renvivel.vpn.R;

import text.StringDecoder;
import vpn.ConnectionLevel;
import vpn.VpnStatus;

public final class PasswordCancelListener implements DialogInterface.OnClickListener {

    public static final PasswordCancelListener INSTANCE = new PasswordCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultInt = MainFragment.DEFAULT_INT;
        VpnStatus.updateStateString(StringDecoder.decode(-51305343686023L), StringDecoder.decode(-51425602770311L),
                R.string.state_user_vpn_password_cancelled, ConnectionLevel.LEVEL_DISCONNECTED);
    }
}
