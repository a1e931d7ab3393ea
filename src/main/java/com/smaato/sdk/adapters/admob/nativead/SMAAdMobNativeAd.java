/*
 * Loads a Smaato native ad for Google mediation. loadAd keeps the load callback and starts a
 * request with this object as listener. On success the renderer is wrapped in
 * AdMobUnifiedAdMapper, and the MediationNativeAdCallback returned by onSuccess later receives
 * clicks and impressions. Impressions that arrive before the mapper's trackViews are only noted in
 * impressed, then reported on the main thread once enableImpressionReport runs. Load failures and
 * TTL expiry become AdError failures on the load callback, and onDestroy clears both callbacks so
 * later events reach nothing.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.HandlerCompat;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

public class SMAAdMobNativeAd implements NativeAd.Listener {
    private static final String TAG = "SMAAdMobNativeAd";

    /**
     * Filled by static injection and may still be null when logWarning first runs.
     */
    @Inject
    private static Logger logger;
    /**
     * Main-thread handler used to post the deferred impression report.
     */
    private final Handler handler = HandlerCompat.create(Looper.getMainLooper());
    /**
     * Passed to NativeAd.loadAd; resumed on each impression and destroyed in onDestroy.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter(this);

    /**
     * Set only from onSuccess in handleAdLoaded; while null (before load or after onDestroy),
     * clicks and impressions are dropped.
     */
    @Nullable
    private MediationAdCallback mediationAdCallback;
    @Nullable
    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;

    /**
     * Stays true until the mapper's trackViews calls enableImpressionReport; until then
     * impressions only set impressed.
     */
    private boolean deferImpressionReport = true;
    private boolean impressed = false;

    public void loadAd(@NonNull String adSpaceId,
                       boolean shouldReturnUrls,
                       @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        // The adapter and network versions are fixed strings; shouldReturnUrls asks the SDK for
        // URLs on image assets.
        final NativeAdRequest nativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(adSpaceId)
                .mediationAdapterVersion("20.3.0")
                .mediationNetworkSdkVersion("20.3.0")
                .mediationNetworkName("SMAAdMobSmaatoNativeAdapter")
                .shouldReturnUrlsForImageAssets(shouldReturnUrls)
                .build();
        NativeAd.loadAd(lifecycle, nativeAdRequest, this);
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd, @NonNull NativeAdRenderer nativeAdRenderer) {
        // After onDestroy the load callback is null, and a late load result is ignored.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleAdLoaded(nativeAdRenderer, callback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull NativeAd nativeAd, @NonNull NativeAdError error) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleAdFailedToLoad(error, "NativeAd failed to load.", callback));
        logWarning("NativeAd failed to load.");
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        Log.d(TAG, "Smaato native ad clicked.");
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdClicked);
    }

    @Override
    public void onAdImpressed(@NonNull NativeAd nativeAd) {
        lifecycle.onResume();
        // Example: an impression before trackViews sets impressed and reports nothing, and the
        // later trackViews posts the report; an impression after trackViews is reported here at
        // once.
        if (deferImpressionReport) {
            this.impressed = true;
        } else {
            Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression);
        }
    }

    @Override
    public void onTtlExpired(@NonNull NativeAd nativeAd) {
        // Expiry goes to the load callback's onFailure as an internal error whenever that callback
        // is still set.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleTtlExpired("NativeAd expired.", callback));
        logWarning("NativeAd expired.");
    }

    private void enableImpressionReport() {
        this.deferImpressionReport = false;
        if (this.impressed) {
            // The callback is read when the posted task runs, so an onDestroy between post and run
            // drops the report.
            handler.post(() -> Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression));
        }
    }

    /**
     * After this, every listener method finds null callbacks, so nothing more is forwarded to
     * AdMob.
     */
    public void onDestroy() {
        lifecycle.onDestroy();
        this.mediationAdCallback = null;
        this.mediationAdLoadCallback = null;
    }

    private void handleAdLoaded(@NonNull NativeAdRenderer nativeAdRenderer,
                                @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {

        // Keeping the returned callback is what lets onAdClicked and onAdImpressed reach AdMob.
        mediationAdCallback = callback.onSuccess(new AdMobUnifiedAdMapper(nativeAdRenderer, this::enableImpressionReport));
    }

    private void handleTtlExpired(String errorMessage,
                                  @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        AdError adError = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
        callback.onFailure(adError);
    }

    private void handleAdFailedToLoad(@NonNull NativeAdError error, @NonNull String errorMessage,
                                      @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        final AdError adError = createAdError(error, errorMessage);
        callback.onFailure(adError);
    }

    /**
     * NETWORK_ERROR and INVALID_REQUEST get their matching AdRequest codes; INTERNAL_ERROR and any
     * other value fall through to ERROR_CODE_INTERNAL_ERROR. Every error carries the same domain
     * string.
     */
    private AdError createAdError(@NonNull NativeAdError error, @NonNull String errorMessage) {
        AdError adError;

        switch (error) {
            case NETWORK_ERROR:
                adError = new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
                break;
            case INVALID_REQUEST:
                adError = new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMessage, "com.smaato.android.sdk");
                break;
            case INTERNAL_ERROR:
            default:
                adError = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
        }
        return adError;
    }

    /**
     * If injection still leaves logger null, the warning is dropped without any error.
     */
    private static void logWarning(String message) {
        if (logger == null) { // static injection may not have run yet
            AndroidsInjector.injectStatic(SMAAdMobNativeAd.class);
        }
        if (logger != null) {
            logger.warning(LogDomain.ADMOB, message);
        }
    }
}
