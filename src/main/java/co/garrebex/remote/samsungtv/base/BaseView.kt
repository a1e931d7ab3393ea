/*
 * Wraps a Material Scaffold so a screen can show a message dialog, a blocking loading overlay and
 * a centered spinner on top of its own content. A BaseViewManager pushes actions into its shared
 * flow. BaseView collects them in a LaunchedEffect and turns each one into Compose state. That
 * state decides which overlays are composed after the content. The spinner instead follows the
 * viewStatus of the loading parameter.
 */
package co.garrebex.remote.samsungtv.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent

@Composable
fun BaseView(
    modifier: Modifier = Modifier,
    manager: BaseViewManager? = null,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    loading: ViewLoading? = null,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    backgroundColor: Color = colorTransparent,
    content: @Composable (PaddingValues) -> Unit
) {
    // Holds the message of the open dialog; null means no dialog, and a new ShowDialog replaces
    // any message still shown.
    var isDialogVisible by remember {
        mutableStateOf<String?>(null)
    }
    // Set and cleared only by manager actions, so a ShowLoading with no later HideLoading leaves
    // the overlay up.
    var isShowLoading by remember {
        mutableStateOf(false)
    }
    // Collects the manager's actions for the whole lifetime of this view
    LaunchedEffect(true) {
        // With a null manager nothing is collected, and only the loading parameter can show
        // progress.
        manager?.baseViewAction?.collect { action ->
            when (action) {
                is BaseViewAction.ShowDialog -> {
                    isDialogVisible = action.msg
                }

                BaseViewAction.HideLoading -> {
                    isShowLoading = false
                }

                BaseViewAction.ShowLoading -> {
                    isShowLoading = true
                }
            }
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        isFloatingActionButtonDocked = isFloatingActionButtonDocked,
        backgroundColor = backgroundColor,
        content = { padding ->
            content(padding)
            isDialogVisible?.let { msg ->
                AppDialog(
                    msg = msg,
                    onDismiss = {
                        isDialogVisible = null
                    }
                )
            }
            if (isShowLoading) {
                // An empty dialog with no dismiss handling, which blocks touches and the back
                // button until HideLoading arrives.
                Dialog(
                    onDismissRequest = {},
                    properties = DialogProperties(dismissOnClickOutside = false, dismissOnBackPress = false)
                ) {}
            }
            loading?.let {
                // Independent of the manager's loading state, so both can show at once.
                if (it.viewStatus == ViewStatus.Loading) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    )
}
