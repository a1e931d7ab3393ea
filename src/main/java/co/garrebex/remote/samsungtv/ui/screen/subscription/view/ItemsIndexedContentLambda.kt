/*
 * Renders one subscription package row of a lazy list by index. It looks up the package, wraps the
 * row in a key group derived from that package, and passes the package and a remembered click
 * handler to PackageItem.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyItemScope
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel

class ItemsIndexedContentLambda(
    private val items: List<SubscriptionPackage>,
    private val viewModel: SubscriptionViewModel,
    private val activity: Activity
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws for an index outside items, so the list must be built with items.size entries.
        val item = items[index]
        key("${item}AAA") {
            // Kept across recompositions until viewModel, item or activity changes, so PackageItem
            // keeps getting the same handler instance.
            val onItemClick = remember(viewModel, item, activity) {
                PurchaseHandler(
                    viewModel = viewModel,
                    item = item,
                    localActivity = activity
                )
            }
            PackageItem(
                item = item,
                onClick = onItemClick
            )
        }
    }
}
