/*
 * Lays out a fixed-height app bar whose two optional slots sit in one Box, each placed by its own
 * alignment.
 */
package co.garrebex.remote.samsungtv.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.ui.res.AppDimens

/**
 * Top bar: centerContent (the back button) at the start when isBack, endContent (the title) in the
 * middle when isShowTitle. The slots handle their own clicks with navController.
 */
@Composable
fun AppBar(
    navController: NavController,
    isBack: Boolean = false,
    isShowTitle: Boolean = false,
    centerContent: @Composable () -> Unit = {},
    endContent: @Composable () -> Unit = {}
) {
    // In a Box the slots overlap rather than share the width; alignment alone keeps them apart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimens.appBarButtonHeight)
    ) {
        // With isBack false the centerContent lambda is never composed at all.
        if (isBack) {
            Box(modifier = Modifier.align(Alignment.CenterStart)) { centerContent() }
        }
        if (isShowTitle) {
            Box(modifier = Modifier.align(Alignment.Center)) { endContent() }
        }
    }
}
