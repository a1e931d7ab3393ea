/*
 * Three composables place a Google Mobile Ads banner view inside Compose, one for each banner
 * manager. Each one returns early unless its manager reports it is initialized. It then asks that
 * manager for a BannerAd inside the AndroidView factory and keeps the result in remembered state.
 * When Compose releases the view, the same object goes back to that manager's disposeAd.
 */
package co.garrebex.mladkit.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import co.garrebex.mladkit.manager.BannerAd
import co.garrebex.mladkit.manager.BannerAdLargeManager
import co.garrebex.mladkit.manager.BannerAdMRECManager
import co.garrebex.mladkit.manager.BannerAdManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/**
 * Passes slot, enabled, size and request to BannerAdManager as given, so a null size reaches the
 * manager unchanged.
 */
@Composable
fun BannerAdComponent(
    adUnitId: String,
    slot: Int = -1,
    enabled: Boolean = false,
    size: AdSize? = null,
    request: AdRequest? = null
) {
    // Renders nothing at all until the manager reports it is initialized.
    if (BannerAdManager.isInitialized().get().not()) return

    // Holds the ad created by the factory so it can be disposed on release
    var bannerAd by remember { mutableStateOf<BannerAd?>(null) }

    // Adds 5dp of vertical padding around the embedded ad view.
    Box(modifier = Modifier.padding(vertical = 5.dp)) {
        println("QQQQQ BannerAdComponent adSize $size")
        // The factory stores the ad before returning its adView, so onRelease can find the same ad
        // and dispose it.
        AndroidView(
            factory = { context ->
                bannerAd = BannerAdManager.getBannerAd(context, adUnitId, slot, enabled, size, request)
                bannerAd!!.adView
            },
            onRelease = { adView ->
                bannerAd?.let { BannerAdManager.disposeAd(it) }
            }
        )
    }
}

/**
 * Fixes the size at MEDIUM_RECTANGLE, and both creates and disposes the ad through
 * BannerAdMRECManager.
 */
@Composable
fun BannerAdMRECComponent(
    adUnitId: String,
    slot: Int = -1,
    enabled: Boolean = false,
    request: AdRequest? = null
) {
    if (BannerAdMRECManager.isInitialized.get().not()) return

    var bannerAd by remember { mutableStateOf<BannerAd?>(null) }

    Box(modifier = Modifier.padding(vertical = 5.dp)) {
        AndroidView(
            factory = { context ->
                bannerAd = BannerAdMRECManager.getBannerAd(
                    context,
                    adUnitId,
                    slot,
                    enabled,
                    AdSize.MEDIUM_RECTANGLE,
                    request
                )
                bannerAd!!.adView
            },
            onRelease = { adView ->
                bannerAd?.let { BannerAdMRECManager.disposeAd(it) }
            }
        )
    }
}

/**
 * Fixes the size at LARGE_BANNER, and both creates and disposes the ad through
 * BannerAdLargeManager.
 */
@Composable
fun BannerAdLargeComponent(
    adUnitId: String,
    slot: Int = -1,
    enabled: Boolean = false,
    request: AdRequest? = null
) {
    if (BannerAdLargeManager.isInitialized.get().not()) return

    var bannerAd by remember { mutableStateOf<BannerAd?>(null) }

    Box(modifier = Modifier.padding(vertical = 5.dp)) {
        AndroidView(
            factory = { context ->
                bannerAd = BannerAdLargeManager.getBannerAd(
                    context,
                    adUnitId,
                    slot,
                    enabled,
                    AdSize.LARGE_BANNER,
                    request,
                )
                bannerAd!!.adView
            },
            onRelease = { adView ->
                bannerAd?.let { BannerAdLargeManager.disposeAd(it) }
            }
        )
    }
}
