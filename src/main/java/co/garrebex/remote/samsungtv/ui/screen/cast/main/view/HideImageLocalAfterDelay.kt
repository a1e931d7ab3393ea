/*
 * Hides the local-image bottom sheet, waits 500 ms, then clears openImageLocal.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideImageLocalAfterDelay(
    modalImageLocalBottom: ModalBottomSheetState,
    openImageLocal: MutableState<Boolean>,
) {
    // Suspends until the hide animation finishes, so the delay counts from a fully closed sheet.
    modalImageLocalBottom.hide()
    delay(500L)
    openImageLocal.value = false
}
