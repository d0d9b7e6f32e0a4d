/*
 * Runs one of four jobs, chosen by the mode given at construction, and casts owner and arg to that
 * branch's types. Mode 0 loads an app open ad for a context. Mode 1 queries in-app SKU details for
 * a billing wrapper's purchase SKUs. Mode 2 casts owner to a work queue job. Any other mode
 * forwards a pending metric to a metric dispatcher.
 */
package app.sdk;

import android.content.Context;

import com.renvivel.vpn.helpers.AdsManager;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;

import runtime.NullChecks;
import text.StringDecoder;

public final class TaskRunner implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object arg;

    public TaskRunner(Object first, Object second, int i) {
        this.mode = i;
        this.owner = first;
        this.arg = second;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0: {
                AdsManager manager = (AdsManager)this.owner;
                Context context = (Context)this.arg;
                NullChecks.checkParameterNotNull(manager, StringDecoder.decode(-52946021193095L));
                NullChecks.checkParameterNotNull(context, StringDecoder.decode(-52976085964167L));
                AdsManager.Companion companion = AdsManager.Companion;
                manager.loadAppOpenAd(context);
                return;
            }
            case 1: {
                fbsdk.BillingWrapper wrapper = (fbsdk.BillingWrapper)this.owner;
                Runnable runnable = (Runnable)this.arg;
                fbsdk.BillingWrapper.Companion companion = fbsdk.BillingWrapper.Companion;
                // The query is skipped while CrashShield has BillingWrapper flagged. A Throwable
                // from the query is reported to CrashShield instead of propagating.
                if(shield.CrashShield.isFlagged(fbsdk.BillingWrapper.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameterNotNull(wrapper, "this$0");
                    NullChecks.checkParameterNotNull(runnable, "$queryPurchaseHistoryRunnable");
                    // A new ArrayList copy of purchaseSkus is passed, so later changes to the
                    // wrapper's collection do not change the list given to the query. runnable is
                    // handed on unchanged.
                    wrapper.querySkuDetails("inapp", new ArrayList<>(wrapper.purchaseSkus), runnable);
                    return;
                }
                catch(Throwable throwable) {
                    shield.CrashShield.report(throwable, fbsdk.BillingWrapper.class);
                    return;
                }
            }
            case 2: {
                fiam.WorkQueue.Job job = (fiam.WorkQueue.Job)this.owner;
                BlockingQueue<Runnable> queue = fiam.WorkQueue.QUEUE;
                Objects.requireNonNull(job);
                throw null;
            }
            default: {
                perf.MetricDispatcher dispatcher = (perf.MetricDispatcher)this.owner;
                perf.PendingMetric pending = (perf.PendingMetric)this.arg;
                perflog.PerfLogger logger = perf.MetricDispatcher.LOGGER;
                Objects.requireNonNull(dispatcher);
                // The metric is dispatched with the app state stored in the pending entry.
                dispatcher.dispatch(pending.metric, pending.appState);
                return;
            }
        }
    }
}
