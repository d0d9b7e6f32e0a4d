// Stand-in for the Google Mobile Ads SDK (AdMob), which is not served here: initialising
// completes at once, loads deliver an ad to their callback, and showing an ad runs its
// full-screen callbacks in order. No network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            @Override public State getInitializationState() { return State.READY; }
            @Override public String getDescription() { return "ready"; }
            @Override public int getLatency() { return 0; }
        };
        InitializationStatus status = () -> Collections.singletonMap(MobileAds.class.getName(), ready);
        // The listener runs synchronously with one ready adapter; the SDK initialises in the
        // background and calls back afterwards.
        if (listener != null) listener.onInitializationComplete(status);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
