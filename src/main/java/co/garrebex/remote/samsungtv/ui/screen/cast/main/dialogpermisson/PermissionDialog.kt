/*
 * Shows a modal dialog built from string resources, with a centred title, a description and two
 * text buttons, Cancel and Settings. The caller owns show. This function never reads it, only sets
 * it to false, so it must be composed only while the dialog should be on screen.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.dialogpermisson

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorA31
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Tells why the app needs media access after the user refused it. Settings runs onConfirm (the
 * caller opens the app's settings); both buttons and a dismiss close the dialog.
 */
@Composable
fun PermissionDialog(show: MutableState<Boolean>, onConfirm: () -> Unit) {
    // A back press or a tap outside only clears the flag, and onConfirm is not called.
    Dialog(onDismissRequest = { show.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorWhite, RoundedCornerShape(16.dp))
                .padding(24.dp)
        ) {
            Text(
                text = stringResource(id = R.string.permission),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.titleLarge.copy(color = ColorA31, fontSize = 18.sp)
            )
            Text(
                text = stringResource(id = R.string.permission_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.bodySmall.copy(color = Color86B, fontSize = 14.sp)
            )
            // SpaceEvenly puts equal gaps before, between and after the two buttons across the
            // full width.
            Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
                // clickableSingle comes before padding, so the 8dp padding is part of the tappable
                // area.
                Text(
                    text = stringResource(id = R.string.cancel),
                    modifier = Modifier.clickableSingle { show.value = false }.padding(8.dp),
                    style = AppTextStyle.typography.titleLarge.copy(color = Color86B, fontSize = 16.sp)
                )
                Text(
                    text = stringResource(id = R.string.setting),
                    modifier = Modifier.clickableSingle {
                        // The flag is cleared before onConfirm runs, so the dialog is closed even
                        // if onConfirm throws or leaves the screen.
                        show.value = false
                        onConfirm()
                    }.padding(8.dp),
                    style = AppTextStyle.typography.titleLarge.copy(color = Color7FC, fontSize = 16.sp)
                )
            }
        }
    }
}
