/*
 * The store API the app's purchase layer uses: connect, fetch products, then buy them or read what
 * the user owns. Failures come back as values (false, an empty list, null or Failed), never as
 * thrown store errors.
 */
package co.garrebex.mlstorekit

import android.app.Activity
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct

interface MLStoreKit {

    /**
     * The outcome of one purchase flow. Failed carries the store's response code and message.
     */
    sealed class PurchaseResult {
        data class Purchased(val purchase: PassPurchase) : PurchaseResult()
        object Cancelled : PurchaseResult()
        data class Failed(val code: Int, val message: String) : PurchaseResult()
    }

    /**
     * False when the store cannot be reached (no store app, service disconnected).
     */
    suspend fun connect(): Boolean

    /**
     * The listed products the store knows; an empty list when the store does not answer.
     */
    suspend fun getProducts(productIds: List<String>, type: StoreProductType): List<StoreProduct>

    /**
     * The purchases the user owns, or null when the store does not answer.
     */
    suspend fun getPurchases(): PassPurchase?

    /**
     * Runs the store's purchase flow for a product got from getProducts. With oldPurchaseToken the
     * flow replaces that subscription.
     */
    suspend fun purchase(
        activity: Activity,
        productId: String,
        accountId: String,
        oldPurchaseToken: String? = null
    ): PurchaseResult
}
