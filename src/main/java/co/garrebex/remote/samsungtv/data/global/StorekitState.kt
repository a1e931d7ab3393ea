package co.garrebex.remote.samsungtv.data.global

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

/**
 * purchased stays null until the store has answered once.
 */
data class StorekitState(
    val isPremium: Boolean = false,
    val purchased: PassPurchase? = null,
    val subscriptionPackages: List<SubscriptionPackage> = emptyList(),
    val introSubscriptionPackages: List<SubscriptionPackage> = emptyList()
)
