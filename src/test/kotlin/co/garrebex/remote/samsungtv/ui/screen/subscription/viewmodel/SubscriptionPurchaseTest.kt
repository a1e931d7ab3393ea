/*
 * Checks that a purchase fails cleanly and leaves the user unpaid when the store cannot complete
 * it. A StorekitManager over the Play Store implementation backs a SubscriptionViewModel; a
 * Purchase action for one subscription product is posted from a built activity. The test waits for
 * a Failed event on the manager's event flow, then checks that neither the manager's state nor the
 * stored preference became premium.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.samsungtv.data.global.StorekitEvent
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPurchaseTest {
    @Test
    fun buyWithoutPlayStoreReportsFailureAndStaysUnpaid() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SharePreferenceService(context)
        val storekit = StorekitManager(prefs, MLStoreKitImpl(context))
        val viewModel = SubscriptionViewModel(storekit, prefs)
        // The purchase needs a real Activity instance, so one is built and brought up with setup.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val product = StoreProduct("weekly", "Weekly", "", StoreProductType.SUBSCRIPTION)

        // UNDISPATCHED runs the collector up to its first suspension now, so it already listens on
        // the event flow before the purchase can emit Failed.
        val failed = async(start = CoroutineStart.UNDISPATCHED) {
            storekit.storekitEventFlow.first { it is StorekitEvent.Failed }
        }
        viewModel.postAction(SubscriptionAction.Purchase(SubscriptionPackage(product, null), activity))
        // Fails after 10 seconds if no Failed event arrives.
        withTimeout(10_000) { failed.await() }

        // Both the in-memory state and the stored flag must stay non-premium.
        assertFalse(storekit.storekitStateFlow.value.isPremium)
        assertFalse(prefs.isPremium())
    }
}
