/*
 * Acts as a singleton listener for Mobile Ads initialization. It first applies a request
 * configuration carrying the ids from AdsManager.testDeviceIds. It then writes one error-level log
 * line for each adapter in the status map, with the adapter's name, initialization state and
 * description.
 */
package app.sdk;

import android.util.Log;

import com.renvivel.vpn.helpers.AdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import text.StringDecoder;

public final class InitErrorLogger implements OnInitializationCompleteListener {
    public static final InitErrorLogger INSTANCE = new InitErrorLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
        StringDecoder.decode(-52177222047111L);
        // A new list is built on each call. A null testDeviceIds leaves it empty, so an empty test
        // device list is applied.
        ArrayList testDevices = new ArrayList<>();
        List<String> configuredIds = AdsManager.testDeviceIds;
        testDevices.clear();
        if(configuredIds != null) {
            testDevices.addAll(configuredIds);
        }
        StringDecoder.decode(-52207286818183L);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
        Map<String, AdapterStatus> map = initStatus.getAdapterStatusMap();
        for(String adapterName: map.keySet()) {
            AdapterStatus adapterStatus = map.get(adapterName);
            String tag = StringDecoder.decode(-52529409365383L);
            String format = StringDecoder.decode(-52555179169159L);
            Object[] args = new Object[3];
            args[0] = adapterName;
            Objects.requireNonNull(adapterStatus);
            args[1] = adapterStatus.getInitializationState();
            args[2] = adapterStatus.getDescription();
            // The format takes three arguments in order: adapter name, state and description.
            // Every adapter is logged at error level, including ones that initialized without
            // trouble.
            String message = String.format(format, Arrays.copyOf(args, 3));
            Log.e(tag, message);
        }
    }
}
