/*
 * Closes the audio bottom sheet and, after a further 500 ms pause, sets openAudio to false.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideAudioAfterDelay(
    modalAudioBottom: ModalBottomSheetState,
    openAudio: MutableState<Boolean>,
) {
    modalAudioBottom.hide()
    delay(500L)
    // Skipped if the coroutine is cancelled during hide or delay, leaving the flag true.
    openAudio.value = false
}
