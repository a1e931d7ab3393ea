package tracking

import kotlinx.serialization.Serializable

/**
 * What a paywall tells purchase analytics about a purchase it starts: its screen and source, the
 * product and its first price, and extra keys. The serial names are the event param names.
 */
@Serializable
data class PurchaseTrackingDTO(
    val screen_name: String,
    val source_name: String,
    val price: Double? = null,
    val currency: String? = null,
    val item_id: String? = null,
    val extendedTrackingItems: Map<String, String?> = emptyMap(),
    val trialDays: Int? = null
)
