/*
 * Wraps ToolbarBrowser for the URL dialog and passes it the text state and the current progress
 * and visibility. A new URL from the toolbar is written into the url state. Dismissal calls
 * backScreen with false, the view model and the close callback.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.ui.screen.browser.ToolbarBrowser

class CastVideoUrlDialogContent constructor(
    private val navController: NavController,
    private val onTextUrl: MutableState<String>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val onCloseDialog: () -> Unit,
    private val progress: MutableFloatState,
    private val visible: MutableState<Boolean>,
    private val url: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Progress and visibility are read here, so a change to either state recomposes this
        // wrapper and ToolbarBrowser gets fresh values.
        val progressLocal = progress.floatValue
        val visibleLocal = visible.value
        ToolbarBrowser(
            navController,
            onTextUrl,
            progressLocal,
            visibleLocal,
            { onUrlChanged(url, it) },
            { onDismissBrowser(videoOnlineViewModel, onCloseDialog) }
        )
    }

    private fun onUrlChanged(url: MutableState<String>, value: String) {
        url.value = value
    }

    private fun onDismissBrowser(videoOnlineViewModel: CastVideoViewModel, onCloseDialog: () -> Unit) {
        backScreen(false, videoOnlineViewModel, onCloseDialog)
    }
}
