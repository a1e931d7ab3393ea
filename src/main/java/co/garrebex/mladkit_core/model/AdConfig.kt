package co.garrebex.mladkit_core.model

/**
 * Each list is a waterfall: ids are tried in order until one fills. A null or non-positive
 * refreshRateSec turns banner refresh off.
 */
data class AdConfig(
    val testDeviceIds: List<String> = emptyList(),
    val firstAppOpenAdUnitIds: List<String> = emptyList(),
    val appOpenAdUnitIds: List<String> = emptyList(),
    val bannerAdUnitIds: List<String> = emptyList(),
    val interstitialAdUnitIds: List<String> = emptyList(),
    val rewardedAdUnitIds: List<String> = emptyList(),
    val refreshRateSec: Int? = null
)
