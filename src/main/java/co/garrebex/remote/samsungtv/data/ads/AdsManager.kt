/*
 * Top-level wrappers that pass ad actions to MLAdKit, plus a composable that shows a banner unless
 * the user is premium.
 */
package co.garrebex.remote.samsungtv.data.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import co.garrebex.mladkit.component.BannerAdComponent
import co.garrebex.remote.samsungtv.base.MLAdKit
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState

@Composable
fun BannerAds() {
    // The flag comes from the composition local, so a premium change recomposes this function and
    // removes the banner.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Premium users see no banner
    if (isPremium) return
    BannerAdComponent(AppEnvConfig.bannerAdIdAdmob)
}

fun preventOpenAds() {
    MLAdKit.preventShowAppOpenAd()
}

/**
 * Makes the same call as preventOpenAds, so either name has the same effect.
 */
fun preventShowAppOpenAd() {
    MLAdKit.preventShowAppOpenAd()
}

/**
 * Suspends its caller for as long as MLAdKit.showInterstitialAd suspends.
 */
suspend fun showInterstitialAds() {
    MLAdKit.showInterstitialAd()
}

fun unregisterBackgroundAppOpenAd() {
    MLAdKit.unregisterBackgroundAppOpenAd()
}
