/*
 * Requests an ad and closes a dialog on behalf of a MainActivityHost fragment. The click packs the
 * host, the argument Bundle and both Server values into a ConnectionStateHolder and passes it with
 * the host's MainActivity to AdsManager.Companion.showAd. The dialog is dismissed right after that
 * call, whether or not a host activity was there to make it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.data.models.Server;
import com.renvivel.vpn.helpers.AdsManager;

public final class AdThenDismissClickListener implements View.OnClickListener {
    public final Bundle arguments;
    public final Server currentServer;
    public final androidx.appcompat.app.b_2 dialog;
    public final MainActivityHost owner;
    public final Server server;

    /**
     * The first Server parameter is kept as currentServer and the second as server, and they reach
     * ConnectionStateHolder in that same order.
     */
    public AdThenDismissClickListener(MainActivityHost mainActivityHost, androidx.appcompat.app.b_2 alertDialog, Bundle bundle, Server server, Server server2) {
        this.owner = mainActivityHost;
        this.dialog = alertDialog;
        this.arguments = bundle;
        this.currentServer = server;
        this.server = server2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivityHost mainActivityHost = this.owner;
        g.p_2 alertDialog = this.dialog;
        Bundle bundle = this.arguments;
        Server server = this.currentServer;
        Server server2 = this.server;
        r8.e_2.n(mainActivityHost, "this$0");
        r8.e_2.n(alertDialog, "$builder");
        r8.e_2.n(bundle, "$arguments");
        r8.e_2.n(server2, "$server");
        int i = MainActivityHost.DEFAULT_FLAG;
        // Without a host activity no ConnectionStateHolder is built, so the work it carries is
        // skipped and only the dismissal happens.
        MainActivity mainActivity = (MainActivity) mainActivityHost.hostActivity;
        if (mainActivity != null) {
            ConnectionStateHolder connectionStateHolder = new ConnectionStateHolder(mainActivityHost, bundle, server, server2);
            AdsManager.Companion.showAd(mainActivity, connectionStateHolder);
        }
        alertDialog.dismiss();
    }
}
