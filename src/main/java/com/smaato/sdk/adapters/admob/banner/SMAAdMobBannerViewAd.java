/*
 * Loads a Smaato banner through a BannerView and relays its events to Google mediation callbacks.
 * loadAd keeps the load callback, builds the view with auto-reload disabled and this object as its
 * listener, then starts the request. onAdLoaded hands the view to the load callback and keeps the
 * banner callback it returns for clicks and impressions. Load failures and expiry become onFailure
 * calls through createAdError or SMAAdError. onDestroy detaches and destroys the view and clears
 * every reference.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

/**
 * Smaato adapter banner ad wrapper.
 */
public class SMAAdMobBannerViewAd implements BannerView.EventListener {
    private static final String TAG = SMAAdMobBannerViewAd.class.getSimpleName();
    /**
     * Held from loadAd until a successful load, then cleared in onAdLoaded, so later expiry or
     * failure events no longer reach it.
     */
    @Nullable
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    /**
     * Set only from the value onSuccess returns, so click and impression events that arrive before
     * a successful load are dropped.
     */
    @Nullable
    private MediationBannerAdCallback bannerAdCallback;
    /**
     * Created by loadAd and released by onDestroy.
     */
    BannerView bannerView;

    public static void notifyBannerExpired(MediationAdLoadCallback callback) {
        failExpired("Smaato banner ad expired.", callback);
    }

    public static void notifyBannerLoadFailed(@NonNull BannerError error, String tag, MediationAdLoadCallback callback) {
        failLoad(error, tag, callback);
    }

    /**
     * Maps the three listed BannerError values to matching AdRequest codes and every other value
     * to ERROR_CODE_INTERNAL_ERROR. For example, NO_AD_AVAILABLE becomes ERROR_CODE_NO_FILL, with
     * the tag as the message.
     */
    public static AdError createAdError(@NonNull BannerError error, String tag) {
        switch (error) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, tag, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, tag, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, tag, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, tag, "com.smaato.android.sdk");
        }
    }

    public static void notifyBannerLoaded(SMAAdMobBannerViewAd smaAdMobBannerViewAd, BannerView bannerView, MediationAdLoadCallback callback) {
        smaAdMobBannerViewAd.setBannerCallback(bannerView, callback);
    }

    private static void failLoad(@NonNull BannerError error, String tag, MediationAdLoadCallback callback) {
        callback.onFailure(createAdError(error, tag));
    }

    private void setBannerCallback(BannerView bannerView, MediationAdLoadCallback callback) {
        // The loaded view is handed over as a MediationBannerAd whose getView returns it, and the
        // callback that onSuccess returns is kept for later events.
        bannerAdCallback = (MediationBannerAdCallback) callback.onSuccess((MediationBannerAd) () -> bannerView);
    }

    private static void failExpired(String string, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(SMAAdError.createInvalidRequestError(string));
    }

    public void loadAd(@NonNull String adspaceID,
                       @NonNull BannerAdSize bannerAdSize,
                       @NonNull Context rawContext,
                       @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        mediationAdLoadCallback = callback;
        bannerView = new BannerView(rawContext);
        // With auto-reload disabled, the view fetches an ad only through the loadAd call below.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        // The listener is attached before loading so that onAdLoaded and onAdFailedToLoad reach
        // this object.
        bannerView.setEventListener(this);
        Log.d(TAG, "Load Smaato banner ad...");
        bannerView.setMediationAdapterVersion("20.3.0");

        Log.i("GoogleApiAvailability", "20.3.0");

        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");

        bannerView.loadAd(adspaceID, bannerAdSize);
    }

    @Override
    public void onAdClicked(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad clicked.");
        // Mediation receives a click as three reports, in this order: a click, then leaving the
        // application, then opening.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdOpened);
    }

    @Override
    public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError error) {
        String str = "Smaato banner ad failed to load. Error: " + error.toString();
        Log.e(TAG, str);
        // The logged text doubles as the AdError message.
        Objects.onNotNull(mediationAdLoadCallback, mac -> failLoad(error, str, mac));
    }

    @Override
    public void onAdLoaded(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad loaded.");
        Objects.onNotNull(mediationAdLoadCallback, mac -> notifyBannerLoaded(this, bannerView, mac));
        // Clearing after forwarding means the load callback receives success at most once per
        // loadAd.
        mediationAdLoadCallback = null;
    }

    @Override
    public void onAdTTLExpired(@NonNull BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad expired.");
        // Expiry is reported as an invalid-request failure, but only while the load callback is
        // still held, which is no longer the case after onAdLoaded.
        Objects.onNotNull(mediationAdLoadCallback, SMAAdMobBannerViewAd::notifyBannerExpired);
    }

    @Override
    public void onAdImpression(@NonNull BannerView bannerView) {
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdImpression);
    }

    public void onDestroy() {
        if (bannerView != null) {
            // The listener is detached before destroy so that teardown cannot call back into this
            // object.
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }
}
