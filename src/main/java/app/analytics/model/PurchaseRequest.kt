/*
 * Describes one finished store purchase and turns its plain fields into an analytics Bundle.
 */
package app.analytics.model

import android.os.Bundle

/**
 * A completed store purchase. purchaseData is the store's purchase JSON and signature its
 * signature; price is in currency's units.
 */
data class PurchaseRequest(
    val productId: String,
    val isSubscription: Boolean,
    val price: Double,
    val currency: String,
    val purchaseData: String,
    val signature: String
) {
    /**
     * Only the four plain fields go in; purchaseData and signature never reach the Bundle.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("product_id", productId)
        putBoolean("is_subscription", isSubscription)
        putDouble("price", price)
        putString("currency", currency)
    }
}
