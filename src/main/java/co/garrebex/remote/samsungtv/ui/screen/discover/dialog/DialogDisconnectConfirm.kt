/*
 * A card with a title and a Cancel/Connect row. The caller owns the visibility flag and composes
 * the dialog while it is true. Every way out clears the flag, but only one of them runs the
 * caller's callback.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

/**
 * Confirms leaving the connected TV for another one. Confirm runs onDismiss and hides the dialog;
 * cancel or a tap outside only hides it.
 */
@Composable
fun DialogDisconnectConfirm(show: MutableState<Boolean>, onDismiss: () -> Unit) {
    // Unlike DialogAllow, a back press or a tap outside does close this dialog. Neither runs
    // onDismiss, so the caller's switch happens only through the confirm button.
    Dialog(onDismissRequest = { show.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color127, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bottom padding keeps the title apart from the button row below it.
            Text(
                text = stringResource(R.string.connect_to_new_device),
                modifier = Modifier.padding(bottom = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.displayLarge.copy(color = colorWhite, fontSize = 20.sp)
            )
            // spacedBy puts 16dp only between the two buttons, not at the ends of the row.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Cancel has padding but no background, so it reads as the secondary choice. It
                // clears the flag without calling onDismiss.
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .clickableSingle { show.value = false }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    style = AppTextStyle.typography.displayLarge.copy(color = colorWhite, fontSize = 18.sp)
                )
                // This is the only path that calls onDismiss. Because the modifier comes first,
                // the whole coloured pill is the tap target.
                Text(
                    text = stringResource(R.string.connect),
                    modifier = Modifier
                        .clickableSingle {
                            // The callback runs before the flag is cleared, so the caller acts
                            // while the dialog is still marked as shown.
                            onDismiss()
                            show.value = false
                        }
                        .background(color7FC, RoundedCornerShape(12.dp))
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    style = AppTextStyle.typography.displayLarge.copy(color = colorWhite, fontSize = 18.sp)
                )
            }
        }
    }
}
