/*
 * Closes the IPTV bottom sheet and clears openIPTV half a second later.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideIptvAfterDelay(
    modalIPTVBottom: ModalBottomSheetState,
    openIPTV: MutableState<Boolean>,
) {
    modalIPTVBottom.hide()
    // Fixed 500 ms wait after the suspending hide(), so the flag changes only after the sheet is
    // gone.
    delay(500L)
    openIPTV.value = false
}
