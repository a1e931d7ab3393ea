/*
 * Plain holders for a native ad's text and image assets, with no behaviour.
 */
package co.garrebex.mladkit.component

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * uri and drawable may each be null, so a renderer must handle both being absent.
 */
data class AdImage(
    val uri: Uri?,
    val drawable: Drawable?,
    val scale: Double
)

/**
 * The assets of a loaded native ad, for drawing it without the SDK's views.
 */
data class AdContents(
    val headLine: String,
    val body: String,
    val iconImage: AdImage?,
    val starRating: Double?,
    val advertiser: String,
    val callToAction: String,
    val price: String,
    val store: String,
    val images: List<AdImage>
)
