/*
 * Draws a modal bottom sheet with two full-width rows, Disconnect and Cancel, whose visibility is
 * driven by the ModalBottomSheetState the caller passes in. The caller opens the sheet through
 * that state. Cancel closes it here by calling hide in a coroutine, while Disconnect only runs
 * onClick and does not hide the sheet itself.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorC67
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DisconnectBottomSheet(disconnectModalSheet: ModalBottomSheetState, onClick: () -> Unit) {
    // hide is a suspend function, so the Cancel handler needs a coroutine; a scope from
    // rememberCoroutineScope is cancelled when this composable leaves the composition, which also
    // cancels a pending hide.
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            Text(
                text = stringResource(id = R.string.disconnect),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorWhite)
                    .clickableSingle { onClick() }
                    .padding(20.dp),
                style = AppTextStyle.typography.displaySmall.copy(color = colorC67)
            )
            Text(
                text = stringResource(id = R.string.cancel), modifier = Modifier
                    .fillMaxWidth()
                    .background(colorWhite)
                    .clickableSingle {
                        scope.launch(Dispatchers.IO) {
                            disconnectModalSheet.hide()
                        }
                    }
                    .padding(20.dp),
                style = AppTextStyle.typography.displaySmall
            )
        }, sheetState = disconnectModalSheet
    ) {

    }
}
