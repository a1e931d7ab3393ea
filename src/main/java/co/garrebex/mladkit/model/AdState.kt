/*
 * Typed holders for the single loaded ad each full-screen format keeps; ad is mutable so
 * PopupAdHelper can fill it and the loaders can clear it after a show.
 */
package co.garrebex.mladkit.model

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * The loaded ad a loader shows next; null when none is ready.
 */
abstract class AdState<T>(var ad: T?)

class InterstitialAdState(ad: InterstitialAd? = null, var showing: Boolean = false) :
    AdState<InterstitialAd>(ad)

/**
 * isAppFromBackground is set when the app goes to the background, so the next start shows an app
 * open ad.
 */
class AppOpenAdState(ad: AppOpenAd? = null, var isAppFromBackground: Boolean = false) :
    AdState<AppOpenAd>(ad)

/**
 * RewardedAdLoader sets showing while the ad is on screen.
 */
class RewardedAdState(ad: RewardedAd? = null, var showing: Boolean = false) :
    AdState<RewardedAd>(ad)
