/*
 * Turns a package purchase into a plain function value, so it can be passed to UI code that
 * expects a (SubscriptionPackage) -> Unit callback. Calling it posts
 * IntroSubscriptionAction.Purchase to the view model, with the package and activity given to the
 * constructor.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import android.app.Activity
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction

class PurchaseItemAction(
  private val viewModel: IntroSubsViewModel,
  private val item: SubscriptionPackage,
  private val localActivity: Activity
) : (SubscriptionPackage) -> Unit {
  override fun invoke(subscriptionPackage: SubscriptionPackage) {
    viewModel.postAction(
      IntroSubscriptionAction.Purchase(item, localActivity)
    )
  }
}
