/*
 * A Material alert dialog holding one single-line text field. The typed text lives only inside
 * this composable, so the caller sees it only through onSend.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import co.garrebex.remote.samsungtv.R

/** The remote's keyboard: a text box whose text is sent to the TV on Done. */
@Composable
fun KeyboardDialog(onDismiss: () -> Unit, onSend: (String) -> Unit) {
    // remember resets the text to empty each time the dialog enters the composition. Done only
    // calls onSend; it neither closes the dialog nor clears the text, so the caller must dismiss
    // it.
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSend(text) }) { Text(stringResource(R.string.done)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) }
    )
}
