/*
 * Parameter bundles for one preload call: flags choose which formats load, and LoadAdParams gives
 * the banner and native formats their context, unit ids and look.
 */
package co.garrebex.mladkit_core.model

import android.content.Context
import android.graphics.Color

/**
 * By default the background is transparent and hasOrientation is off.
 */
data class LoadAdParams(
    val context: Context,
    val adUnitIds: List<String>,
    val backgroundColor: Int = Color.TRANSPARENT,
    val hasOrientation: Boolean = false
)

/**
 * bannerParams must be set when preloadBanner is true, and nativeParams when preloadNative is.
 */
data class LoadAdRequest(
    val preloadBanner: Boolean = false,
    val preloadNative: Boolean = false,
    val preloadInterstitial: Boolean = false,
    val preloadAppOpen: Boolean = false,
    val preloadReward: Boolean = false,
    val bannerParams: LoadAdParams? = null,
    val nativeParams: LoadAdParams? = null,
    val preloadAppResume: Boolean = false
)
