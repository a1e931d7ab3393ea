/*
 * Ad format tags whose value builds the analytics event names.
 */
package co.garrebex.mladkit_core.model

/**
 * value names the format in event names, so each event matches its key in the Adjust token map:
 * BannerAd gives ad_banner_request, ad_banner_impression, ad_banner_revenue.
 */
enum class AdType(val value: String) {
    BannerAd("banner"),
    NativeAd("native"),
    InterstitialAd("interstitial"),
    /**
     * The value here is open, not appopen, so its request event is ad_open_request and its click
     * event ad_open_click.
     */
    AppOpenAd("open"),
    RewardedAd("rewarded");

    val eventAdRequest get() = "ad_${value}_request"
    val eventAdClick get() = "ad_${value}_click"
    val eventAdImpression get() = "ad_${value}_impression"
    val eventAdRevenue get() = "ad_${value}_revenue"
}
