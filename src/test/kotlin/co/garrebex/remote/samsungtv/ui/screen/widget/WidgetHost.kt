/*
 * Plays the launcher for Glance home-screen widgets under Robolectric's AppWidgetManager shadow. A
 * test first starts WorkManager, since Glance runs each widget's session on it. Optionally it
 * saves a TV, then calls place to bind a widget id and run its update. tap and shows then read the
 * views the shadow holds for that id, using await to drain the main looper until the widget shows
 * what the test looks for.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import co.garrebex.fluttv.service.samsung.data.SavedDevice
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.tv.StandInTv

/**
 * Test helper: plays the launcher for the app's home-screen widgets under Robolectric. Glance runs
 * each widget's session on WorkManager, which a device starts from the manifest's startup provider.
 */
object WidgetHost {
    /**
     * Read from ApplicationProvider on each access, so it follows the application of the current
     * sandbox.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun startWorkManager() {
        // WorkManager only runs work in the app's default process, named after the package.
        context.applicationInfo.processName = context.packageName
        // An empty Configuration is enough for the work Glance schedules.
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    /** Saves [tv] as the last Samsung TV the app paired with. */
    fun saveTv(tv: StandInTv) {
        // The storage needs the context before anything is written to it.
        MLConnectSDKStorage.instance.setup(context)
        runBlocking {
            MLConnectSDKStorage.instance.setSamsungToken(Gson().toJson(listOf(SavedDevice(tv.host, "", tv.name, tv.mac, "wireless"))))
        }
    }

    /**
     * Robolectric's shadow of the app widget manager, which keeps installed providers, bound ids
     * and their current views.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /**
     * Places widget [id] of [receiver] on the home screen and runs the receiver's update, as its
     * onUpdate does. (Robolectric hands an APPWIDGET_UPDATE broadcast to every widget receiver.)
     */
    fun place(receiver: GlanceAppWidgetReceiver, id: Int) {
        // The provider info names the receiver's class, which is how the shadow matches the widget
        // to its receiver.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver.javaClass) }
        // A launcher lays each update out afresh; Robolectric's reapply of Glance's views can drop children.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        widgets.addInstalledProvider(info)
        // Binding gives id a host before the update asks Glance for that id's GlanceId.
        widgets.addBoundWidget(id, info)
        // runBlocking waits until Glance has run the update.
        runBlocking { receiver.glanceAppWidget.update(context, GlanceAppWidgetManager(context).getGlanceIdBy(id)) }
    }

    /** Taps the button of widget [id] that shows the drawable [icon], once the widget shows it. */
    fun tap(id: Int, icon: Int) {
        // Glance fills the views asynchronously, so the tap waits until an image with the icon is
        // present.
        await("the widget's button") { widgets.getViewFor(id)?.all()?.any { it.shows(icon) } == true }
        var view = widgets.getViewFor(id).all().first { it.shows(icon) }
        // Walks up the parents until one has a click listener, as the icon's image view need not
        // carry it itself.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Whether widget [id] shows [text]. */
    fun shows(id: Int, text: String) =
        widgets.getViewFor(id)?.all()?.any { it is TextView && it.text.toString() == text } == true

    /** Runs the main looper (and its clock) until [condition] holds. */
    fun await(what: String, condition: () -> Boolean) {
        // Allows 20 seconds, longer than the other helpers, for Glance's work to run.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each pass also moves the looper's clock on 50 ms, so delayed messages come due and
            // do not just wait.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /**
     * Lists the view and then, depth first, every descendant.
     */
    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * An image shows icon when its drawable was created from that resource id.
     */
    private fun View.shows(icon: Int) = this is ImageView && drawable != null && shadowOf(drawable).createdFromResId == icon
}
