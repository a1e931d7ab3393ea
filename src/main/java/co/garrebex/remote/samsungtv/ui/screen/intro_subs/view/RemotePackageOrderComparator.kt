package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

/**
 * A comparator that orders `SubscriptionPackage` items based on the `order`
 * property of their `remotePackage`.
 */
class RemotePackageOrderComparator<T> : Comparator<SubscriptionPackage> {
  /**
   * compareValues puts a null order, from a missing remotePackage or order, before any non-null
   * order. Equal orders return 0, so those packages stay in their existing relative order.
   */
  override fun compare(first: SubscriptionPackage, second: SubscriptionPackage): Int {
    val order0 = first.remotePackage?.order
    val order1 = second.remotePackage?.order
    return compareValues(order0, order1)
  }
}
