/*
 * Two banner ad slots, large and MREC, that both use the configured AdMob unit id and show nothing
 * when the current premium state marks the user as premium.
 */
package co.garrebex.remote.samsungtv.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import co.garrebex.mladkit.component.BannerAdLargeComponent
import co.garrebex.mladkit.component.BannerAdMRECComponent
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState

@Composable
fun BannerAdLargeView() {
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Returning early emits no ad component at all for premium users.
    if (isPremium) {
        return
    }

    BannerAdLargeComponent(
        adUnitId = AppEnvConfig.bannerAdIdAdmob,
    )
}

@Composable
fun BannerAdMRECView() {
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    if (isPremium) return

    // This uses the same unit id as the large banner; only the ad format differs.
    BannerAdMRECComponent(
        adUnitId = AppEnvConfig.bannerAdIdAdmob
    )
}
