/*
 * Plain holder for the purchases the store reports; an empty list means nothing is owned.
 */
package co.garrebex.mlstorekit.model

/**
 * The store's owned purchases. originalJson and signature are the store's own record of each one.
 */
data class PassPurchase(val purchases: List<Item> = emptyList()) {
    /**
     * products holds the product ids this one purchase covers.
     */
    data class Item(
        val products: List<String>,
        val purchaseToken: String,
        val originalJson: String,
        val signature: String
    )
}
