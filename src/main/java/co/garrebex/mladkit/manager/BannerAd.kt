package co.garrebex.mladkit.manager

import com.google.android.gms.ads.AdView

/**
 * A banner view with the key a pool matches it by: unit id, background colour and orientation flag.
 */
data class BannerAd(
    val adView: AdView,
    val adUnitId: String,
    val backgroundColor: Int,
    val hasOrientation: Boolean
)
