/*
 * Lays out the navigation row as a 66 dp power slot, return and home buttons, and a toggle between
 * function and number keys. Power, return and home share one gate: without premium they only raise
 * isShowPremium. With premium, power calls WidgetStateHelper.on, while the other two send their
 * RemoteKey through handleAction; all three raise showNoDeviceDialog when the result is a failure.
 * The toggle writes its Boolean into isIsNumberMode, a state owned by the caller.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetPowerButton2
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetToggle

@Composable
fun RowScope.WidgetRowNavigation(
    context: Context,
    isShowPremium: MutableState<Boolean>,
    showNoDeviceDialog: MutableState<Boolean>,
    isIsNumberMode: MutableState<Boolean>
) {
    // The fixed 66 dp width and full height keep the power button centred in its own slot,
    // independent of the weighted spacers.
    Box(
        modifier = GlanceModifier.width(66.dp).fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Power goes through WidgetStateHelper.on rather than through handleAction with a
        // RemoteKey.
        WidgetPowerButton2 {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                // A failed send means no TV is connected
                WidgetStateHelper.on(context) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    }

    // The three equal-weight spacers split the remaining width evenly between the power slot,
    // return, home and the toggle.
    Spacer(modifier = GlanceModifier.defaultWeight())

    WidgetButton(
        icon = R.drawable.ic_widget_return,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.RETURN) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )

    Spacer(modifier = GlanceModifier.defaultWeight())

    WidgetButton(
        icon = R.drawable.ic_widget_home,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.HOME) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )

    Spacer(modifier = GlanceModifier.defaultWeight())

    // The toggle only reports a Boolean, with no premium check and no key sent, so switching modes
    // works without premium.
    WidgetToggle(
        isNumber = {
            isIsNumberMode.value = it
        }
    )
}
