package co.garrebex.remote.samsungtv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.remote.samsungtv.activity.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.tv.Brand
import standin.tv.StandInTv
import standin.web.WebStandIn

/**
 * README's start command (tools/start.sh): starts the stand-in TVs and web server, points the
 * settings at them, launches the real App and MainActivity and walks the start as a user would,
 * saving a PNG of each screen it settles on to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// At 360dp wide a text field in a dialog never lets Robolectric settle (compose keeps laying out).
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class StartCommand {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val tvs = listOf(StandInTv(Brand.SAMSUNG, "127.0.0.1").start(), StandInTv(Brand.ROKU, "127.0.0.2").start())
        val web = WebStandIn()
        web.properties().forEach { (key, value) -> System.setProperty(key, value) }
        System.setProperty(TVConnectionService.SSDP_ADDRESS, tvs.joinToString(",") { it.host })
        System.setProperty("wol.address", "127.0.0.1")
        try {
            compose.mainClock.autoAdvance = false
            ActivityScenario.launch(MainActivity::class.java).use {
                repeat(3) { compose.mainClock.advanceTimeByFrame() }
                draw("splash")
                compose.mainClock.autoAdvance = true
                settleOn("intro", hasText("Remote control"))
                repeat(3) { click(hasText("Continue")) }
                settleOn("intro-rating", hasText("No, thanks"))
                click(hasText("No, thanks"))
                settleOn("intro-paywall", hasContentDescription("ic_close"))
                click(hasContentDescription("ic_close"))
                settleOn("home", hasText("Remote"))
                click(hasText("Settings"))
                settleOn("settings", hasText("Rate us"))
                click(hasText("Language"))
                settleOn("language", hasText("French"))
                click(hasText("French"))
                settleOn("language-french", hasContentDescription("ic_check"))
                compose.activityBack()
                settleOn("settings-back", hasText("Rate us"))
                click(hasText("Rate us"))
                settleOn("rating", hasText("You are amazing!"))
                click(hasText("Sure!"))
                settleOn("feedback", hasText("Done"))
            }
            // A later launch skips the intro.
            ActivityScenario.launch(MainActivity::class.java).use {
                settleOn("second-launch", hasContentDescription("ic_close"))
            }
        } finally {
            web.close()
            tvs.forEach { it.stop() }
        }
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.activityBack() {
        waitForIdle()
        androidx.test.espresso.Espresso.pressBack()
    }

    private fun click(matcher: SemanticsMatcher) {
        compose.onAllNodes(matcher, useUnmergedTree = true).onFirst().performClick()
        compose.waitForIdle()
    }

    /** Waits until a node matching [matcher] shows, then saves the screen under [name]. */
    private fun settleOn(name: String, matcher: SemanticsMatcher) {
        try {
            compose.waitUntil(30_000) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: Throwable) {
            shot("$name-not-reached")
            throw e
        }
        compose.waitForIdle()
        shot(name)
    }

    /** Draws every window (the activity, then dialogs centred over a dim) into one PNG. */
    private fun shot(name: String) {
        compose.waitForIdle()
        draw(name)
    }

    private fun draw(name: String) {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>)
            .filter { it.isAttachedToWindow && it.width > 0 && it.height > 0 }
        val main = roots.maxByOrNull { it.width * it.height } ?: return
        val bitmap = Bitmap.createBitmap(main.width, main.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        main.draw(canvas)
        roots.filter { it !== main }.forEach { window ->
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate((main.width - window.width) / 2f, (main.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        File(screens, "%02d-%s.png".format(++shots, name)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
