/*
 * A single object serving several callback interfaces; which cast of target applies depends on the
 * method called and, for a and apply, on kind. a either sets up an analytics listener through a
 * provider's connector or stores the provider's value. apply records old-message rows from a
 * cursor or returns its target. d decides whether a campaign cache file is still fresh, g cancels
 * a scheduled future, onActivityResult forwards to ServerListFragment, and run records a message
 * impression and dispatches it to listeners.
 */
package app.intro;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import helpers.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import lb.r0_2;

public final class MultiCallbackHandler implements ActivityResultCallback, n5.t_2.b_2, qb.a_2.a_3, ue.d_2, ue.a_2, ue.c_2, u7.c_2 {
    /**
     * Only a and apply read kind; the other methods cast target without checking it.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(qb.b_2 provider) {
        switch (kind) {
            // Kind 2 expects an ea.a_2 target; every other kind stores the provider's value into
            // an r0_2 holder.
            case 2:
                {
                    ea.a_2 proxy = (ea.a_2) this.target;
                    Objects.requireNonNull(proxy);
                    c4.c_2 logger = c4.c_2.z;
                    logger.b("AnalyticsConnector now available.");
                    ba.a_2 connector = (ba.a_2) provider.get();
                    androidx.lifecycle.p_2 eventLogger = new androidx.lifecycle.p_2(connector, 20);
                    ea.b_2 listener = new ea.b_2();
                    // Origin "clx" is tried first and "crash" is the fallback; a null handle from
                    // both leads to the warning at the end.
                    ba.a_2.a_3 handle = connector.e("clx", listener);
                    if (handle == null) {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics",
                                    "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                        }
                        handle = connector.e("crash", listener);
                        if (handle != null) {
                            Log.w("FirebaseCrashlytics",
                                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                                    null);
                        }
                    }
                    if (handle != null) {
                        logger.b("Registered Firebase Analytics listener.");
                        y1.a_2 receiver = new y1.a_2(19, null);
                        // Events go through a ga.c_2 built around the event logger with 500
                        // milliseconds.
                        ga.c_2 blockingLogger = new ga.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);
                        // Under the proxy's lock, each element of proxy.d is passed to receiver.j;
                        // then the same receiver and ga.c_2 are stored on both the listener and
                        // the proxy.
                        synchronized (proxy) {
                            for (ha.a_2 handler : proxy.d) {
                                receiver.j(handler);
                            }
                            listener.b = receiver;
                            listener.a = blockingLogger;
                            proxy.c = receiver;
                            proxy.b = blockingLogger;
                        }
                    } else {
                        logger.j("Could not register Firebase Analytics listener; a listener is already registered.");
                    }
                    return;
                }
            default:
                {
                    r0_2 holder = (r0_2) this.target;
                    Objects.requireNonNull(holder);
                    // Only the latest value is kept; a later call overwrites holder.a.
                    holder.a = provider.get();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
                {
                    n5.t_2 store = (n5.t_2) this.target;
                    Cursor cursor = (Cursor) o;
                    c5.b_2 encoding = n5.t_2.A;
                    Objects.requireNonNull(store);
                    // Each row supplies an int in column 0 and a string in column 1, and both go
                    // to store.f with MESSAGE_TOO_OLD. An empty cursor does nothing.
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        String logSource = cursor.getString(1);
                        store.f(count, j5.c_2.a_2.MESSAGE_TOO_OLD, logSource);
                    }
                    return null;
                }
            default:
                {
                    // The Boolean input is ignored, and the target is returned whatever that input
                    // is.
                    yc.c_2 value = (yc.c_2) this.target;
                    Boolean flag = (Boolean) o;
                    return value;
                }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ServerListFragment fragment = (ServerListFragment) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        int position = ServerListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only field v of the result is passed on.
        fragment.handleActivityResult(result.v);
    }

    @Override
    public boolean d(Object o) {
        lb.h manager = (lb.h) this.target;
        zc.e_2 response = (zc.e_2) o;
        Objects.requireNonNull(manager);
        // A non-zero expiration takes precedence, and the file age is then not consulted.
        long expiration = response.G();
        long now = manager.c.a();
        File file = new File(manager.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        boolean valid = false;
        boolean result = true;
        // Without an explicit expiration the cache file stays valid for one day.
        if (expiration != 0L) {
            // At now equal to expiration, the cache already counts as stale.
            if (now < expiration) {
                valid = true;
            }
        } else {
            // With no expiration and no file, result is still true from its initial value and is
            // returned.
            if (!file.exists()) {
                return result;
            }
            long lastModified = file.lastModified();
            // Example: a lastModified of 1,000 ms stays valid while now is below 86,401,000 ms; at
            // exactly that value it is stale.
            if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                valid = true;
            }
        }
        result = valid;
        return result;
    }

    /**
     * Cancels the future held as target, passing false so a task that is already running is not
     * interrupted; the task argument is not used.
     */
    @Override
    public void g(u7.g_2 task) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override
    public void run() {
        lb.r_2 display = (lb.r_2) this.target;
        lb.k0_2 counter = display.f;
        pb.h message = display.h;
        Objects.requireNonNull(counter);
        // When message.b.v is set, no impression is recorded, but the listeners below are still
        // notified.
        if (!message.b.v) {
            counter.c.getId().f(new k1.c_2(counter, message, 3));
            boolean conversion = false;
            boolean hasAction;
            switch (message.a) {
                case CARD:
                    {
                        pb.e_2 card = (pb.e_2) message;
                        // A card counts as a conversion only when counter.b is false for both f
                        // and g; if either is true, it does not.
                        boolean noPrimary = !counter.b(card.f);
                        boolean noSecondary = !counter.b(card.g);
                        if (noPrimary && noSecondary) {
                            conversion = true;
                        }
                        break;
                    }
                case MODAL:
                    // For the other known types a single field decides, and conversion is the
                    // negation of counter.b for it.
                    hasAction = counter.b(((pb.i_2) message).f);
                    conversion = !hasAction;
                    break;
                case BANNER:
                    hasAction = counter.b(((pb.c_2) message).f);
                    conversion = !hasAction;
                    break;
                case IMAGE_ONLY:
                    hasAction = counter.b(((pb.g_2) message).d);
                    conversion = !hasAction;
                    break;
                default:
                    {
                        // Unknown types log an error and are recorded with conversion false.
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break;
                    }
            }
            counter.c(message, "fiam_impression", conversion);
        }
        // Each listener gets its own DispatchRunnable queued on the shared executor lb.l_2.f
        // instead of being called on this thread.
        for (lb.l_2.f_2 listener : counter.f.d.values()) {
            ThreadPoolExecutor executor = lb.l_2.f;
            Objects.requireNonNull(listener);
            executor.execute(new DispatchRunnable(listener, message, 2));
        }
    }
}
