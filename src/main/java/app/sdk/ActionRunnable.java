/*
 * Runs one of three jobs, chosen by the mode given to the constructor. The owner and arg fields
 * are untyped, and each branch casts them to the types it expects, so a caller must pair the mode
 * with matching objects or run() throws ClassCastException. Mode 0 hands an AdsManager and a
 * loader callback to AdsManager.completeCallback. Mode 1 passes an event name and a Bundle to e on
 * a new com.facebook.appevents.n_2 built from the application context. Any other mode casts owner
 * to a work queue worker.
 */
package app.sdk;

import android.content.Context;
import android.os.Bundle;

import com.renvivel.vpn.helpers.AdsManager;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import runtime.NullChecks;
import text.StringDecoder;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, or any other value for the default branch.
     */
    public final int mode;
    public final Object owner;
    public final Object arg;

    public ActionRunnable(Object first, Object second, int i) {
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
                NullChecks.checkParameterNotNull(manager, StringDecoder.decode(-53568791451015L));
                NullChecks.checkParameterNotNull(callback, StringDecoder.decode(-53598856222087L));
                AdsManager.completeCallback(manager, callback);
                return;
            }
            case 1: {
                String eventName = (String)this.owner;
                Bundle parameters = (Bundle)this.arg;
                // While CrashShield has ImplicitLogger flagged, the event is dropped without any
                // work. Otherwise any Throwable from the block is reported against that class
                // instead of leaving run().
                if(shield.CrashShield.isFlagged(tracking.ImplicitLogger.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameterNotNull(eventName, "$eventName");
                    NullChecks.checkParameterNotNull(parameters, "$parameters");
                    graph.SdkConfig sdkConfig = graph.SdkConfig.INSTANCE;
                    Context context = graph.SdkConfig.applicationContext();
                    new com.facebook.appevents.n_2(context, null, null).e(eventName, parameters);
                    return;
                }
                catch(Throwable throwable) {
                    shield.CrashShield.report(throwable, tracking.ImplicitLogger.class);
                    return;
                }
            }
            default: {
                fiam.WorkQueue.Worker worker = (fiam.WorkQueue.Worker)this.owner;
                BlockingQueue<Runnable> queue = fiam.WorkQueue.QUEUE;
                Objects.requireNonNull(worker);
                throw null;
            }
        }
    }
}
