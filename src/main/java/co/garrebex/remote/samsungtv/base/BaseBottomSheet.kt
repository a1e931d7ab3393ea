package co.garrebex.remote.samsungtv.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import androidx.activity.compose.BackHandler

/**
 * Wrapper of ModalBottomSheetLayout.
 * [color] is the background color of the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseBottomSheet(
    sheetState: ModalBottomSheetState,
    color: Color = colorTransparent,
    sheetContent: @Composable ColumnScope.() -> Unit,
    onBack: () -> Unit,
) {
    // The trailing block is the screen content drawn behind the sheet. The sheet itself renders
    // sheetContent on the given background colour.
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState,
        sheetBackgroundColor = color,
    ){
        // Back presses go to onBack while the sheet is visible.
        BackHandler(sheetState.isVisible) { onBack() }
    }
}
