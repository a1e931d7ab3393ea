/*
 * Turns an index-and-package key function into an index-only one by looking up items[index].
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: SubscriptionPackage) -> Any,
    private val items: List<SubscriptionPackage>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
