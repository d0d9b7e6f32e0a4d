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

import client.AdsClient;
import client.ReadyStatus;
import runtime.NullChecks;
import text.StringDecoder;

/**
 * Stateless listener shared through INSTANCE.
 */
public final class InitErrorLogger implements init.InitListener {
    public static final InitErrorLogger INSTANCE = new InitErrorLogger();

    @Override
    public final void initializeAdapters(init.InitStatus initStatus) {
        StringDecoder.decode(-52177222047111L);
        ArrayList testDevices = new ArrayList<>();
        List<String> configuredIds = AdsManager.testDeviceIds;
        // The list is rebuilt on every call. A null testDeviceIds leaves it empty.
        testDevices.clear();
        if(configuredIds != null) {
            testDevices.addAll(configuredIds);
        }
        ads.RequestSettings settings = new ads.RequestSettings(-1, -1, null, testDevices);
        StringDecoder.decode(-52207286818183L);
        AdsClient adsClient = AdsClient.getInstance();
        Objects.requireNonNull(adsClient);
        // The settings are swapped while holding the client's lock, so other code that takes the
        // lock sees either the old or the new object.
        synchronized(adsClient.lock) {
            ads.RequestSettings previous = adsClient.settings;
            adsClient.settings = settings;
            if(adsClient.delegate != null) {
                Objects.requireNonNull(previous);
            }
        }
        status.StatusImpl statusImpl = (status.StatusImpl)initStatus;
        Map map;
        switch(statusImpl.kind) {
            // Kind 4 carries no adapter map, so a single ReadyStatus entry for MobileAds is made
            // up. Any other kind uses its data as the map.
            case 4: {
                HashMap statusMap = new HashMap<>();
                map = statusMap;
                statusMap.put("com.google.android.gms.ads.MobileAds", new ReadyStatus());
                break;
            }
            default:
                map = (Map)statusImpl.data;
                break;
        }
        NullChecks.checkExpressionNotNull(map, StringDecoder.decode(-52426330150279L));
        // Logs one error-level line per adapter with its name, state and description.
        for(String adapterName: (Set<String>)map.keySet()) {
            init.AdapterStatus adapterStatus = (init.AdapterStatus)map.get(adapterName);
            String tag = StringDecoder.decode(-52529409365383L);
            String format = StringDecoder.decode(-52555179169159L);
            Object[] args = new Object[3];
            args[0] = adapterName;
            // A null status for an adapter throws here and stops logging the remaining adapters.
            NullChecks.checkNotNull(adapterStatus);
            args[1] = adapterStatus.state();
            args[2] = adapterStatus.description();
            String message = String.format(format, Arrays.copyOf(args, 3));
            NullChecks.checkExpressionNotNull(message, StringDecoder.decode(-52757042632071L));
            Log.e(tag, message);
        }
    }
}
