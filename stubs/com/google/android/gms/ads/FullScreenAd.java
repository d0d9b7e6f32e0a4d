// Stand-in (see MobileAds): what the full-screen ad kinds share. A load posts the ad to its
// callback on the main thread; show runs shown, the reward (rewarded kinds) and dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    /**
     * All of this happens at once on the calling thread; the SDK shows a real ad and reports these
     * events as they happen.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (callback != null) callback.onAdShowedFullScreenContent();
        if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
