/*
 * Renders one subscription package row in a lazy list. The composable gets an item scope and an
 * index, looks the package up in items and draws it through PackageItem. The purchase callback it
 * passes is built from the view model, the package and the activity.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.PackageItem

class IndexedItemContent(
    val items: List<SubscriptionPackage>,
    val viewModel: IntroSubsViewModel,
    val activity: Activity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val packageItem = items[index]
        // Keying on the package's string form plus a suffix ties the remembered action to this
        // package rather than to the row position.
        key("${packageItem}AAA") {
            // The same action object is reused across recompositions until the view model, the
            // package or the activity changes.
            val onPurchaseClick = remember(viewModel, packageItem, activity) {
                PurchaseItemAction(viewModel, packageItem, activity)
            }
            PackageItem(packageItem, onPurchaseClick)
        }
    }
}
