/*
 * Launches MainActivity twice within one test, so whatever the first launch records carries into
 * the second. The helpers wait up to 30 s for a node in the unmerged tree, click the first match
 * and let compose go idle. The first launch clears the intro pages, rating and paywall; the second
 * clears only the paywall, then checks that Home shows without any intro text.
 */
package co.garrebex.remote.samsungtv.activity

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import co.garrebex.remote.samsungtv.stopUncaughtExceptionCollector
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start through the real App, MainActivity and Hilt graph: the intro once, then Home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        // Runs once after all tests in the class, so coroutine exceptions left by these launches
        // cannot fail a later compose test class.
        @AfterClass @JvmStatic
        fun tearDown() = stopUncaughtExceptionCollector()
    }

    private fun nodes(matcher: SemanticsMatcher) = compose.onAllNodes(matcher, useUnmergedTree = true)

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(30_000) { nodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(matcher: SemanticsMatcher) {
        // Waiting first means a click on a node that is not yet shown waits for it instead of
        // failing at once.
        waitFor(matcher)
        nodes(matcher).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test
    fun firstLaunchGoesThroughTheIntroAndALaterOneStraightHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(hasText("Remote control"))
            repeat(3) { click(hasText("Continue")) }
            click(hasText("No, thanks"))
            click(hasContentDescription("ic_close"))
            waitFor(hasText("Remote"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // A free user gets the launch paywall over Home.
            click(hasContentDescription("ic_close"))
            waitFor(hasText("Remote"))
            assertTrue(nodes(hasText("Remote control")).fetchSemanticsNodes().isEmpty())
        }
    }
}
