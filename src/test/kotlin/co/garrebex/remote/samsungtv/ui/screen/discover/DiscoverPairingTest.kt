/*
 * Runs the whole app through MainActivity on a 360dp-wide xhdpi screen and pairs two PIN-based TVs
 * from the discover screen. TVConnectionService is pointed at both TVs' hosts through a system
 * property, and the active network is reported as Wi-Fi. The helpers wrap the compose rule: nodes
 * searches the unmerged tree, click taps the first match that lies on screen, press sends a touch
 * down and up to a remote key, and pair taps a TV until the PIN sheet shows and then types the
 * PIN. The test checks that a wrong PIN shows an error, that the right one lets keys reach the TV,
 * and that switching TVs does the same.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.remote.samsungtv.activity.MainActivity
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.stopUncaughtExceptionCollector
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.tv.Brand
import standin.tv.StandInTv

/** PIN pairing as a user does it: from the app's start through the discover screen's PIN sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DiscoverPairingTest {
    /**
     * The empty rule makes no activity of its own; it works on the composition of the activity
     * that ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @AfterClass @JvmStatic
        fun tearDown() {
            // Runs once after the class, so classes that run later get no discovery address from
            // this one.
            System.clearProperty(TVConnectionService.SSDP_ADDRESS)
            stopUncaughtExceptionCollector()
        }
    }

    /**
     * useUnmergedTree lets texts and descriptions inside merged clickable rows be matched one by
     * one.
     */
    private fun nodes(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true)

    /**
     * Waits up to 30 seconds for at least one match, covering steps that wait on app start and on
     * the TVs.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(30_000) { nodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Checks once without waiting, for use inside waitUntil conditions and plain branches.
     */
    private fun shows(text: String) = nodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Taps the first match that shows on screen (Home's pager also lays out the pages beside it). */
    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        // 720 is the window width in pixels: 360dp at xhdpi's density of 2. indexOfFirst gives -1
        // when no match lies fully inside, and coerceAtLeast(0) then falls back to the first
        // match.
        val shown = nodes(matcher).fetchSemanticsNodes().indexOfFirst { it.boundsInWindow.left >= 0f && it.boundsInWindow.right <= 720f }
        nodes(matcher)[shown.coerceAtLeast(0)].performClick()
        compose.waitForIdle()
    }

    /** A remote key acts on touch down. */
    private fun press(key: String) {
        waitFor(hasContentDescription(key))
        // onFirst, since the same description may match more than one node.
        nodes(hasContentDescription(key)).onFirst().performTouchInput { down(center); up() }
        compose.waitForIdle()
    }

    /** Taps the TV in discover (confirming the switch from another) and enters [pin] on the PIN sheet. */
    private fun pair(tv: StandInTv, pin: String, switch: Boolean = false) {
        // Until a closing sheet is gone, its scrim takes the tap.
        compose.waitUntil(10_000) { !shows("Enter PIN") }
        // A list item takes one tap at a time; a user taps again when nothing happens.
        for (tap in 1..5) {
            click(hasText(tv.name))
            // Switching from a connected TV asks first.
            if (switch) runCatching { compose.waitUntil(5_000) { shows("Connect") } }.onSuccess { click(hasText("Connect")) }
            // Each round waits up to 10 seconds for the sheet and stops at the first success; if
            // all five rounds fail, the waitFor below fails the test.
            if (runCatching { compose.waitUntil(10_000) { shows("Enter PIN") } }.isSuccess) break
        }
        waitFor(hasText("Enter PIN"))
        // The allow prompt shows over the sheet unless the switch's disconnect dismissed it first.
        if (shows("Got it")) click(hasText("Got it"))
        // The PIN goes to the first node that accepts text input.
        nodes(hasSetTextAction()).onFirst().performTextInput(pin)
        compose.waitForIdle()
    }

    @Test
    fun vizioAndSonyPairThroughThePinSheet() {
        // Each TV has its own PIN, and vizio is first given a different one to bring up the error.
        val vizio = StandInTv(Brand.VIZIO, "127.0.0.52", pin = "2468").start()
        val sony = StandInTv(Brand.SONY, "127.0.0.53", pin = "1357").start()
        System.setProperty(TVConnectionService.SSDP_ADDRESS, "${vizio.host},${sony.host}")
        val context: Context = ApplicationProvider.getApplicationContext()
        // Marks the app as opened before, so MainActivity starts as it does on a later launch.
        SharePreferenceService(context).setIsNotFirstOpen()
        // The phone is on Wi-Fi (Robolectric's default network is cellular).
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are set on the active network, which is the one the app's connectivity
        // checks read.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, wifi)
        try {
            // use() closes the scenario when the block ends, including when it ends by a failure.
            ActivityScenario.launch(MainActivity::class.java).use {
                click(hasContentDescription("ic_close"))
                click(hasText("Remote"))
                // MUTE is pressed while no TV is connected; the test then waits for sony's name in
                // the list, so discover must be showing.
                press(RemoteKey.MUTE.name)
                waitFor(hasText(sony.name))
                // A wrong PIN first: the error must show, and Close dismisses it before the right
                // PIN is entered.
                pair(vizio, "0000")
                waitFor(hasText("Enter the wrong code."))
                click(hasText("Close"))
                pair(vizio, "2468")
                // A volume key press must now reach vizio, which records it in its keys.
                press("vol_up")
                compose.waitUntil(10_000) { vizio.keys.isNotEmpty() }

                // The toolbar's TV name opens discover again.
                click(hasText(vizio.name))
                // vizio is still connected here, so the switch prompt is expected.
                pair(sony, "1357", switch = true)
                press("vol_up")
                compose.waitUntil(10_000) { sony.keys.isNotEmpty() }
            }
        } finally {
            // Both TVs stop even when a step above fails.
            vizio.stop()
            sony.stop()
        }
    }
}
