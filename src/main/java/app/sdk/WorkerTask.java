/*
 * Runs one of five jobs, chosen by the mode given to the constructor, and casts owner and arg to
 * that branch's types. Mode 0 passes an AdsManager and a loader callback to
 * AdsManager.invokeCallback. Mode 1 reports a request batch's progress to its callback. Mode 2
 * records which SDK kit classes are present. Mode 3 decides whether processed events are put back
 * for retry. Other modes deliver a bus event to the listener held as a map entry's key.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.renvivel.vpn.helpers.AdsManager;

import java.util.List;
import java.util.Map;

import runtime.NullChecks;
import text.StringDecoder;

public final class WorkerTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object arg;

    public WorkerTask(Object first, Object second, int i) {
        this.mode = i;
        this.owner = first;
        this.arg = second;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                AdsManager manager = (AdsManager)this.owner;
                adload.LoaderCallback callback = (adload.LoaderCallback)this.arg;
                NullChecks.checkParameterNotNull(manager, StringDecoder.decode(-53396992759175L));
                NullChecks.checkParameterNotNull(callback, StringDecoder.decode(-53427057530247L));
                AdsManager.invokeCallback(manager, callback);
                return;
            }
            case 1: {
                graph.RequestBatch.Callback callback = (graph.RequestBatch.Callback)this.owner;
                graph.ProgressStream stream = (graph.ProgressStream)this.arg;
                int state = graph.ProgressStream.STATE;
                NullChecks.checkParameterNotNull(callback, "$callback");
                NullChecks.checkParameterNotNull(stream, "this$0");
                ((graph.RequestBatch.ProgressCallback)callback).onProgress(stream.batch, stream.progress, stream.maxProgress);
                return;
            }
            case 2: {
                Context context = (Context)this.owner;
                com.facebook.appevents.n_2 logger = (com.facebook.appevents.n_2)this.arg;
                NullChecks.checkParameterNotNull(context, "$context");
                NullChecks.checkParameterNotNull(logger, "$logger");
                // Records which Facebook SDK kits are on the classpath as a bitmask.
                Bundle bundle = new Bundle();
                // kitClasses and kitKeys are parallel arrays of eleven entries. A class that loads
                // at index i sets key i to 1 and bit i of bitmask; if only the first two classes
                // load, bitmask is 0b11 = 3.
                String[] kitClasses = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                        "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"};
                String[] kitKeys = {"core_lib_included", "login_lib_included", "share_lib_included",
                        "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                        "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                        "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                // next > 10 is checked only after an entry's lookup, so all eleven classes,
                // indexes 0 to 10, are tried before the loop ends.
                while(true) {
                    int next = index + 1;
                    String className = kitClasses[index];
                    String key = kitKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(key, 1);
                        bitmask |= 1 << index;
                    }
                    catch(ClassNotFoundException e) {
                    }
                    if(next > 10) {
                        SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // g is called with fb_sdk_initialize and the bundle only when bitmask
                        // differs from the stored kitsBitmask (default 0), and the new value is
                        // stored first. An unchanged set of kits calls nothing; with no kit class
                        // present, bitmask 0 matches the default, so nothing is written.
                        if(preferences.getInt("kitsBitmask", 0) != bitmask) {
                            preferences.edit().putInt("kitsBitmask", bitmask).apply();
                            logger.g("fb_sdk_initialize", null, bundle);
                        }
                        return;
                    }
                    index = next;
                }
            }
            case 3: {
                Integer code = (Integer)this.owner;
                List processed = (List)this.arg;
                NullChecks.checkParameterNotNull(processed, "$processedEvents");
                // Events are requeued only when code is absent from SKIPPED_CODES and present in
                // RETRY_CODES. Once retryCount reaches 5, the pending list is cleared and the
                // count reset instead. Before that, the processed events are inserted at index 0,
                // ahead of events already pending, and the count rises by one.
                if(!collections.ArrayOps.contains(buffer.RetryStore.SKIPPED_CODES, code) && collections.ArrayOps.contains(buffer.RetryStore.RETRY_CODES, code)) {
                    if(buffer.RetryStore.retryCount >= 5) {
                        buffer.RetryStore.INSTANCE.pendingEvents().clear();
                        buffer.RetryStore.retryCount = 0;
                    }
                    else {
                        buffer.RetryStore.INSTANCE.pendingEvents().addAll(0, processed);
                        ++buffer.RetryStore.retryCount;
                    }
                }
                return;
            }
            default: {
                Map.Entry entry = (Map.Entry)this.owner;
                eventbus.BusEvent event = (eventbus.BusEvent)this.arg;
                ((eventbus.Listener)entry.getKey()).onEvent(event);
                return;
            }
        }
    }
}
