/*
 * Initializes MLAdKit with the interstitial test unit on a bare Robolectric activity and preloads
 * ads. It then asks for an interstitial while the load is still running and checks that the show
 * reports Failed and still lets the caller's code go on.
 */
package co.garrebex.remote.samsungtv.base

import android.app.Activity
import android.os.Looper
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MLAdKitTest {
    @Test
    fun interstitialOnNoFillRunsTheCallersContinuation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var initialized = false
        MLAdKit.init(activity, AdConfig(interstitialAdUnitIds = listOf(MLAdKit.interstitialTestAdUnitId)), null) {
            initialized = it
        }
        // Runs the main-looper work of init, which delivers the initialized callback.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(initialized)
        MLAdKit.updateActivity(activity)
        MLAdKit.preloadAds()

        // Asked while the load is still running: the show waits for it, which ends as no fill.
        val statuses = mutableListOf<AdDisplayStatus>()
        var continued = false
        // Unconfined runs the coroutine on this thread until its first suspension, so the empty
        // check below sees the show still waiting.
        CoroutineScope(Dispatchers.Unconfined).launch {
            MLAdKit.showInterstitialAd { statuses += it }
            continued = true
        }
        assertEquals(emptyList<AdDisplayStatus>(), statuses)
        // Draining the looper finishes the load; the status callback and the code after
        // showInterstitialAd then run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AdDisplayStatus.Failed), statuses)
        assertTrue(continued)
    }
}
