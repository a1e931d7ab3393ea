package app.analytics.model

/**
 * Revenue of one paid ad impression; platform is the ad source, for example admob.
 */
data class AdRevenue(
    val platform: String,
    val adUnitId: String,
    val revenue: Double,
    val currency: String,
    val network: String? = null,
    val placement: String? = null,
    val format: String? = null
)
