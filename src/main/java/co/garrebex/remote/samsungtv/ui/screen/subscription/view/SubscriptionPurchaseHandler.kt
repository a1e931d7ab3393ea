package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import android.app.Activity
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel

class PurchaseHandler(
    private val viewModel: SubscriptionViewModel,
    private val item: SubscriptionPackage,
    private val localActivity: Activity,
) : (SubscriptionPackage) -> Unit {
    /**
     * The argument is ignored; every call purchases the item fixed at construction, with the
     * activity captured then.
     */
    override fun invoke(it: SubscriptionPackage) {
        viewModel.postAction(
            SubscriptionAction.Purchase(
                subscriptionPackage = item,
                activity = localActivity
            )
        )
    }
}
