/*
 * Hides the local-video bottom sheet, pauses 500 ms, then sets openVideo to false.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideVideoLocalAfterDelay(
    modalVideoLocalBottom: ModalBottomSheetState,
    openVideo: MutableState<Boolean>,
) {
    modalVideoLocalBottom.hide()
    delay(500L)
    // The steps run strictly in order in the calling coroutine; a cancellation at either suspend
    // point leaves openVideo true.
    openVideo.value = false
}
