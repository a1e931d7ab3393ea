/*
 * Pairs each native ad asset with the string tag layoutNativeAd searches for and the Int it writes
 * back as that view's tag.
 */
package co.garrebex.mladkit.component

enum class NativeAdTag(val value: Int, val tag: String) {
    TITLE(800, "title_text_view"),
    BODY(801, "body_text_view"),
    ADVERTISER(802, "advertiser_text_view"),
    ICON(803, "icon_image_view"),
    MEDIA(804, "media_view_container"),
    OPTIONS(805, "options_view"),
    RATING(806, "rating_view"),
    CTA(807, "cta_button"),
    PRICE(808, "price_view"),
    STORE(809, "store_view"),
    ADCHOICES(8010, "adchoices_view"),
    IMAGE(8011, "image_view"),
}
