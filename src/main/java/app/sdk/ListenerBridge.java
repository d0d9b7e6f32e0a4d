/*
 * Handles the earned-reward event by checking both fields, setting the manager's rewarded
 * interstitial ad to null and then invoking the callback. Both fields are cast on every call, so
 * they must hold an AdsManager and a Function0.
 */
package app.sdk;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.renvivel.vpn.helpers.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import text.StringDecoder;

/**
 * The reward listener of a rewarded ad: owner is the AdsManager, payload the action that the
 * reward runs.
 */
public final class ListenerBridge implements OnUserEarnedRewardListener {
    public final Object owner;
    public final Object payload;

    public ListenerBridge(Object p, Object co) {
        this.owner = p;
        this.payload = co;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        AdsManager manager = (AdsManager) owner;
        Function0<Unit> callback = (Function0<Unit>) payload;
        AdsManager.Companion companion = AdsManager.Companion;
        Intrinsics.checkNotNullParameter(manager, StringDecoder.decode(-56695527642503L));
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(-56725592413575L));
        StringDecoder.decode(-56768542086535L);
        // The ad reference is already null when the callback runs. A null owner or payload makes
        // checkNotNullParameter throw before either step.
        manager.setRewardedInterstitialAd(null);
        callback.invoke();
    }
}
