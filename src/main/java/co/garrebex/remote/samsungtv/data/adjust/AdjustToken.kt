/*
 * Holds one optional Adjust token per event name and flattens them into a map keyed by that name.
 * The map holds only the tokens that are set, so a caller can pass it on directly or look an event
 * up by its string name.
 */
package co.garrebex.remote.samsungtv.data.adjust

/**
 * Adjust event tokens from "adjust_tokens", one per event name; a token absent from the JSON stays
 * null and its event is not sent to Adjust.
 */
data class AdjustToken(
    val ad_interstitial_impression: String? = null,
    val restore_success: String? = null,
    val ad_open_impression: String? = null,
    val ad_banner_request: String? = null,
    val ad_interstitial_revenue: String? = null,
    val ad_native_impression: String? = null,
    val ad_rewarded_request: String? = null,
    val ad_did_earn_reward: String? = null,
    val ad_native_revenue: String? = null,
    val ad_open_request: String? = null,
    val purchase_fail: String? = null,
    val purchase_success_onetime: String? = null,
    val ad_native_request: String? = null,
    val ad_interstitial_request: String? = null,
    val purchase_start: String? = null,
    val ad_open_revenue: String? = null,
    val purchase_success_total: String? = null,
    val ad_rewarded_revenue: String? = null,
    val purchase_cancel: String? = null,
    val restore_failed: String? = null,
    val ad_banner_revenue: String? = null,
    val ad_rewarded_impression: String? = null,
    val ad_banner_impression: String? = null
)

/**
 * The cast is needed because filterValues keeps the value type String?; once nulls are dropped,
 * every remaining value is a non-null String, so Map<String, Any> holds.
 */
@Suppress("UNCHECKED_CAST")
fun AdjustToken.asToMap(): Map<String, Any> {
    /**
     * Keys are written out by hand and match the property names, so a new property stays out of
     * the map until a line is added here. For example, with only restore_success = "abc" the
     * result is {restore_success=abc}, and with every field null it is an empty map.
     */
    return mapOf(
        "ad_interstitial_impression" to ad_interstitial_impression,
        "restore_success" to restore_success,
        "ad_open_impression" to ad_open_impression,
        "ad_banner_request" to ad_banner_request,
        "ad_interstitial_revenue" to ad_interstitial_revenue,
        "ad_native_impression" to ad_native_impression,
        "ad_rewarded_request" to ad_rewarded_request,
        "ad_did_earn_reward" to ad_did_earn_reward,
        "ad_native_revenue" to ad_native_revenue,
        "ad_open_request" to ad_open_request,
        "purchase_fail" to purchase_fail,
        "purchase_success_onetime" to purchase_success_onetime,
        "ad_native_request" to ad_native_request,
        "ad_interstitial_request" to ad_interstitial_request,
        "purchase_start" to purchase_start,
        "ad_open_revenue" to ad_open_revenue,
        "purchase_success_total" to purchase_success_total,
        "ad_rewarded_revenue" to ad_rewarded_revenue,
        "purchase_cancel" to purchase_cancel,
        "restore_failed" to restore_failed,
        "ad_banner_revenue" to ad_banner_revenue,
        "ad_rewarded_impression" to ad_rewarded_impression,
        "ad_banner_impression" to ad_banner_impression
    )
        .filterValues { it != null } as Map<String, Any>
}
