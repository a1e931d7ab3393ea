/*
 * Shows the banner ad on the intro screen only when remote config enables it.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import co.garrebex.remote.samsungtv.data.ads.BannerAds
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService

@Composable
fun IntroScreenBanner(
) {
    Column {
        val adControl = RemoteConfigService.adControl
        // A missing banner setting counts as disabled, so no ad is shown.
        if (adControl.banner?.introScreen == true) {
            BannerAds()
        }
    }
}
