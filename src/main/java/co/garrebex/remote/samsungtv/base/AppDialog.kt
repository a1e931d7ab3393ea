/*
 * Shows a modal message box: the message is centered in title style above a single OK button, on a
 * rounded panel in the theme's primary color. Both the dialog's own dismiss request and the OK
 * button call the same onDismiss, so the caller handles either way of closing in one place.
 */
package co.garrebex.remote.samsungtv.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.samsungtv.ui.composables.AppButton
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.AppThemeManager

@Composable
fun AppDialog(msg: String, onDismiss: () -> Unit) {
    // The Dialog stays on screen as long as AppDialog is composed, so onDismiss has to make the
    // caller stop composing it for the dialog to close.
    Dialog(onDismissRequest = { onDismiss() }) {
        // The background is painted with the rounded shape, and the clip after it keeps the
        // content inside the same corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppThemeManager.colorTheme.primary, RoundedCornerShape(AppDimens.regularSpacing))
                .clip(RoundedCornerShape(AppDimens.regularSpacing)),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(AppDimens.regularSpacing)
            ) {
                // Filling the width lets the center alignment apply across the whole panel;
                // without it the Column's Start alignment would push a short message to the left.
                Text(
                    msg,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.titleSmall
                )
                VSpacing(AppDimens.regularSpacing)
                AppButton(onClick = { onDismiss() }) {
                    Text("OK")
                }
            }
        }
    }
}
