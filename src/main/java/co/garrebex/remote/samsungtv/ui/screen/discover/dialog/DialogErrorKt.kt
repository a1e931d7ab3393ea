/*
 * Shows a modal error dialog with a fixed title, the given message and a close button, and keeps
 * it open until that button is pressed. The caller shares visibility through showDialog: a dismiss
 * request writes true back, and the close button runs onClose and then writes false. The function
 * never reads showDialog, so it draws whenever it is composed, and the caller decides when to stop
 * composing it.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color127
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

@Composable
fun DialogError(textError : String, showDialog : MutableState<Boolean>, onClose: () -> Unit) {
    Dialog(
        onDismissRequest = {
            // Keep the dialog shown; it is closed only through the close button
            showDialog.value = true
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color127, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title comes from the string resources, not from the caller, so every error shown
            // here has the same heading.
            Text(
                text = stringResource(id = R.string.error), modifier = Modifier
                    .padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.displayLarge.copy(color = colorWhite, fontSize = 24.sp)
            )
            // Because maxLines is 1, a message too long for one line at 14sp is cut off rather
            // than wrapped, so only its first line shows.
            Text(
                text = textError, modifier = Modifier
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.bodySmall.copy(color = colorWhite, fontSize = 14.sp)
            )
            Text(
                text = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickableSingle {
                        // onClose runs before the flag is cleared, so the callback still sees
                        // showDialog.value as true; writing false afterwards is what lets the
                        // caller drop the dialog.
                        onClose()
                        showDialog.value = false
                    }
                    .background(
                        color7FC, RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = AppTextStyle.typography.displayLarge.copy(
                    color = colorWhite,
                    fontSize = 18.sp,
                    lineHeight = 21.sp
                )
            )
        }
    }
}
