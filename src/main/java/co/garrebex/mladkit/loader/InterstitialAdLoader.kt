/*
 * Loads and shows AdMob interstitials and reports each step to two parties: the per-call listener
 * or completion callback, and the adListener inherited from IAdLoader. load requests an ad and
 * hands the result to its listener, but it does not write state.ad itself. showAd reads state.ad,
 * attaches callbacks and shows it. state.showing is set while the ad is on screen, and both fields
 * are cleared once it is dismissed or fails to show.
 */
package co.garrebex.mladkit.loader

import android.app.Activity
import android.content.Context
import co.garrebex.mladkit.base.IAdLoader
import co.garrebex.mladkit.base.IntOnAdLoadListener
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.InterstitialAdState
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoader(
    private val context: Context,
    private val state: InterstitialAdState = InterstitialAdState(),
    private val adRequest: AdRequest? = null,
    listener: AdmobAdListener
) : IAdLoader(state, listener) {

    override fun load(adId: String, listener: IntOnAdLoadListener) {
        InterstitialAd.load(
            context,
            adId,
            adRequest ?: AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // The per-call listener hears of the result before adListener does.
                    listener.onAdFailToLoad(error)
                    adListener?.onAdFailedToLoad(AdType.InterstitialAd, AdSource.Admob, adId, error)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    listener.onAdLoadSuccess(ad)
                    adListener?.onAdLoaded(AdType.InterstitialAd, AdSource.Admob, adId)
                }
            }
        )
    }

    override fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val ad = state.ad
        if (ad != null) {
            // The unit id is copied into a local so callbacks can still report it after state.ad
            // is cleared.
            val adId = ad.adUnitId
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Clearing the ad on dismissal or failure stops a used interstitial from being
                    // shown again; onCompleted can therefore fire twice per show, Opened and then
                    // Closed.
                    state.ad = null
                    state.showing = false
                    onCompleted?.invoke(AdDisplayStatus.Closed)
                    adListener?.onAdClosed(
                        adType = AdType.InterstitialAd,
                        adSrc = AdSource.Admob,
                        adId = adId
                    )
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    adListener?.onAdClicked(AdType.InterstitialAd, AdSource.Admob, adId = adId)
                }

                // A failed show reports Failed to onCompleted only; adListener hears nothing here.
                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    super.onAdFailedToShowFullScreenContent(error)
                    state.ad = null
                    state.showing = false
                    onCompleted?.invoke(AdDisplayStatus.Failed)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    adListener?.onAdImpression(AdType.InterstitialAd, AdSource.Admob, adId)
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    state.showing = true
                    onCompleted?.invoke(AdDisplayStatus.Opened)
                    adListener?.onAdOpened(AdType.InterstitialAd, AdSource.Admob, adId)
                }
            }
            // Both callbacks are attached before show, so events from this showing reach the
            // listeners.
            ad.onPaidEventListener = OnPaidEventListener { adValue ->
                adListener?.onPaidEvent(AdType.InterstitialAd, AdSource.Admob, adId, adValue)
            }
            ad.show(activity)
        } else {
            // With no ad in state, Failed is reported at once and no SDK callback follows.
            onCompleted?.invoke(AdDisplayStatus.Failed)
        }
    }
}
