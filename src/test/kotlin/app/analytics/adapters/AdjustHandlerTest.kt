/*
 * Robolectric test that AdjustHandler turns a subscription PurchaseRequest into exactly one
 * Firebase event whose params come from the purchase JSON. Firebase and EventBus are initialised,
 * with FIREBASE as the only provider, before the analytics instance is fetched and its
 * loggedEvents cleared. That order has to hold for the event count below to be right.
 */
package app.analytics.adapters

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.core.AnalyticsProvider
import app.analytics.core.EventBus
import app.analytics.model.PurchaseRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdjustHandlerTest {
    @Test
    fun subscriptionPurchaseIsBuiltFromThePurchaseJson() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The default FirebaseApp may already exist from an earlier test in the same process, and
        // a second initializeApp for it would throw.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        EventBus.init(false, context, "", AdjustCustomConfig("adjust-token", emptyMap()), false, false,
            listOf(AnalyticsProvider.FIREBASE), {}, {})
        val firebase = FirebaseAnalytics.getInstance(context)
        // Cleared so that single() below sees only what trackPurchase logged, not anything logged
        // during setup.
        firebase.loggedEvents.clear()
        val purchaseJson = """{"orderId":"GPA.1234-5678","packageName":"co.garrebex.remote.samsungtv",
            "productId":"com.tvcast.smartthings.subscription.monthly","purchaseTime":1700000000000,
            "purchaseState":0,"purchaseToken":"token-abc","quantity":1,"autoRenewing":true}"""

        AdjustHandler(AdjustCustomConfig("adjust-token", emptyMap())).trackPurchase(
            PurchaseRequest("com.tvcast.smartthings.subscription.monthly", true, 6990000.0, "USD", purchaseJson, "signature")
        )

        // single() also fails the test if trackPurchase logged more or fewer than one event.
        val (name, params) = firebase.loggedEvents.single()
        assertEquals("adjust_track_subscription", name)
        assertEquals("com.tvcast.smartthings.subscription.monthly", params?.getString("sku"))
        assertEquals("GPA.1234-5678", params?.getString("orderId"))
        assertEquals("token-abc", params?.getString("purchaseToken"))
        // The price 6990000.0 in the request is read back as the Long 6990000. sku, orderId and
        // purchaseToken must match the values in the purchase JSON.
        assertEquals(6990000L, params?.getLong("price"))
        assertEquals("USD", params?.getString("currency"))
    }
}
