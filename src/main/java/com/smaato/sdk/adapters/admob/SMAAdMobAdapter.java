/*
 * Reports the Smaato SDK and adapter versions to the Google Mobile Ads mediation framework,
 * completes initialization at once, and reads the ad space id from an ad request's server
 * parameters. The SDK version is parsed once, when the class loads, from a fixed string, and the
 * adapter version is fixed at 1.0.0. The static onDestroy forwards to DestroyActionsList.destroy.
 */
package com.smaato.sdk.adapters.admob;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.smaato.sdk.core.util.TextUtils;

import java.util.List;
import java.util.Map;

public class SMAAdMobAdapter extends Adapter {
    private static final String TAG = SMAAdMobAdapter.class.getSimpleName();
    /**
     * Static initializers run in textual order, so TAG, declared above, is already set if
     * createVersionInfo logs a failure.
     */
    private static final VersionInfo SDK_VERSION = createVersionInfo();
    private static final VersionInfo ADAPTER_VERSION = new VersionInfo(1, 0, 0);

    @NonNull
    private static VersionInfo createVersionInfo() {
        String fullVersion = "22.7.1";
        try {
            // The dot is escaped because split takes a regex: "22.7.1" splits into 22, 7 and 1,
            // giving VersionInfo(22, 7, 1), and any parse failure or missing part yields 0.0.0.
            String[] splits = fullVersion.split("\\.");
            return new VersionInfo(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2]));
        } catch (Exception e) {
            Log.d(TAG, "Invalid version name:" + fullVersion);
            return new VersionInfo(0, 0, 0);
        }
    }

    @NonNull
    public VersionInfo getSDKVersionInfo() {
        return SDK_VERSION;
    }

    @NonNull
    public VersionInfo getVersionInfo() {
        return ADAPTER_VERSION;
    }

    @Override
    public void initialize(@NonNull Context rawContext,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> list) {
        // Success is signalled synchronously, and the configuration list is not read.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    public static void onDestroy() {
        DestroyActionsList.destroy();
    }

    @Nullable
    public String extractAdspaceId(MediationAdConfiguration mediationConfiguration) {
        // The "parameter" server value is parsed as a query string, so "adspaceid=123" still
        // yields "123" through the case-insensitive map, and a missing key returns null.
        String query = mediationConfiguration.getServerParameters().getString("parameter");
        Map<String, String> map = TextUtils.parseQueryToCaseInsensitiveMap(query);
        return map.get("adSpaceId");
    }

    @NonNull
    public String getSmaatoAdapterVersion() {
        return "22.7.1";
    }
}
