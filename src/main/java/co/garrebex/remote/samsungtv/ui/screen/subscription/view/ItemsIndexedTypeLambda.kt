package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

class ItemsIndexedTypeLambda(
    private val items: List<SubscriptionPackage>
) : (Int) -> Any? {
    // No content type is used for the package items
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
