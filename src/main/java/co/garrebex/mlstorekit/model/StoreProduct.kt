/*
 * Store-neutral product description built from store answers. A one-time product fills
 * oneTimeOfferDetails, and a subscription lists its offers.
 */
package co.garrebex.mlstorekit.model

import co.garrebex.mlstorekit.StoreProductType

/**
 * A product as the store lists it. Prices are in micros: 4990000 is 4.99.
 */
data class StoreProduct(
    val productId: String,
    val name: String,
    val description: String,
    val productType: StoreProductType,
    val oneTimeOfferDetails: OneTimeOfferDetails? = null,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails> = emptyList()
) {
    /**
     * Price of a one-time product; formattedPrice is ready to show.
     */
    data class OneTimeOfferDetails(
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val formattedPrice: String
    )

    /**
     * One subscription offer, made up of its pricing phases.
     */
    data class SubscriptionOfferDetails(val pricingPhases: List<PricingPhase>)

    /**
     * billingPeriod is an ISO 8601 period, e.g. "P1W" or "P3D".
     */
    data class PricingPhase(
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val formattedPrice: String,
        val billingPeriod: String
    )
}
