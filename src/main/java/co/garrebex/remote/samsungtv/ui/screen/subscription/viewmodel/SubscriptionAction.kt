/*
 * Models the subscription requests as a closed set: restore, a new purchase, or a change of
 * purchase. The last two each carry the chosen package and an Activity.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel

import android.app.Activity
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

sealed class SubscriptionAction {
    object Restore : SubscriptionAction()

    class Purchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity,
    ) : SubscriptionAction()

    class ChangePurchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity,
    ) : SubscriptionAction()
}
