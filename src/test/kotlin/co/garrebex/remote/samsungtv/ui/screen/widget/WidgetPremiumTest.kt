/*
 * Places the second widget option as a free user and taps its notification icon; the widget must
 * then show the text "Upgrade".
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetHost.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A free user's tap on a widget shows the premium view. Its own sandbox, as WidgetRemoteTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["sandbox.widget.premium"])
class WidgetPremiumTest {
    @Test
    fun freeUsersTapShowsThePremiumView() {
        WidgetHost.startWorkManager()
        // Widget id 2, separate from the id the remote test binds.
        WidgetHost.place(MyAppWidgetReceiverOption2(), 2)
        WidgetHost.tap(2, R.drawable.ic_noti_on)
        // The premium view is recognised by its "Upgrade" text.
        await("the premium view") { WidgetHost.shows(2, "Upgrade") }
    }
}
