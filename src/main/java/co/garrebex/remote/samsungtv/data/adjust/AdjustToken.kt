package co.garrebex.remote.samsungtv.data.adjust

/**
 * The cast is needed because filterValues keeps the nullable value type; once nulls are dropped,
 * every value left is non-null.
 */
@Suppress("UNCHECKED_CAST")
fun AdjustToken.asToMap(): Map<String, Any> {
    // Keys equal the property names. A null token leaves its key out, so no token set gives an
    // empty map.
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
