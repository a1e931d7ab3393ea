package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

/**
 * The intro paywall's packages, as SubscriptionState holds the paywall's.
 */
data class IntroSubscriptionState(
    val subPackages: List<SubscriptionPackage> = emptyList(),
    val introSubPackages: List<SubscriptionPackage> = emptyList(),
    val pastPurchase: PassPurchase? = null,
    val listBenefit: List<String> = emptyList(),
) {
    // Intro packages other than the one from the first past purchase
    val managementSubPackage
        get() = introSubPackages.filter { it.storagePackage.productId != pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull() }

    // First active package among those not already purchased
    val selectedPackage
        get() = managementSubPackage.firstOrNull { it.remotePackage?.isActive ?: false }
}
