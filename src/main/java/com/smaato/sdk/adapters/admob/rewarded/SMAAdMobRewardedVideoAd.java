/*
 * Bridges a Smaato rewarded interstitial to a Google mediation rewarded ad. loadAd stores the load
 * callback, sets the mediation name and versions as static values on InterstitialBase, and starts
 * loading with this object as listener. Once loaded, a background thread waits until the ad can be
 * presented and then posts to the main thread. There onSuccess receives a MediationRewardedAd
 * whose show call displays the Smaato ad, and the returned MediationRewardedAdCallback gets the
 * open, impression, video, reward, close and click events. Errors and expiry become AdError
 * failures on the load callback, and onDestroy clears both callbacks so later events are dropped.
 */
package com.smaato.sdk.adapters.admob.rewarded;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import rewards.RewardItemFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SMAAdMobRewardedVideoAd implements EventListener {
    private static final String TAG = "SMAAdMobRewardedVideoAd";

    /**
     * Set in handleAdLoaded from onSuccess; while null (before load or after onDestroy), playback
     * events are ignored.
     */
    @Nullable
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * Held from loadAd until onDestroy; read by the load, error and expiry paths.
     */
    @Nullable
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;

    public SMAAdMobRewardedVideoAd() {}

    public void loadAd(@NonNull String adSpaceId,
                       @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Log.d(SMAAdMobRewardedVideoAd.TAG, "Loading Smaato rewarded video ad...");
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        // These are static setters on InterstitialBase rather than fields of a per-request object.
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoRewardedVideoAdapter");
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        RewardedInterstitial.loadAd(adSpaceId, this);
    }

    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationRewardedAdCallback = null;
    }

    @Override
    public void onAdError(@NonNull RewardedInterstitialAd rewardedInterstitialAd, @NonNull RewardedError rewardedError) {
        final String message = "Smaato rewarded video ad error. Error: " + rewardedError.toString();
        Log.d(TAG, message);
        // Errors raised after loading are also sent to the load callback's onFailure, using the
        // same mapping as load failures.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleAdError(rewardedError, message, callback));
    }

    @Override
    public void onAdStarted(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad opened.");
        Log.d(TAG, "Smaato rewarded video ad started.");
        // Reported in the order opened, impression, video start; each step checks the callback on
        // its own.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdOpened);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdImpression);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoStart);
    }

    @Override
    public void onAdReward(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad reward.");
        // Video completion is reported before the reward is granted.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoComplete);
        Objects.onNotNull(mediationRewardedAdCallback, callback -> rewardUser(callback));
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad loaded.");
        // The wait runs off the main thread on a new single-thread executor; shutdown lets the
        // submitted task finish and then lets the thread end.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> waitAndPost(rewardedInterstitialAd));
        executor.shutdown();
    }

    @Override
    public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
        final String message = "Smaato rewarded video ad failed to load. Error: " + rewardedRequestError.getRewardedError().toString();
        Log.d(TAG, message);
        // The load error is taken from the request error and mapped by createAdError.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleAdError(rewardedRequestError.getRewardedError(), message, callback));
    }

    @Override
    public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad expired.");
        // Expiry is always reported as an internal-error failure.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleTtlExpired("Smaato rewarded video ad expired.", callback));
    }

    @Override
    public void onAdClosed(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad closed.");
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdClosed);
    }

    @Override
    public void onAdClicked(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad clicked.");
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdClicked);
    }

    /**
     * Loops without pausing until the ad reports it can be presented, then hands off to the main
     * looper so onSuccess runs on the main thread.
     */
    private void waitAndPost(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        while (!rewardedInterstitialAd.isAvailableForPresentation()) ;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> dispatchLoaded(rewardedInterstitialAd));
    }

    private void dispatchLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
        // The callback is read on the main thread when the post runs, so an onDestroy before then
        // drops the success.
        Objects.onNotNull(mediationAdLoadCallback, callback -> handleAdLoaded(rewardedInterstitialAd, callback));
    }

    private void handleAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd,
                                @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // The MediationRewardedAd ignores the context it is given and shows the Smaato ad
        // directly.
        mediationRewardedAdCallback = callback.onSuccess(context -> rewardedInterstitialAd.showAd());
    }

    private void handleAdError(@NonNull RewardedError rewardedError, String message,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        AdError adError = createAdError(rewardedError, message);
        callback.onFailure(adError);
    }

    private void handleTtlExpired(String message,
                                  @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        AdError adError = new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, message, "com.smaato.android.sdk");
        callback.onFailure(adError);
    }

    /**
     * NETWORK_ERROR maps to network error, NO_AD_AVAILABLE to no fill and INVALID_REQUEST to
     * invalid request; INTERNAL_ERROR and any other value become ERROR_CODE_INTERNAL_ERROR, all
     * with the same domain string.
     */
    private AdError createAdError(@NonNull RewardedError rewardedError, @NonNull String errorMessage) {
        AdError adError;
        switch (rewardedError) {
            case NETWORK_ERROR:
                adError = new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
                break;
            case NO_AD_AVAILABLE:
                adError = new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMessage, "com.smaato.android.sdk");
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
     * The item from getDefaultRewardItem is passed unchanged to onUserEarnedReward.
     */
    private void rewardUser(@NonNull MediationRewardedAdCallback mediationRewardedAdCallback) {
        final RewardItem rewardItem = getDefaultRewardItem();
        mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
    }

    @NonNull
    private RewardItem getDefaultRewardItem() {
        return new RewardItemFactory(5);
    }
}
