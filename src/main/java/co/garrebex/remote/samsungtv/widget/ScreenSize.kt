/*
 * Gives composables the width in dp of the current configuration's screen. It can only be read
 * inside a composition.
 */
package co.garrebex.remote.samsungtv.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val screenWidth: Dp
    @Composable get() = LocalConfiguration.current.screenWidthDp.dp
