package app.intro;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.sdk.AppPrefs;

import com.renvivel.vpn.R;

import kotlin.jvm.internal.Intrinsics;
import prefs.PrefsQueue;
import text.StringDecoder;

/**
 * Action 0 expects a MainFragment target; any other value expects a PrefsQueue.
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
                Context context = mainFragment.i0();
                Object[] objArr = new Object[1];
                AppPrefs appPrefs = AppPrefs.companion;
                objArr[0] = AppPrefs.getServerName();
                Toast.makeText(context, mainFragment.getString(R.string.dropped_connection, objArr), 0).show();
                return;
            default:
                PrefsQueue prefsQueue = (PrefsQueue) this.target;
                // Holding the items lock keeps other threads from changing the list mid-iteration.
                synchronized (prefsQueue.items) {
                    // store all queued items as one separator-joined string
                    SharedPreferences.Editor editor = prefsQueue.preferences.edit();
                    String key = prefsQueue.key;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator, so ["a","b"] with "," is stored as
                    // "a,b,", and an empty list as an empty string.
                    for (String item : prefsQueue.items) {
                        builder.append(item);
                        builder.append(prefsQueue.separator);
                    }
                    // commit writes synchronously, blocking this thread while the lock is held.
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
        }
    }
}
