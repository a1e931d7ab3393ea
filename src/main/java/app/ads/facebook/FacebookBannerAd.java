/*
 * Bridges a Facebook Audience Network banner's listener events into Google Mobile Ads mediation
 * callbacks. When the banner loads, it reports success to the load callback and keeps the banner
 * callback that call returns. Later click and impression events are forwarded only once that
 * callback exists. An error is converted to a Google AdError, logged and reported as a load
 * failure.
 */
package app.ads.facebook;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class FacebookBannerAd implements MediationBannerAd, AdListener {
   public AdView adView;
   public FrameLayout adContainer;
   public MediationBannerAdCallback bannerCallback;
   public final MediationAdLoadCallback loadCallback;

   public FacebookBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback loadCallback, i5.b_2 factory) {
      this.loadCallback = loadCallback;
   }

   @Override
   public final View getView() {
      return this.adContainer;
   }

   @Override
   public final void onAdClicked(Ad ad) {
      // A click that arrives before onAdLoaded has set the callback is dropped, because the null
      // check guards all three reports.
      MediationAdCallback callback = this.bannerCallback;
      if (callback != null) {
         callback.reportAdClicked();
         // One click is reported as three events, in this order: clicked, then opened, then left
         // application.
         this.bannerCallback.onAdOpened();
         this.bannerCallback.onAdLeftApplication();
      }
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      // onSuccess hands back the callback used by the click and impression handlers, so until this
      // runs those events go nowhere.
      this.bannerCallback = (MediationBannerAdCallback)this.loadCallback.onSuccess(this);
   }

   @Override
   public final void onError(Ad ad, AdError error) {
      // The Facebook error is converted first so that the logged message and the failure passed to
      // the load callback describe the same error.
      com.google.android.gms.ads.AdError adError = FacebookMediationAdapter.getAdError(error);
      Log.w(FacebookMediationAdapter.TAG, adError.getMessage());
      this.loadCallback.onFailure(adError);
   }

   @Override
   public final void onLoggingImpression(Ad ad) {
      MediationAdCallback callback = this.bannerCallback;
      if (callback != null) {
         callback.reportAdImpression();
      }
   }
}
