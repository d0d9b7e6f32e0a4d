/*
 * Runs later against a VpnMainFragment and calls showConnectingState with the stored delay value
 * plus one, so a runnable built with 2 passes 3.
 */
package app.fragments;

import app.strings.StringDecryptor;

public final class DeferredCallRunnable implements Runnable {
    public final VpnMainFragment owner;
    public final int delay;

    public DeferredCallRunnable(VpnMainFragment vpnMainFragment, int i) {
        this.owner = vpnMainFragment;
        this.delay = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VpnMainFragment vpnMainFragment = this.owner;
        int i = this.delay;
        int i2 = VpnMainFragment.INITIAL_INDEX;
        r8.e_2.n(vpnMainFragment, StringDecryptor.decrypt(7706735098718861180L));
        vpnMainFragment.showConnectingState(i + 1);
    }
}
