package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun CastModalSheetHideEffect(
    castModalSheet: ModalBottomSheetState,
    isShowCastModalSheet: MutableState<Boolean>,
) {
    castModalSheet.hide()
    // The flag clears only after hide() returns and 500 ms more pass.
    delay(500L)
    isShowCastModalSheet.value = false
}
