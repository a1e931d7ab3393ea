/*
 * Lays out the widget's action row as four icon buttons for mute, e-manual, settings and exit,
 * separated by weighted spacers. Every button follows the same gate: without premium it only
 * raises isShowPremium, and with premium it sends its RemoteKey through
 * WidgetStateHelper.handleAction and raises showNoDeviceDialog when the callback reports failure.
 * Both flags are MutableStates owned by the caller, so setting them recomposes whatever reads
 * them; nothing here clears them.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton

/**
 * The RowScope receiver is required for the weighted spacers between the buttons.
 */
@Composable
fun RowScope.WidgetRowActions(
    context: Context,
    isShowPremium: MutableState<Boolean>,
    showNoDeviceDialog: MutableState<Boolean>
) {
    WidgetButton(
        icon = R.drawable.ic_widget_mute,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                // Only sets the flag; no key is sent to the TV.
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.MUTE) { isSuccess ->
                    if (!isSuccess) {
                        // A successful send leaves the flag untouched, so an earlier true stays
                        // until the caller resets it.
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )

    // defaultWeight spacers share the leftover width equally, so the four buttons spread evenly
    // across the row.
    Spacer(modifier = GlanceModifier.defaultWeight())

    WidgetButton(
        icon = R.drawable.ic_widget_e_manual,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.E_MANUAL) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )

    Spacer(modifier = GlanceModifier.defaultWeight())

    WidgetButton(
        icon = R.drawable.ic_widget_setting,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.SETTING) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )

    Spacer(modifier = GlanceModifier.defaultWeight())

    WidgetButton(
        icon = R.drawable.ic_widget_exit,
        onClick = {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.EXIT) { isSuccess ->
                    if (!isSuccess) {
                        showNoDeviceDialog.value = true
                    }
                }
            }
        }
    )
}
