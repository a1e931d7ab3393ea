/*
 * Builds the widget row of number buttons for keys 1 to 4, each with its own drawable, and checks
 * premium status on every tap. A premium tap sends the key to WidgetStateHelper.handleAction and
 * turns on isShowNoDevice when the callback reports failure. A non-premium tap turns on
 * isShowPremium. Both flags belong to the caller and are only ever set to true here.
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
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonNumber

@Composable
internal fun RowScope.NumberButtonRow(
    context: Context,
    isShowPremium: MutableState<Boolean>,
    isShowNoDevice: MutableState<Boolean>
) {
    // The icon and the key are set separately: this drawable is not tied to the KEY_1 that
    // onKey1Click sends, so changing one means changing the other by hand.
    WidgetButtonNumber(
        icon = R.drawable.ic_widget_1,
        onClick = { onKey1Click(isShowPremium, context, isShowNoDevice) }
    )
    // The three spacers have equal default weights, so the spare width is spread evenly between
    // the four buttons.
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonNumber(
        icon = R.drawable.ic_widget_2,
        onClick = { onKey2Click(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonNumber(
        icon = R.drawable.ic_widget_3,
        onClick = { onKey3Click(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButtonNumber(
        icon = R.drawable.ic_widget_4,
        onClick = { onKey4Click(isShowPremium, context, isShowNoDevice) }
    )
}

private fun onKey1Click(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    // isPremium is called inside the click handler, not during composition, so a change in premium
    // status applies from the next tap without recomposing.
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_1,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKey2Click(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_2,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKey3Click(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_3,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}

private fun onKey4Click(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) WidgetStateHelper.handleAction(context, RemoteKey.KEY_4,
        onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }) else isShowPremium.value = true
}
