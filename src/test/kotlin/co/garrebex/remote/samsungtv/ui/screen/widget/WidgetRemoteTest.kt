package co.garrebex.remote.samsungtv.ui.screen.widget

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetHost.await
import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetHost.context
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.tv.Brand
import standin.tv.StandInTv

/**
 * Keys from a home-screen widget and from the notification remote reach the saved TV. Its own
 * sandbox (the package named below has no classes): Glance, WorkManager and WidgetStateHelper keep
 * process-wide state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["sandbox.widget.remote"])
class WidgetRemoteTest {
    companion object {
        /** The saved TV, awake; it allows the widget's remote by itself. */
        val tv by lazy { StandInTv(Brand.SAMSUNG, "127.0.0.65", allowAfterMillis = 0).start() }

        @AfterClass
        @JvmStatic
        fun stop() = tv.stop()
    }

    @Test
    fun widgetButtonSendsItsKeyToTheSavedTv() {
        WidgetHost.startWorkManager()
        WidgetHost.saveTv(tv)
        // Marked premium so the tap sends the key instead of showing the premium view.
        SharePreferenceService(context).setIsPremium(true)
        WidgetHost.place(MyAppWidgetReceiverOption1(), 1)
        WidgetHost.tap(1, R.drawable.ic_widget_mute)
        // The key is checked with contains, since the TV may also record other keys during the
        // session.
        await("the mute key on the TV") { tv.keys.contains("KEY_MUTE") }
    }

    @Test
    fun notificationButtonSendsItsKeyToTheSavedTv() {
        WidgetHost.saveTv(tv)
        // The service is created and started, and it posts its notification.
        val service = Robolectric.buildService(WidgetNotification::class.java).create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification is found under the id the service posts it with.
        val notification = notifications.getNotification(666)
        // The big content view is inflated into a throwaway FrameLayout, so its buttons become
        // real views that can be clicked.
        val view = notification.bigContentView.apply(context, FrameLayout(context))
        view.findViewById<android.view.View>(R.id.btn_home)!!.performClick()
        await("the home key on the TV") { tv.keys.contains("KEY_HOME") }
        // Once the service stops, its buttons are dead: the notification goes with it.
        service.destroy()
        assertNull(notifications.getNotification(666))
    }
}
