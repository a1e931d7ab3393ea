/*
 * Dismisses the online-image bottom sheet, then resets openImageOnline after a 500 ms pause.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideImageOnlineAfterDelay(
    modalImageOnlineBottom: ModalBottomSheetState,
    openImageOnline: MutableState<Boolean>,
) {
    modalImageOnlineBottom.hide()
    delay(500L)
    // Runs only if neither hide nor delay was cancelled; otherwise openImageOnline stays true.
    openImageOnline.value = false
}
