package app.sdk;

import com.renvivel.vpn.helpers.AdsManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.io.File;
import java.util.Date;
import java.util.Objects;

import fiam.CounterFilter;
import fiam.CounterProto;
import fiam.LimiterStore;
import fiam.LimitsProto;
import runtime.NullChecks;
import text.StringDecoder;

/**
 * Each method reads owner and payload as different types, so the pair given to the constructor
 * must match the interface whose method is called; a mismatch fails with ClassCastException at the
 * cast.
 */
public final class ListenerBridge implements ads.RewardListener, download.FileDownloader.Callback, sync.CriticalGuard.Section, rx.Step, rx.Mapper, tasks.TaskStep {
    public final Object owner;
    public final Object payload;

    public ListenerBridge(Object p, Object co) {
        this.owner = p;
        this.payload = co;
    }

    @Override
    public void onDownloaded(File file) {
        model.ModelRegistry.Task task = (model.ModelRegistry.Task) owner;
        model.ClassifierModel classifier = (model.ClassifierModel) payload;
        NullChecks.checkParameterNotNull(task, "$slave");
        NullChecks.checkParameterNotNull(file, "file");
        // The model and file are stored before onComplete runs, so the callback sees both; a null
        // onComplete ends the call here.
        task.model = classifier;
        task.file = file;
        Runnable onComplete = task.onComplete;
        if (onComplete != null) onComplete.run();
    }

    @Override
    public Object apply(Object o) {
        LimiterStore store = (LimiterStore) owner;
        messages.RateLimitConfig limit = (messages.RateLimitConfig) payload;
        LimitsProto limits = (LimitsProto) o;
        LimitsProto emptyLimits = LimiterStore.EMPTY_LIMITS;
        Objects.requireNonNull(store);
        // Starts from the stored counter for this limit's key, or from a new counter when the key
        // is absent.
        CounterProto counter = limits.getLimitsOrDefault(limit.key(), store.newCounter());
        Objects.requireNonNull(counter, "The item is null");
        maybe.JustSource stored = new maybe.JustSource<>(counter);
        CounterFilter filter = new CounterFilter(store, limit);
        maybe.FilterSource filtered = new maybe.FilterSource<>(stored, filter);
        CounterProto freshCounter = store.newCounter();
        maybe.JustSource fresh = new maybe.JustSource<>(freshCounter);
        // If the filter rejects the stored counter, the chain falls back to a fresh counter
        // instead of completing empty.
        maybe.FallbackSource withFallback = new maybe.FallbackSource<>(filtered, fresh);
        functions.IndexedFunction mapper = new functions.IndexedFunction(limits, limit, 4);
        maybe.MapSource mapped = new maybe.MapSource<>(withFallback, mapper);
        handlers.IndexedHandler errorHandler = new handlers.IndexedHandler(store, 2);
        // Errors raised anywhere in the chain are routed to errorHandler rather than reaching the
        // subscriber directly.
        return plugins.RxHooks.onAssembly(new maybe.ErrorResumeSource<>(mapped, errorHandler, false));
    }

    @Override
    public void onRewarded(reward.Reward item) {
        AdsManager manager = (AdsManager) owner;
        lambdas.Callback0 callback = (lambdas.Callback0) payload;
        AdsManager.Companion companion = AdsManager.Companion;
        NullChecks.checkParameterNotNull(manager, StringDecoder.decode(-56695527642503L));
        NullChecks.checkParameterNotNull(callback, StringDecoder.decode(-56725592413575L));
        StringDecoder.decode(-56768542086535L);
        // The ad reference is cleared before the callback runs, so the callback already sees no
        // rewarded ad.
        manager.rewardedAd = null;
        callback.invoke();
    }

    @Override
    public Object execute() {
        upload.EventUploader uploader = (upload.EventUploader) owner;
        transport.EventContext eventContext = (transport.EventContext) payload;
        return uploader.eventStore.loadBatch(eventContext);
    }

    @Override
    public Object completeTask(tasks.PendingTask task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) owner;
        Date fetchTime = (Date) payload;
        int[] backoffDurations = ConfigFetchHandler.j;
        Objects.requireNonNull(handler);
        // Status codes written: -1 with the fetch time on success, 2 when throttled, 1 for any
        // other failure. A failed task with no exception writes nothing. Each write holds
        // metadata.b.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadata = handler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    ConfigMetadataClient metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    ConfigMetadataClient metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    @Override
    public void run() {
        ((fiam.MessageStream) owner).current = (responses.FetchResponse) payload;
    }
}
