/*
 * Client-side binder proxy that forwards overlay lifecycle events, activity results and a wrapped
 * view to a remote service, each as its own fixed transaction code. Arguments go into a data
 * Parcel from obtainData in the order the receiving side reads them. Most calls use transactOneway
 * and read nothing back; only isClosed and saveInstanceState call transact and read the reply,
 * then recycle it.
 */
package app.ads.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AdOverlayProxy extends BinderProxy implements AdOverlayApi {
    public AdOverlayProxy(IBinder binder) {
        // The interface descriptor given to the base class names the remote interface these
        // transactions target, and both sides must agree on it.
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onCreate(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        transactOneway(1, data);
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onStart() {
        transactOneway(5, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onRestart() {
        transactOneway(7, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onStop() {
        transactOneway(2, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onDestroy() {
        transactOneway(10, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onPause() {
        transactOneway(4, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onResume() {
        transactOneway(8, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void setWrappedView(wrapper.ObjectWrapper objectWrapper) {
        Parcel data = obtainData();
        ParcelHelper.writeInterface(data, objectWrapper);
        transactOneway(13, data);
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final boolean isClosed() {
        // A nonzero int in the reply means closed; the reply is recycled before returning so the
        // Parcel can be reused.
        Parcel reply = transact(11, obtainData());
        ClassLoader classLoader = ParcelHelper.classLoader;
        boolean closed = reply.readInt() != 0;
        reply.recycle();
        return closed;
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onBackPressed() {
        transactOneway(9, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onSaveState() {
        transactOneway(3, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onFinish() {
        transactOneway(14, obtainData());
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel data = obtainData();
        // Request code, result code, then the intent: this write order is part of the transaction
        // format and must not change.
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        ParcelHelper.writeParcelable(data, intent);
        transactOneway(12, data);
    }

    @Override // app.ads.overlay.AdOverlayApi
    public final void saveInstanceState(Bundle bundle) {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transact(6, data);
        // A nonzero leading int means the remote side sent state back, which is read into the
        // caller's own Bundle, so the argument is updated in place rather than replaced.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }
}
