/*
 * Public surface of the ad kit. init takes the config, optional tracking and mediations, a debug
 * flag, and reports a Boolean through onCompleted. The show calls suspend and report what happened
 * through AdDisplayStatus callbacks.
 */
package co.garrebex.mladkit_core.model

import android.app.Activity
import android.content.Context
import co.garrebex.mladkit_core.listener.TrackingAdListener

interface MLAdKitInterface {
    fun init(
        context: Context,
        adConfig: AdConfig,
        trackingAdListener: TrackingAdListener?,
        mediations: List<MLAdMediation> = emptyList(),
        isDebug: Boolean = false,
        onCompleted: (Boolean) -> Unit
    )

    fun preloadAds()
    fun preloadAds(loadAdRequest: LoadAdRequest)
    fun preloadFirstAppOpenAd()
    fun registerBackgroundAppOpenAd()
    fun unregisterBackgroundAppOpenAd()
    fun preventShowAppOpenAd()
    suspend fun forceShowFirstAppOpenAd(onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    suspend fun forceShowFirstAppOpenAd(timeout: Long, onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    suspend fun showInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    suspend fun forceShowInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    /**
     * Unlike the other show calls, onCompleted is required here, and onRewarded receives each
     * AdRewardedItem earned.
     */
    suspend fun showRewardedAd(onCompleted: (AdDisplayStatus) -> Unit, onRewarded: (AdRewardedItem) -> Unit)
    suspend fun forceShowRewardedAd(onCompleted: (AdDisplayStatus) -> Unit, onRewarded: (AdRewardedItem) -> Unit)
    fun showTestMode()
    fun updateActivity(activity: Activity)
}
