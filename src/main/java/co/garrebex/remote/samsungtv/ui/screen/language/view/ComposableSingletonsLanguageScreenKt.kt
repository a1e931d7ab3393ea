package co.garrebex.remote.samsungtv.ui.screen.language.view

import androidx.compose.runtime.Composable
import co.garrebex.remote.samsungtv.data.ads.BannerAds

/**
 * One object holds the lambda, so every use shares a single instance.
 */
internal object ComposableSingletonsLanguageScreenKt {
    /** Content slot showing the banner ad on the language screen. */
    val bannerAdsContent: @Composable () -> Unit = {
        BannerAds()
    }
}
