/*
 * Suspends while the given verify-code modal bottom sheet animates to its hidden state.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideVerifyCodeSheet(verifyCodeModalSheet: ModalBottomSheetState) {
    verifyCodeModalSheet.hide()
}
