/*
 * Checks that EventBus passes an event only to handlers that accept it. With FIREBASE and
 * QON_VERSION both registered, first_open is tracked but never reaches Firebase, while
 * cast_choose_type arrives with its cast_type param.
 */
package app.analytics.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics.adapters.AdjustCustomConfig
import app.analytics.model.CustomEvent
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
class EventBusTest {
    @Test
    fun eventsReachOnlyTheHandlersThatAllowThem() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        }
        // Both providers are listed, so the Firebase filtering is checked while another handler is
        // also registered.
        EventBus.init(false, context, "qonversion-key", AdjustCustomConfig("adjust-token", emptyMap()), false, false,
            listOf(AnalyticsProvider.FIREBASE, AnalyticsProvider.QON_VERSION), {}, {})
        val firebase = FirebaseAnalytics.getInstance(context)
        firebase.loggedEvents.clear()

        EventBus.trackEvent(CustomEvent("first_open", null))
        EventBus.trackEvent(CustomEvent("cast_choose_type", mapOf("cast_type" to "IMAGE")))

        // loggedEvents keeps call order. Only cast_choose_type appears, which shows that
        // first_open was not passed to Firebase.
        assertEquals(listOf("cast_choose_type"), firebase.loggedEvents.map { it.first })
        assertEquals("IMAGE", firebase.loggedEvents.single().second?.getString("cast_type"))
    }
}
