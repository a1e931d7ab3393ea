/*
 * Loads and shows rewarded ads in the same way as the app open loader, plus a showing flag and a
 * reward hook. load passes the SDK result to the waterfall listener and then to the kit listener.
 * showAd installs callbacks on the stored ad and keeps state.showing true from the moment the ad
 * is on screen until it is dismissed or fails. Every reward earned during the show goes to the
 * callback set by setOnReward.
 */
package co.garrebex.mladkit.loader

import android.app.Activity
import android.content.Context
import co.garrebex.mladkit.base.IAdLoader
import co.garrebex.mladkit.base.IntOnAdLoadListener
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.RewardedAdState
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdRewardedItem
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads and shows AdMob rewarded ads; the reward earned while one shows goes to the setOnReward
 * callback.
 */
class RewardedAdLoader(
    private val context: Context,
    private val state: RewardedAdState = RewardedAdState(),
    private val adRequest: AdRequest? = null,
    adListener: AdmobAdListener
) : IAdLoader(state, adListener) {
    /**
     * Held across shows: setOnReward replaces it, nothing in this class clears it, and with none
     * set an earned reward is dropped.
     */
    private var onReward: ((AdRewardedItem) -> Unit)? = null

    fun setOnReward(onReward: (AdRewardedItem) -> Unit) {
        this.onReward = onReward
    }

    /**
     * A null adRequest builds a default request on every attempt.
     */
    override fun load(adId: String, listener: IntOnAdLoadListener) {
        RewardedAd.load(
            context,
            adId,
            adRequest ?: AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The waterfall listener goes first so the next unit id is tried; the kit
                    // listener only records the failure.
                    listener.onAdFailToLoad(loadAdError)
                    adListener?.onAdFailedToLoad(AdType.RewardedAd, AdSource.Admob, adId, loadAdError)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    listener.onAdLoadSuccess(ad)
                    adListener?.onAdLoaded(AdType.RewardedAd, AdSource.Admob, adId)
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
        // Taken from the loaded ad, so events name the unit that filled.
        val adId = ad.adUnitId
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Both the ad and the showing flag are cleared before onCompleted, so code run on
                // Closed sees the state as free.
                state.ad = null
                state.showing = false
                onCompleted?.invoke(AdDisplayStatus.Closed)
                adListener?.onAdClosed(AdType.RewardedAd, AdSource.Admob, adId)
            }

            override fun onAdClicked() {
                adListener?.onAdClicked(AdType.RewardedAd, AdSource.Admob, adId)
            }

            // A failed show reaches only onCompleted; no kit listener event fires.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                state.ad = null
                state.showing = false
                onCompleted?.invoke(AdDisplayStatus.Failed)
            }

            override fun onAdImpression() {
                adListener?.onAdImpression(AdType.RewardedAd, AdSource.Admob, adId)
            }

            override fun onAdShowedFullScreenContent() {
                // showing becomes true only here, once the SDK reports the ad on screen.
                state.showing = true
                onCompleted?.invoke(AdDisplayStatus.Opened)
                adListener?.onAdOpened(AdType.RewardedAd, AdSource.Admob, adId)
            }
        }
        ad.onPaidEventListener = OnPaidEventListener { adValue ->
            adListener?.onPaidEvent(AdType.RewardedAd, AdSource.Admob, adId, adValue)
        }
        // The SDK's reward is copied into the kit's AdRewardedItem, keeping its type and amount
        // unchanged.
        ad.show(activity) { rewardItem ->
            onReward?.invoke(AdRewardedItem(rewardItem.type, rewardItem.amount))
        }
    }
}
