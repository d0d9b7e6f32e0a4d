/*
 * Adapts an Android Handler to MessageDispatcher, wrapping each Message in a PooledMessage taken
 * from a process-wide pool. The obtainMessage variants fill a wrapper with a Message from the
 * handler, and sendMessageAtFront sends that Message and then recycles the wrapper.
 */
package app.ads.overlay;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HandlerWrapper implements MessageDispatcher {
    /**
     * The pool is static and shared by every instance, so access is guarded by synchronizing on
     * the list itself; 50 is only the initial capacity, not a limit.
     */
    public static final List<PooledMessage> messagePool = new ArrayList(50);
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public static PooledMessage obtain() {
        PooledMessage pooledMessage;
        List<PooledMessage> list = messagePool;
        synchronized (list) {
            // Taking the last element avoids shifting the list, and an empty pool yields a fresh
            // wrapper instead of blocking.
            pooledMessage = list.isEmpty() ? new PooledMessage(null) : list.remove(list.size() - 1);
        }
        return pooledMessage;
    }

    public final MessageHandle obtainMessage(int what) {
        PooledMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(what);
        return obtain;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(2);
    }

    public final MessageHandle obtainMessageWithPayload(int what, Object obj) {
        PooledMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(what, obj);
        return obtain;
    }

    public final boolean sendMessageAtFront(MessageHandle messageHandle) {
        Handler handler = this.handler;
        // The handle must be a PooledMessage made by this class or the cast fails, and its message
        // must be set, otherwise requireNonNull throws before anything is sent.
        PooledMessage pooledMessage = (PooledMessage) messageHandle;
        Message message = pooledMessage.message;
        Objects.requireNonNull(message);
        boolean sendMessageAtFrontOfQueue = handler.sendMessageAtFrontOfQueue(message);
        // The wrapper is recycled only after the send result has been captured.
        pooledMessage.recycle();
        return sendMessageAtFrontOfQueue;
    }
}
