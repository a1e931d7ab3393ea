/*
 * Dismisses the online-video bottom sheet and, 500 ms after it has closed, resets openVideoOnline.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideVideoOnlineAfterDelay(
    modalVideoOnlineBottom: ModalBottomSheetState,
    openVideoOnline: MutableState<Boolean>,
) {
    // Suspends until the sheet animation ends; if the calling coroutine is cancelled here, the
    // delay and flag reset never run.
    modalVideoOnlineBottom.hide()
    delay(500L)
    openVideoOnline.value = false
}
