/*
 * Handles a click in a server-choice dialog: when the shared AdsManager reports isShowing, it
 * plays a loaded rewarded interstitial and hands the connect step to ConnectAfterAdCallback;
 * otherwise it goes straight to the home screen. The dialog held in builder is dismissed at the
 * end of every path, even when the host activity is gone.
 */
package app.intro;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.renvivel.vpn.activities.MainActivity;
import com.renvivel.vpn.data.models.Server;
import com.renvivel.vpn.helpers.AdsManager;

import app.sdk.InterstitialDismissCallback;
import app.sdk.ListenerBridge;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

public final class AdWatchClickListener implements View.OnClickListener {
    /**
     * All five values are captured at construction; fragment, arguments, server and builder are
     * null-checked on each click, while currentServer may be null.
     */
    public final ServerListFragment fragment;
    public final Bundle arguments;
    public final Server currentServer;
    public final Server server;
    public final AlertDialog builder;

    @Override
    public final void onClick(View view) {
        ServerListFragment fragment = this.fragment;
        Bundle arguments = this.arguments;
        Server currentServer = this.currentServer;
        Server server = this.server;
        AppCompatDialog builder = this.builder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(arguments, "$arguments");
        Intrinsics.checkNotNullParameter(server, "$server");
        Intrinsics.checkNotNullParameter(builder, "$builder");
        AdsManager.Companion companion = AdsManager.Companion;
        // The branch depends on one read of isShowing from the shared AdsManager instance, taken
        // at click time.
        boolean adsEnabled = companion.getInstance().isShowing();
        boolean sameServer = false;
        if (adsEnabled) {
            int position = ServerListFragment.DEFAULT_POSITION;
            MainActivity activity = (MainActivity) fragment.hostActivity;
            if (activity != null) {
                // The callback carries both servers so the connection can be made after the ad.
                // With no host activity, nothing is scheduled and only the dialog closes.
                ConnectAfterAdCallback callback = new ConnectAfterAdCallback(fragment, arguments, currentServer, server);
                StringDecoder.decode(-52014013289863L);
                StringDecoder.decode(-52044078060935L);
                AdsManager manager = companion.getInstance();
                RewardedInterstitialAd rewardedAd = manager.getRewardedInterstitialAd();
                // If no rewarded ad is loaded, nothing plays and the callback runs at once; the
                // dialog is still dismissed.
                if (rewardedAd != null) {
                    rewardedAd.setFullScreenContentCallback(new InterstitialDismissCallback(manager, activity));
                    // The ad is read again after the full-screen callback is attached; if it is
                    // null by then, neither the ad nor the connect callback runs.
                    RewardedInterstitialAd loadedAd = manager.getRewardedInterstitialAd();
                    if (loadedAd != null) {
                        // The connect callback is handed to ListenerBridge together with the
                        // manager, instead of being invoked here.
                        loadedAd.show(activity, new ListenerBridge(manager, callback));
                    }
                } else {
                    callback.invoke();
                }
            }
        } else {
            Log.e("TAG", "No Ads");
            int position = ServerListFragment.DEFAULT_POSITION;
            MainActivity activity = (MainActivity) fragment.hostActivity;
            if (activity != null) {
                // The second argument is true unless currentServer is non-null and has the same id
                // as server: ids 3 and 3 give false, while ids 3 and 5 or a null current server
                // give true.
                activity.showHomeFragment(arguments,
                        !(currentServer != null && currentServer.getId() == server.getId() ? true : sameServer));
            }
        }
        // This runs on both branches, including when no activity is attached.
        builder.dismiss();
    }

    public AdWatchClickListener(ServerListFragment fragment, Bundle arguments, Server currentServer, Server server,
            AlertDialog builder) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.currentServer = currentServer;
        this.server = server;
        this.builder = builder;
    }
}
