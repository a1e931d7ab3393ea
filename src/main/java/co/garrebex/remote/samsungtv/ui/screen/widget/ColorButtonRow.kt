/*
 * Lays out four colour-key buttons (KEY_A to KEY_D) in a Glance widget row, and each tap passes
 * through a premium check before its key is sent. A premium user's tap sends the key through
 * WidgetStateHelper.handleAction and turns on isShowNoDevice if the result reports failure. A
 * non-premium user's tap turns on isShowPremium instead. Both MutableState flags come from the
 * caller, and nothing in this file sets them back to false.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonColor

/**
 * As a RowScope extension, this must be called inside a Glance Row, because the spacers' weights
 * only work there.
 */
@Composable
internal fun RowScope.ColorButtonRow(
    context: Context,
    isShowPremium: MutableState<Boolean>,
    isShowNoDevice: MutableState<Boolean>
) {
    WidgetButtonColor(
        keyCode = RemoteKey.KEY_A,
        onClick = { onKeyAClick(isShowPremium, context, isShowNoDevice) }
    )
    // The three spacers have the same default weight, so the spare width is split into equal gaps
    // between the four buttons.
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonColor(
        keyCode = RemoteKey.KEY_B,
        onClick = { onKeyBClick(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonColor(
        keyCode = RemoteKey.KEY_C,
        onClick = { onKeyCClick(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonColor(
        keyCode = RemoteKey.KEY_D,
        onClick = { onKeyDClick(isShowPremium, context, isShowNoDevice) }
    )
}

private fun onKeyAClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    // isPremium is read on every tap, before any key is sent. A false result only turns the
    // no-device flag on, and a successful send leaves both flags as they were.
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_A,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKeyBClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_B,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKeyCClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_C,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKeyDClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_D,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}
