/*
 * Describes updates for the subscription screen as a closed set. One carries benefit text and a
 * first-open flag; the other carries the intro package list and the regular package list.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

sealed class SubscriptionEvent {
    data class UpdateBenefit(
        val listBenefit: List<String>,
        val isNotFirstOpen: Boolean,
    ) : SubscriptionEvent()

    data class UpdateQ(
        val introSubPackages: List<SubscriptionPackage>,
        val subPackages: List<SubscriptionPackage>,
    ) : SubscriptionEvent()
}
