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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.remote.samsungtv.activity.MainActivity
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        FirebaseFirestore.getInstance().collection("samsung_tv_apps").add(mapOf("appName" to "Netflix", "iconURL" to NETFLIX_ICON))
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
            // A later launch skips the intro; from Home the TV jobs.
            val (samsung, roku) = tvs
            // The discover screen's scan animation is sized for 360dp; at 320dp it leaves the list no room.
            RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi")
            ActivityScenario.launch(MainActivity::class.java).use {
                settleOn("second-launch", hasContentDescription("ic_close"))
                click(hasContentDescription("ic_close"))
                settleOn("home-again", hasText("Remote"))
                click(hasText("Remote"))
                settleOn("remote", hasContentDescription(RemoteKey.MUTE.name))
                press(hasContentDescription(RemoteKey.MUTE.name))
                settleOn("discover", hasText(samsung.name), hasText(roku.name))
                click(hasText(samsung.name))
                compose.waitUntil(30_000) { samsung.prompting }
                settleOn("discover-allow", hasText("Got it"))
                // The prompt closes once the TV allows, so it is dismissed first.
                click(hasText("Got it"))
                samsung.allow()
                settleOn("remote-connected", hasText(samsung.name), hasContentDescription("button_ok"))
                press(hasContentDescription("vol_up"))
                press(hasContentDescription("button_ok"))
                click(hasContentDescription("icon off"))
                compose.waitUntil(10_000) { samsung.keys.size >= 3 }
                assertEquals(listOf("KEY_VOLUP", "KEY_ENTER", "KEY_POWER"), samsung.keys)
                assertEquals(listOf(21), samsung.volumes)
                click(hasText("Channels"))
                // The list fills as the TV's apps arrive.
                settleOn("channels", hasContentDescription(NETFLIX_ICON))
                // Its favourite star covers the icon's top right and centre: tap the lower left.
                compose.onAllNodes(hasContentDescription(NETFLIX_ICON), useUnmergedTree = true).onFirst()
                    .performTouchInput { down(percentOffset(0.2f, 0.8f)); up() }
                compose.waitUntil(10_000) { samsung.apps.isNotEmpty() }
                assertEquals(listOf("11101200001"), samsung.apps)
                click(hasText("Cast"))
                settleOn("cast", hasText("Screen mirroring", substring = true))
            }
        } finally {
            web.close()
            tvs.forEach { it.stop() }
        }
    }

    private companion object {
        const val NETFLIX_ICON = "http://127.0.0.1/netflix.png"
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.activityBack() {
        waitForIdle()
        androidx.test.espresso.Espresso.pressBack()
    }

    /** A remote key acts on touch down, not on a click. */
    private fun press(matcher: SemanticsMatcher) {
        compose.onAllNodes(matcher, useUnmergedTree = true).onFirst().performTouchInput { down(center); up() }
        compose.waitForIdle()
    }

    private fun click(matcher: SemanticsMatcher) {
        compose.onAllNodes(matcher, useUnmergedTree = true).onFirst().performClick()
        compose.waitForIdle()
    }

    /** Waits until nodes matching each of [matchers] show, then saves the screen under [name]. */
    private fun settleOn(name: String, vararg matchers: SemanticsMatcher) {
        try {
            compose.waitUntil(30_000) {
                matchers.all { compose.onAllNodes(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            }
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
