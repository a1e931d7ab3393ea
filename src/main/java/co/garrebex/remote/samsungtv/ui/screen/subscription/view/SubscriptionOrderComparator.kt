package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

/**
 * Orders packages by the remote config "order" field.
 * Packages without a remote config entry come first.
 */
class SubscriptionOrderComparator : Comparator<SubscriptionPackage> {
    override fun compare(o1: SubscriptionPackage, o2: SubscriptionPackage): Int {
        // compareValues ranks null below any order, so unconfigured packages sort first; two nulls
        // or equal orders compare as 0.
        return compareValues(o1.remotePackage?.order, o2.remotePackage?.order)
    }
}
