package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import S.T0_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun CastModalSheetHideEffect2(
    castModalSheet: T0_2,
    isShowCastModalSheet: MutableState<Boolean>,
) {
    castModalSheet.b()
    // The flag clears only after b() returns and 500 ms more pass.
    delay(500L)
    isShowCastModalSheet.value = false
}
