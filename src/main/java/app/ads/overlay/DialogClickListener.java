/*
 * Click handler that ends a dialog: it clears the stored state for its key, reports a dismiss
 * event when a reporter is present, then tells an optional listener. The button index is ignored,
 * so every button takes the same path.
 */
package app.ads.overlay;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EventReporter reporter;
    public final Activity activity;
    public final ReportContext reportContext;
    public final DialogStateStore store;
    public final String key;
    public final adcallback.DismissListener dismissListener;

    public DialogClickListener(DialogStateStore store, String key, EventReporter reporter, Activity activity, ReportContext reportContext, adcallback.DismissListener dismissListener) {
        this.store = store;
        this.key = key;
        this.reporter = reporter;
        this.activity = activity;
        this.reportContext = reportContext;
        this.dismissListener = dismissListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogStateStore store = this.store;
        String key = this.key;
        EventReporter reporter = this.reporter;
        Activity activity = this.activity;
        ReportContext reportContext = this.reportContext;
        adcallback.DismissListener dismissListener = this.dismissListener;
        // State is cleared before logging, so the logger receives the store after this key's entry
        // is gone.
        store.clear(key);
        if (reporter != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("dialog_action", "dismiss");
            // The event is named dialog_click with dialog_action set to dismiss. When reporter is
            // null nothing is logged, but the clearing and the listener call still happen.
            DialogEventLogger.logEvent(activity, reporter, reportContext, store, key, "dialog_click", hashMap);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
