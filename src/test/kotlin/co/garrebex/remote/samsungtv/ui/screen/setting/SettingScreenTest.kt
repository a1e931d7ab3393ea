/*
 * Launches the real MainActivity as a returning free user and works through the Settings tab with
 * semantics matchers on the unmerged tree. inSettings sets the not-first-open flag, launches the
 * activity, closes the paywall shown at launch and opens Settings before running the test body.
 * item scrolls the settings list to a text and taps it. click waits up to 30 seconds for a node to
 * appear and then for the UI to go idle.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting

import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.samsungtv.activity.MainActivity
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import co.garrebex.remote.samsungtv.stopUncaughtExceptionCollector
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings in the running app: the language job and an item's intent. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        // Runs once after all tests in the class.
        @AfterClass @JvmStatic
        fun tearDown() = stopUncaughtExceptionCollector()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The unmerged tree lets matchers reach texts and icons that a parent's merged semantics would
     * hide.
     */
    private fun nodes(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true)

    private fun click(matcher: SemanticsMatcher) {
        // Nodes can appear late while the activity starts, so each click first waits up to 30
        // seconds for a match.
        compose.waitUntil(30_000) { nodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        nodes(matcher).onFirst().performClick()
        compose.waitForIdle()
    }

    /** Scrolls the settings list to an item and taps it. */
    private fun item(text: String) {
        // Scrolling comes first, since an item below the fold has no node to click until it is
        // laid out.
        nodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
        click(hasText(text))
    }

    /** A later launch of a free user: closes the launch paywall and opens the Settings tab. */
    private fun inSettings(test: () -> Unit) {
        SharePreferenceService(app).setIsNotFirstOpen()
        // use closes the scenario when the body ends, even if an assertion throws.
        ActivityScenario.launch(MainActivity::class.java).use {
            click(hasContentDescription("ic_close"))
            click(hasText("Settings"))
            test()
        }
    }

    @Test
    fun languageChosenInSettingsIsStoredAndApplied() = inSettings {
        item("Language")
        click(hasText("French"))
        // The choice must land in three places: the stored preference, AppCompat's application
        // locales and the app's resource configuration.
        assertEquals("fr", SharePreferenceService(app).getLanguage())
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("fr", app.resources.configuration.locales[0].language)
    }

    @Test
    fun shareAppSendsTheStoreLink() = inSettings {
        item("Share app")
        // Robolectric records started activities instead of launching them; the share tap must
        // have started one.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        // Only the end of the link is checked: the Play details path with this app's package name.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${app.packageName}"))
    }
}
