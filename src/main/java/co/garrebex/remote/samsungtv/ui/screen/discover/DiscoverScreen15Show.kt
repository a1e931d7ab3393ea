/*
 * Suspends while the given disconnect modal bottom sheet animates to its shown state.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun showDisconnectSheet(disconnectModalSheet: ModalBottomSheetState) {
    disconnectModalSheet.show()
}
