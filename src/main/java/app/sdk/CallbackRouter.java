/*
 * Adapts several unrelated callback interfaces over one stored target. Each method casts target to
 * the type it needs, so an instance only works through the interface that matches what it was
 * built with. The paths start a coroutine for billing query results, start a topic sync, write an
 * error report file, filter in-app campaigns by their time window, open a SQLite transaction, and
 * copy a finished task's outcome into a task source. The only state is the final target field.
 */
package app.sdk;

import android.database.sqlite.SQLiteDatabase;

import com.facebook.FacebookException;
import com.google.firebase.messaging.FirebaseMessaging;

import coroutines.EagerCoroutine;
import coroutines.LazyCoroutine;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class CallbackRouter implements com.facebook.internal.l_2.a_2, com.facebook.login.r_2.c_2, tasks.TaskStep, rx.Filter, tasks.SuccessListener {
    public final Object target;

    public CallbackRouter(Object o) {
        this.target = o;
    }

    /**
     * Starts QueryResultBlock as a coroutine for the billing result, the purchases and the
     * BillingSkuDetailsListener held in target, after assembling the coroutine context below.
     */
    public void launchCoroutine(billing.BillingOutcome billingResult, List purchases) {
        BillingManager.BillingSkuDetailsListener listener = (BillingManager.BillingSkuDetailsListener)target;
        coroutines.Dispatcher defaultDispatcher = coroutines.DispatcherPool.DEFAULT;
        scope.ExecutionContext dispatcherContext = dispatch.MainDispatcherHolder.dispatcher;
        QueryResultBlock block = new QueryResultBlock(billingResult, purchases, listener, null);
        // (2 & 1) is always 0, so dispatcherContext stays the main dispatcher. (2 & 2) is 2, so
        // start is always 1.
        if((2 & 1) != 0) {
            dispatcherContext = scope.EmptyContext.INSTANCE;
        }
        int lazyFlag = 0;
        int start;
        if((2 & 2) != 0) {
            start = 1;
        }
        else {
            start = 0;
        }
        int debugLevel = coroutines.DebugMode.LEVEL;
        scope.ExecutionContext parentContext = scope.EmptyContext.INSTANCE;
        Boolean hasCopyable = Boolean.FALSE;
        parentContext.fold(hasCopyable, coroutines.CopyableCheck.INSTANCE);
        if(hasCopyable) {
            scope.EmptyContext folded = scope.EmptyContext.INSTANCE;
            parentContext.fold(folded, coroutines.CopyFolder.INSTANCE);
            parentContext = (scope.ExecutionContext)folded;
        }
        // The dispatcher is added to the parent context. The default dispatcher is appended only
        // when the result is not already it and has no interceptor element, so the context ends up
        // carrying an interceptor.
        scope.ExecutionContext combined = parentContext.plus(dispatcherContext);
        coroutines.Dispatcher fallback = coroutines.DispatcherPool.DEFAULT;
        if(combined != fallback && combined.get(scope.Interceptor.Key.INSTANCE) == null) {
            combined = combined.plus(fallback);
        }
        enums.EnumOps.check(start);
        coroutines.BaseCoroutine<result.VoidResult> coroutine;
        // With start fixed at 1, start == 2 is false and lazyFlag is 0, so an EagerCoroutine is
        // built. A start of 2 would select LazyCoroutine instead.
        if((start == 2 ? 1 : lazyFlag) != 0) {
            coroutine = new LazyCoroutine(combined, block);
        }
        else {
            coroutine = new EagerCoroutine(combined, true);
        }
        coroutine.start(start, coroutine, block);
    }

    @Override
    public void onMessagingReady(Object object0) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging)target;
        topics.TopicsSyncer syncer = (topics.TopicsSyncer)object0;
        // The syncer is started only when firebaseMessaging.g.b() returns true; otherwise it is
        // left untouched.
        if(firebaseMessaging.g.b()) {
            syncer.startSyncIfNeeded();
        }
    }

    @Override
    public void c(boolean enabled) {
        String message = (String)target;
        int exceptionFlag = FacebookException.v;
        // target holds the raw report text. A file is written only when enabled is true and the
        // parsed ErrorReport has both a message and a timestamp. Any exception from parsing or
        // writing is swallowed, so a bad report never reaches the caller.
        if(enabled) {
            try {
                reports.ErrorReport report = new reports.ErrorReport(message);
                if((report.message != null && report.timestamp != null ? 1 : 0) != 0) {
                    fbsdk.ReportFiles.writeFile(report.fileName, report.toString());
                }
            }
            catch(Exception ignored) {
            }
        }
    }

    @Override
    public boolean isInActiveWindow(Object object0) {
        fiam.StreamManager manager = (fiam.StreamManager)target;
        campaigns.CampaignContent content = (campaigns.CampaignContent)object0;
        boolean testMode = manager.testDevice.enabled;
        // outside is never set to true, so a campaign outside its window returns false and every
        // other path returns true.
        boolean outside = false;
        // Outside test mode, a campaign passes only between its start and end time.
        if(!testMode) {
            clock.TimeSource timeSource = manager.clock;
            int active;
            range: {
                long start;
                long end;
                // Payload kind 1 reads the window from the primary payload and kind 2 from the
                // experiment payload; any other kind counts as inactive. Both bounds are
                // exclusive: with start 100 and end 200, now 150 passes, but now 100 or 200 fails.
                if(enums.EnumOps.matches(content.payloadKind(), 1)) {
                    start = content.primaryPayload().startTime();
                    end = content.primaryPayload().endTime();
                }
                else {
                    if(!enums.EnumOps.matches(content.payloadKind(), 2)) {
                        active = 0;
                        break range;
                    }
                    start = content.experimentPayload().startTime();
                    end = content.experimentPayload().endTime();
                }
                long now = timeSource.now();
                if(now > start && now < end) {
                    active = 1;
                }
                else {
                    active = 0;
                }
            }
            if(active == 0) {
                return outside;
            }
        }
        return true;
    }

    /**
     * Only opens a transaction on the database in target and returns null. As SQLiteDatabase
     * requires, a matching endTransaction must follow on the same thread.
     */
    public Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase)target;
        encoding.PayloadEncoding defaultEncoding = storage.SqlEventStore.DEFAULT_ENCODING;
        database.beginTransaction();
        return null;
    }

    @Override
    public Object completeTask(tasks.PendingTask task) {
        tasks.TaskSource taskSource = (tasks.TaskSource)target;
        ExecutorService executor = executors.WorkerPool.EXECUTOR;
        // Success copies the task's result into the source. Failure copies its exception, which
        // must be non-null, or requireNonNull throws NullPointerException before the source is
        // set.
        if(task.isSuccessful()) {
            taskSource.setResult(task.getResult());
        }
        else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskSource.setException(exception);
        }
        return null;
    }
}
