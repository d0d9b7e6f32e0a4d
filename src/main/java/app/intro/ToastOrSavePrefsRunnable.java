/*
 * Runs an action chosen by code. Only action 0 does anything: it shows a short toast (duration 0
 * is LENGTH_SHORT) that puts the server name from AppPrefs into the dropped-connection message.
 */
package app.intro;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.sdk.AppPrefs;

import com.renvivel.vpn.R;

import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

/**
 * Action 0 expects a MainFragment target and tells that the connection dropped.
 */
public final class ToastOrSavePrefsRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ToastOrSavePrefsRunnable(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Fragment mainFragment = (MainFragment) this.target;
                int defaultInt = MainFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(mainFragment, StringDecoder.decode(-51197969503623L));
                // requireContext throws if the fragment is no longer attached when the runnable
                // finally runs, for example after a delayed post.
                Context context = mainFragment.requireContext();
                Object[] objArr = new Object[1];
                AppPrefs appPrefs = AppPrefs.INSTANCE;
                // The server name fills the single format argument of R.string.dropped_connection.
                objArr[0] = AppPrefs.getServerName();
                Toast.makeText(context, mainFragment.getString(R.string.dropped_connection, objArr), 0).show();
                return;
            default:
                return;
        }
    }
}
