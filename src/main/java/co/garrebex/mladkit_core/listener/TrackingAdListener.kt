/*
 * Analytics hook whose methods are no-op defaults, so subclasses override only what they report.
 */
package co.garrebex.mladkit_core.listener

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType

/**
 * The app's hook for ad analytics: revenue of each paid impression and the kit's ad events. Both
 * do nothing unless overridden.
 */
open class TrackingAdListener {
    /**
     * networkName, placement and adFormat default to null, so a caller may pass only the unit id,
     * revenue and currency.
     */
    open fun onAdRevenue(
        adType: AdType,
        adSource: AdSource,
        adUnitId: String,
        revenue: Double,
        currencyCode: String,
        networkName: String? = null,
        placement: String? = null,
        adFormat: String? = null
    ) {
    }

    open fun trackingEventAd(event: String, adType: AdType, adSource: AdSource, adUnitId: String) {
    }
}
