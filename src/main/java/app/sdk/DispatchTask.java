/*
 * Bridges four callback interfaces, and each method casts the owner and source fields to the types
 * its path needs. onPurchasesUpdated forwards billing results to a BillingManager. apply either
 * loads a batch of stored events with their metadata from SQLite (mode 2) or looks up a rate limit
 * counter (any other mode). onRewarded clears a preloaded ad and runs a callback. displayMessage
 * shows an in-app message only when none is active. The mode field is read only by apply.
 */
package app.sdk;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.vpn.helpers.AdsManager;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import fiam.LimiterStore;
import fiam.LimitsProto;
import runtime.NullChecks;
import text.StringDecoder;

public final class DispatchTask implements ads.RewardListener, storage.SqlEventStore.Query, FirebaseInAppMessagingDisplay, rx.Mapper {
    public final Object owner;
    public final Object source;
    public final int mode;

    public DispatchTask(Object p, Object arg, int i) {
        this.mode = i;
        this.owner = p;
        this.source = arg;
    }

    public void onPurchasesUpdated(billing.BillingOutcome result, List purchases) {
        BillingManager manager = (BillingManager) owner;
        lambdas.Callback1 onCheckResult = (lambdas.Callback1) source;
        NullChecks.checkParameterNotNull(manager, "this$0");
        NullChecks.checkParameterNotNull(onCheckResult, "$onCheckResult");
        NullChecks.checkParameterNotNull(result, "result");
        NullChecks.checkParameterNotNull(purchases, "purchases");
        // Response code 0 hands the purchases and the callback to handlePurchases. Any other code
        // reports false to the callback at once and ends the billing connection.
        if (result.responseCode == 0) {
            manager.handlePurchases(purchases, onCheckResult);
        } else {
            onCheckResult.invoke(Boolean.valueOf(false));
            manager.endConnection();
        }
    }

    @Override
    public Object apply(Object v) {
        switch(mode) {
            case 2: {
                storage.SqlEventStore store = (storage.SqlEventStore) owner;
                transport.EventContext eventContext = (transport.EventContext) source;
                SQLiteDatabase db = (SQLiteDatabase) v;
                encoding.PayloadEncoding defaultEncoding = storage.SqlEventStore.DEFAULT_ENCODING;
                Objects.requireNonNull(store);
                ArrayList events = new ArrayList();
                // With no stored id for the context, the event query is skipped and events stays
                // empty. The configured batch size is passed as the query's limit, so at most that
                // many rows are read; EventRowReader fills events from the cursor.
                Long contextId = store.findContextId(db, eventContext);
                if(contextId != null) {
                    storage.SqlEventStore.tryWithCursor(db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.config.batchSize())), new storage.EventRowReader(store, events, eventContext));
                }
                HashMap metadataByEvent = new HashMap();
                // Builds an IN list of the loaded ids: ids 4, 7 and 9 give event_id IN (4,7,9).
                // With no events the text becomes event_id IN (), and the metadata query still
                // runs.
                StringBuilder selection = new StringBuilder("event_id IN (");
                for(int i = 0; i < events.size(); ++i) {
                    selection.append(((storage.PersistedEvent)events.get(i)).getId());
                    if(i < events.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
                try {
                    // Metadata rows are grouped into a set per event id, with each set created the
                    // first time its id appears. The cursor is closed in finally even if reading
                    // throws.
                    while(cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set entries = (Set)metadataByEvent.get(eventId);
                        if(entries == null) {
                            entries = new HashSet();
                            metadataByEvent.put(eventId, entries);
                        }
                        entries.add(new storage.SqlEventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                }
                finally {
                    cursor.close();
                }
                // Each event that has metadata is replaced in place by a StoredEvent whose event
                // is rebuilt with every metadata key and value added. Events without metadata keep
                // their original entry. ListIterator.set keeps the list order and does not disturb
                // the iteration.
                ListIterator iterator = events.listIterator();
                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    storage.PersistedEvent persisted = (storage.PersistedEvent)next;
                    if(!metadataByEvent.containsKey(persisted.getId())) {
                        continue;
                    }
                    transport.Event.Builder builder = persisted.getEvent().toBuilder();
                    for(Object entry: ((Set)metadataByEvent.get(persisted.getId()))) {
                        builder.addMetadata(((storage.SqlEventStore.Metadata)entry).key, ((storage.SqlEventStore.Metadata)entry).value);
                    }
                    long id = persisted.getId();
                    transport.EventContext persistedContext = persisted.getContext();
                    transport.Event event = builder.build();
                    iterator.set(new storage.StoredEvent(id, persistedContext, event));
                }
                return events;
            }
            default: {
                LimiterStore store = (LimiterStore) owner;
                messages.RateLimitConfig limit = (messages.RateLimitConfig) source;
                LimitsProto limits = (LimitsProto) v;
                LimitsProto emptyLimits = LimiterStore.EMPTY_LIMITS;
                Objects.requireNonNull(store);
                // Returns the counter stored under the limit's key, or the fresh counter from
                // newCounter when the key is absent. The default counter is created on every call,
                // even when the key is present.
                return limits.getLimitsOrDefault(limit.key(), store.newCounter());
            }
        }
    }

    @Override
    public void onRewarded(reward.Reward item) {
        AdsManager manager = (AdsManager) owner;
        lambdas.Callback0 callback = (lambdas.Callback0) source;
        AdsManager.Companion companion = AdsManager.Companion;
        NullChecks.checkParameterNotNull(manager, StringDecoder.decode(-56867326334343L));
        NullChecks.checkParameterNotNull(callback, StringDecoder.decode(-56897391105415L));
        StringDecoder.decode(-56940340778375L);
        // The preloaded interstitial field is set to null before the callback runs, so it is
        // already null while the callback executes.
        manager.preloadedInterstitialAd = null;
        callback.invoke();
    }

    @Override
    public void displayMessage(messages.InAppMessageModel message, handlers.DisplayCallbacks callbacks) {
        display.FiamDisplay fiamDisplay = (display.FiamDisplay)owner;
        Activity activity = (Activity)source;
        // Only one in-app message is held at a time. When none is held, the new message and its
        // callbacks are stored and shown on the activity; otherwise the trigger is dropped with an
        // info log.
        if(fiamDisplay.inAppMessage == null) {
            fiamDisplay.dispatcher.getClass();
            fiamDisplay.inAppMessage = message;
            fiamDisplay.callbacks = callbacks;
            fiamDisplay.showActiveFiam(activity);
            return;
        }
        logging.FiamLog.info("Active FIAM exists. Skipping trigger");
    }
}
