/*
 * Wraps the clear button of an image search field in a class whose invoke is composable, so an
 * instance is called like a composable function. It shares the field's text through the
 * MutableState it was given: clearing writes that state, and the field that reads it empties too.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Trailing clear icon for the image search field; it renders nothing while the text is empty or
 * only whitespace.
 */
internal class ImageSearchClearIcon(
    private val onTextField: MutableState<String>,
    private val onClear: () -> Unit,
) {

    /**
     * The operator form lets callers write the instance name followed by () inside their
     * composition.
     */
    @Composable
    operator fun invoke() {
        // A field holding only spaces counts as empty, so no icon is drawn.
        if (!onTextField.value.isBlank()) {
            val id = R.drawable.ic_close
            val painter = painterResource(id)
            val tintColor = Color(4283324523L)
            val modifier = Modifier

            // Clears the search text and notifies the caller
            val focusRequester = remember(onTextField, onClear) {
                {
                    // The text is cleared before onClear runs, so the callback already sees an
                    // empty field.
                    onTextField.value = ""
                    onClear()
                }
            }

            // Uses the remembered lambda, which is rebuilt only when onTextField or onClear
            // change.
            val onClickSingle = modifier.clickableSingle(
                onClick = focusRequester,
            )
            // The icon itself is the click target, and its tap goes through clickableSingle.
            Icon(
                painter = painter,
                contentDescription = "ic_close",
                modifier = onClickSingle,
                tint = tintColor,
            )
        }
    }
}
