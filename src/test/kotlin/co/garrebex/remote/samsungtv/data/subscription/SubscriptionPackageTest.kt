/*
 * Builds SubscriptionPackage from a hand-made StoreProduct and a remote-config slot, and checks
 * the texts it derives: the price, the trial length and a yearly price spread over weeks.
 */
package co.garrebex.remote.samsungtv.data.subscription

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.StoreProduct.PricingPhase
import co.garrebex.mlstorekit.model.StoreProduct.SubscriptionOfferDetails
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPackageTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds one subscription product with a single offer whose pricing phases run in the order
     * given, trial first.
     */
    private fun subscription(vararg phases: PricingPhase) =
        StoreProduct("sub", "Sub", "", StoreProductType.SUBSCRIPTION, subscriptionOfferDetails = listOf(SubscriptionOfferDetails(phases.toList())))

    @Test
    fun priceTextsComeFromTheStoreProduct() {
        runBlocking { RemoteConfigService.init() }

        // "Then {price}/week" after a three-day free trial
        val weekly = SubscriptionPackage(
            subscription(PricingPhase(0, "USD", "Free", "P3D"), PricingPhase(4_990_000, "USD", "$4.99", "P1W")),
            RemoteConfigSubscription(descriptionText = "subscription_items_description_text_slot01")
        )
        assertEquals("Then $4.99/week", weekly.displayDescription(context))
        assertEquals("$4.99", weekly.getDisplayPrice())
        assertEquals(3, weekly.getActualTrialDays())

        // "{price}/Week" for a year's price spread over 52 weeks, rounded up
        val yearly = SubscriptionPackage(
            subscription(PricingPhase(59_990_000, "USD", "$59.99", "P1Y")),
            RemoteConfigSubscription(subName = "subscription_items_subName_slot02", unit = 52)
        )
        // 59.99 / 52 = 1.1536…, rounded up to 1.16 and joined with the currency code rather than
        // the $ sign.
        assertEquals("1.16USD/Week", yearly.displaySubName(context))
    }
}
