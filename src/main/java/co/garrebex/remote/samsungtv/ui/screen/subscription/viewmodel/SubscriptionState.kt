/*
 * Holds the subscription screen's data: the package lists, an optional past purchase, the benefit
 * text and a first-open flag. Its getters rebuild their results from the current fields and remote
 * config each time they are read, so they follow changes to the mutable pastPurchase.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

data class SubscriptionState(
    val subPackages: List<SubscriptionPackage> = emptyList(),
    val introSubPackages: List<SubscriptionPackage> = emptyList(),
    var pastPurchase: PassPurchase? = null,
    val listBenefit: MutableList<String> = ArrayList(),
    val isNotFirstOpen: Boolean = false,
) {
    // Packages other than the one from the first past purchase
    val managementSubPackage get() =
        subPackages.filter { sP -> sP.storagePackage.productId != pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull() }
    // First highlighted and active package among those not already purchased
    val selectedPackage get() = subPackages.filter { sP -> sP.storagePackage.productId != pastPurchase?.purchases?.firstOrNull()?.products?.firstOrNull() }.firstOrNull { it.remotePackage?.isHighlighted?:false && it.remotePackage?.isActive?:false }

    /**
     * Returns the first package, in subPackages order, whose product id matches an active
     * item-limit entry, or null if none does. An entry whose isActive is null counts as inactive.
     * Example: with subPackages [A, B] and only B listed and active, the result is B.
     */
    val filterItemLimitUsage: SubscriptionPackage? get() {
        val itemLimit = RemoteConfigService.itemDialogLimit.filter { it.isActive ?: false }
        val subPackage = subPackages.filter { s -> itemLimit.isNotEmpty() && itemLimit.any { it.productId == s.storagePackage.productId } }

        return subPackage.firstOrNull()
    }
}
