/*
 * Renders a widget row with INFO, CH_LIST and SOURCE buttons plus an inert fourth cell, and each
 * live button is guarded by a premium check. For a premium user, the key goes to
 * WidgetStateHelper.handleAction, and a failed result turns on isShowNoDevice. Otherwise,
 * isShowPremium is turned on. The flags come from the caller and are never cleared here.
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

@Composable
internal fun RowScope.PremiumButtonRow(
    context: Context,
    isShowPremium: MutableState<Boolean>,
    isShowNoDevice: MutableState<Boolean>
) {
    WidgetButton(
        icon = R.drawable.ic_widget_info,
        onClick = { onInfoClick(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButton(
        icon = R.drawable.ic_widget_ch_list,
        onClick = { onChListClick(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    WidgetButton(
        icon = R.drawable.ic_widget_source,
        onClick = { onSourceClick(isShowPremium, context, isShowNoDevice) }
    )
    Spacer(GlanceModifier.defaultWeight())
    // This cell keeps the row at four cells and three weighted gaps, the same layout as the colour
    // and number rows.
    WidgetButton(
        icon = R.drawable.ic_widget_empty,
        // Filler cell without an action
        onClick = {}
    )
}

private fun onInfoClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) {
        // The callback only reacts to failure; on success isShowNoDevice is left as it was.
        WidgetStateHelper.handleAction(context, RemoteKey.INFO, onResult = { isSuccess ->
            if (!isSuccess) isShowNoDevice.value = true
        })
    } else {
        // A non-premium tap sends no key; it only raises the premium flag.
        isShowPremium.value = true
    }
}

private fun onChListClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) {
        WidgetStateHelper.handleAction(
            context,
            RemoteKey.CH_LIST,
            onResult = { isSuccess -> if (!isSuccess) isShowNoDevice.value = true }
        )
    } else {
        isShowPremium.value = true
    }
}

private fun onSourceClick(
    isShowPremium: MutableState<Boolean>,
    context: Context,
    isShowNoDevice: MutableState<Boolean>
) {
    if (WidgetStateHelper.isPremium()) {
        WidgetStateHelper.handleAction(context, RemoteKey.SOURCE, onResult = { isSuccess ->
            if (!isSuccess) isShowNoDevice.value = true
        })
    } else {
        isShowPremium.value = true
    }
}
