/*
 * UI intents from the intro subscription screen; Purchase carries the package and the Activity
 * passed to makePurchase, while Restore and CloseTopPressed carry no data.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel

import android.app.Activity
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage

sealed class IntroSubscriptionAction {
    class Purchase(val subscriptionPackage: SubscriptionPackage, val activity: Activity) : IntroSubscriptionAction()

    object Restore : IntroSubscriptionAction()

    object CloseTopPressed : IntroSubscriptionAction()
}
