/*
 * Selects which kind of product a store query or purchase concerns.
 */
package co.garrebex.mlstorekit

enum class StoreProductType {
    SUBSCRIPTION,
    ONETIME
}
