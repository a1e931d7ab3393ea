/*
 * Holds shared spacing and size constants in dp, so screens can use one named value, such as 16.dp
 * for regular spacing, instead of literals.
 */
package co.garrebex.remote.samsungtv.ui.res

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppDimens {
    val tinySpacing : Dp = 4.dp
    val smallSpacing : Dp = 8.dp
    val regularSpacing : Dp = 16.dp
    val mediumSpacing : Dp = 24.dp
    val largeSpacing : Dp = 32.dp
    val extraLargeSpacing : Dp = 64.dp
    val regularSize = 24.dp
    val buttonHeight = 56.dp
    val appBarButtonHeight = 50.dp
    val appBarButtonWidth = 48.dp
    val largeButtonHeight = 65.dp
    val smallButtonHeight = 36.dp
    val dialogButtonHeight = 48.dp
}
