/*
 * One adapter object serves four callback interfaces, and each method casts the shared owner to
 * the type it needs. An instance therefore only works for the callback matching the owner it was
 * built with.
 */
package app.fragments;

import app.strings.StringDecryptor;

public final class CallbackAdapter implements androidx.activity.result.b_2, ha.b_2, u7.c_2, lg.o_2.b_2 {
    public final Object owner;

    public CallbackAdapter(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.b_2
    public void a(Object obj) {
        VpnMainFragment vpnMainFragment = (VpnMainFragment) this.owner;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int i = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706736026431797116L));
        vpnMainFragment.onVpnPermissionResult(result.v);
    }

    @Override // u7.c_2
    public void y(u7.g_2 value) {
        xb.m0_2.a_2 listener = (xb.m0_2.a_2) this.owner;
        int i = xb.l0_2.w;
        listener.a();
    }

    @Override // ha.b_2
    public void b(ha.a_2 handler) {
        ea.a_2 proxy = (ea.a_2) this.owner;
        // Holding the proxy's lock keeps the type check on c, the optional add to d and the call
        // to c.b together, so other code locking on proxy never sees them apart.
        synchronized (proxy) {
            if (proxy.c instanceof ha.c_2) {
                proxy.d.add(handler);
            }
            proxy.c.b(handler);
        }
    }
}
