/*
 * Loads and shows app open ads. load asks the SDK for one ad per unit id and passes the result
 * first to the waterfall listener, then to the kit-wide listener. showAd wires the SDK callbacks
 * onto the stored ad and then shows it. The stored ad is cleared on dismiss or on a failed show,
 * so PopupAdHelper.loadAd, which skips while an ad is stored, can fetch the next one.
 */
package co.garrebex.mladkit.loader

import android.app.Activity
import android.content.Context
import co.garrebex.mladkit.base.IAdLoader
import co.garrebex.mladkit.base.IntOnAdLoadListener
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.AppOpenAdState
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads and shows AdMob app open ads, the same way InterstitialAdLoader does for interstitials.
 */
class OpenAdLoader(
    private val context: Context,
    private val state: AppOpenAdState = AppOpenAdState(),
    private val adRequest: AdRequest? = null,
    adListener: AdmobAdListener
) : IAdLoader(state, adListener) {

    override fun load(adId: String, listener: IntOnAdLoadListener) {
        // A null adRequest means a fresh default request is built for every load attempt.
        AppOpenAd.load(
            context,
            adId,
            adRequest ?: AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The waterfall listener goes first so PopupAdHelper can move on to the next
                    // unit id; the kit listener only reports.
                    listener.onAdFailToLoad(loadAdError)
                    adListener?.onAdFailedToLoad(AdType.AppOpenAd, AdSource.Admob, adId, loadAdError)
                }

                override fun onAdLoaded(ad: AppOpenAd) {
                    listener.onAdLoadSuccess(ad)
                    adListener?.onAdLoaded(AdType.AppOpenAd, AdSource.Admob, adId)
                }
            }
        )
    }

    override fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val ad = state.ad
        if (ad == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }
        // The unit id is read from the loaded ad itself, so every event names the unit that
        // actually filled in the waterfall.
        val adId = ad.adUnitId
        // Callbacks are set just before show so they report to this call's onCompleted; a later
        // showAd on the same ad replaces them.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing before onCompleted runs means a loadAd started from the Closed callback
                // sees no stored ad and is not skipped.
                state.ad = null
                onCompleted?.invoke(AdDisplayStatus.Closed)
                adListener?.onAdClosed(AdType.AppOpenAd, AdSource.Admob, adId)
            }

            override fun onAdClicked() {
                adListener?.onAdClicked(AdType.AppOpenAd, AdSource.Admob, adId)
            }

            // A failed show reaches only onCompleted; the kit listener gets no event for it.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                state.ad = null
                onCompleted?.invoke(AdDisplayStatus.Failed)
            }

            override fun onAdImpression() {
                adListener?.onAdImpression(AdType.AppOpenAd, AdSource.Admob, adId)
            }

            // onCompleted hears Opened before the kit listener's onAdOpened, the same order used
            // on close.
            override fun onAdShowedFullScreenContent() {
                onCompleted?.invoke(AdDisplayStatus.Opened)
                adListener?.onAdOpened(AdType.AppOpenAd, AdSource.Admob, adId)
            }
        }
        // Each paid event is forwarded with the unit id captured above.
        ad.onPaidEventListener = OnPaidEventListener { adValue ->
            adListener?.onPaidEvent(AdType.AppOpenAd, AdSource.Admob, adId, adValue)
        }
        ad.show(activity)
    }
}
