/*
 * Flattens the native ad inside a CNativeAd into a plain AdContents for rendering.
 */
package co.garrebex.mladkit.component

import co.garrebex.mladkit.manager.CNativeAd

/**
 * Extension function to convert [CNativeAd] to [AdContents].
 * Requires Google Mobile Ads SDK dependency to be available.
 */
fun CNativeAd.toAdContents(): AdContents? {
    // Returns null instead of an empty AdContents when no ad is loaded.
    val nativeAd = this.ad ?: return null
    // Missing text fields become empty strings, a missing icon stays null, and each image keeps
    // its list order.
    return AdContents(
        headLine = nativeAd.headline.orEmpty(),
        body = nativeAd.body.orEmpty(),
        iconImage = nativeAd.icon?.let { icon ->
            AdImage(
                uri = icon.uri,
                drawable = icon.drawable,
                scale = icon.scale
            )
        },
        starRating = nativeAd.starRating,
        advertiser = nativeAd.advertiser.orEmpty(),
        callToAction = nativeAd.callToAction.orEmpty(),
        price = nativeAd.price.orEmpty(),
        store = nativeAd.store.orEmpty(),
        images = nativeAd.images.map { image ->
            AdImage(
                uri = image.uri,
                drawable = image.drawable,
                scale = image.scale
            )
        }
    )
}
