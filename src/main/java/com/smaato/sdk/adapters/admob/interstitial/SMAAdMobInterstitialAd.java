/*
 * Loads a Smaato interstitial through the static Interstitial.loadAd, with this object as
 * listener, and relays its events to Google mediation callbacks. loadAd stores the load callback,
 * sets mediation metadata on InterstitialBase and starts the load. On onAdLoaded, a
 * MediationInterstitialAd is passed to onSuccess. Its show method displays the ad when given an
 * Activity, and the callback that onSuccess returns is kept for click, open, close and impression
 * events. Errors, load failures and expiry go through create or SMAAdError to onFailure on the
 * load callback, and onDestroy drops both callbacks.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/**
 * Smaato adapter interstitial ad wrapper.
 */
public class SMAAdMobInterstitialAd implements EventListener {
    private static final String TAG = SMAAdMobInterstitialAd.class.getSimpleName();
    /**
     * onAdLoaded does not clear this, so a later onAdError or onAdTTLExpired still calls onFailure
     * on it until onDestroy.
     */
    @Nullable
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Set from the value onSuccess returns, so click, open, close and impression events before
     * that point are dropped.
     */
    @Nullable
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    public static void notifyInterstitialLoaded(SMAAdMobInterstitialAd smaAdMobInterstitialAd, InterstitialAd interstitialAd, MediationAdLoadCallback callback) {
        smaAdMobInterstitialAd.setShowCallback(interstitialAd, callback);
    }


    public static void notifyInterstitialLoadFailed(SMAAdMobInterstitialAd smaAdMobInterstitialAd ,InterstitialRequestError error, String str, MediationAdLoadCallback callback) {
        smaAdMobInterstitialAd.failLoad(error, str, callback);
    }

    /**
     * Maps InterstitialError to AdRequest codes. AD_UNLOADED and INTERNAL_ERROR both become
     * ERROR_CODE_INTERNAL_ERROR, and any value not listed becomes ERROR_CODE_NO_FILL. For example,
     * NETWORK_ERROR gives ERROR_CODE_NETWORK_ERROR with str as the message.
     */
    private AdError create(@NonNull InterstitialError interstitialError, String str) {
        switch (interstitialError) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, str, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, str, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, str, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, str, "com.smaato.android.sdk");
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, str, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, str, "com.smaato.android.sdk");
        }
    }

    public static void notifyInterstitialError(SMAAdMobInterstitialAd smaAdMobInterstitialAd,
                                               InterstitialError error,
                                               String str,
                                               MediationAdLoadCallback callback) {
        smaAdMobInterstitialAd.failError(error, str, callback);
    }

    private void failError(InterstitialError error, String str, MediationAdLoadCallback callback) {
        callback.onFailure(create(error, str));
    }

    private void failLoad(InterstitialRequestError error, String str, MediationAdLoadCallback callback) {
        // The request error is unwrapped to its InterstitialError so that both failure paths share
        // the mapping in create.
        callback.onFailure(create(error.getInterstitialError(), str));
    }

    private void setShowCallback(InterstitialAd interstitialAd, MediationAdLoadCallback callback) {
        // The show lambda captures both the loaded ad and the load callback, and mediation calls
        // it with a Context when the ad is to be shown.
        mediationInterstitialAdCallback = (MediationInterstitialAdCallback) callback.onSuccess((MediationInterstitialAd) (context) -> {
            boolean whetherShow;
            // showAd needs an Activity, so any other Context, including null, takes the failure
            // branch.
            if(context instanceof Activity){
                whetherShow = true;
            }else {
                whetherShow = false;
            }

            if(whetherShow){
                interstitialAd.showAd((Activity) context);
            }else {
                String msg = "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects";
                Log.e(TAG, msg);
                // A show failure is reported through the captured load callback, not through
                // mediationInterstitialAdCallback.
                callback.onFailure(SMAAdError.createInvalidRequestError(msg));
            }
        });
    }

    public static void notifyInterstitialExpired(MediationAdLoadCallback callback) {
        failExpired("Smaato interstitial ad expired.", callback);
    }

    private static void failExpired(String string, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(SMAAdError.createInvalidRequestError(string));
    }

    public void loadAd(@NonNull String adspaceID,
                       @NonNull String parameter,
                       @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        Log.d(TAG, "Load Smaato interstitial ad...");
        mediationAdLoadCallback = callback;

        // Mediation metadata is set through static calls on InterstitialBase rather than on this
        // instance, and before the load starts.
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");
        // The outcome arrives through this object's listener methods rather than as a return
        // value.
        Interstitial.loadAd(adspaceID, this);
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad clicked.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad closed.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdClosed);
    }

    @Override
    public void onAdError(@NonNull InterstitialAd interstitialAd,
                          @NonNull InterstitialError interstitialError) {
        String str = "Smaato interstitial ad failed to load. Error: " + interstitialError.toString();
        Log.d(TAG, str);
        // Errors reported by the ad are routed to the load callback and mapped by create.
        Objects.onNotNull(mediationAdLoadCallback, (mac) -> failError(interstitialError, str, mac));
    }

    @Override
    public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
        String str = "Smaato interstitial ad failed to load. Error: " + interstitialRequestError.getInterstitialError().toString();
        Log.d(TAG, str);
        Objects.onNotNull(mediationAdLoadCallback, (mac) -> failLoad(interstitialRequestError, str, mac));

    }

    @Override
    public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad impressed.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdImpression);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad loaded.");
        // Success goes through setShowCallback, which stores the callback that the click, open,
        // close and impression events use.
        Objects.onNotNull(mediationAdLoadCallback, (mac) -> notifyInterstitialLoaded(this, interstitialAd, mac));
    }

    @Override
    public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad opened.");
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdOpened);
    }

    @Override
    public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad expired.");
        // Expiry becomes an invalid-request failure on the load callback.
        Objects.onNotNull(mediationAdLoadCallback, SMAAdMobInterstitialAd::notifyInterstitialExpired);
    }

    public void onDestroy() {
        // Only the callbacks are cleared, so later Smaato events do nothing, because every
        // listener method forwards through Objects.onNotNull.
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }
}
