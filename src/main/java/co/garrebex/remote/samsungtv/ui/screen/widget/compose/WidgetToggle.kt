/*
 * Draws a two-state toggle image for a Glance widget that switches between a number drawable and a
 * function drawable. Each tap flips a remembered flag and passes the new value to the caller.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R

@Composable
fun WidgetToggle(isNumber: (Boolean) -> Unit) {
    // Starts false, so the function icon shows first and the first tap reports true.
    val isNumberState = remember { mutableStateOf(false) }
    val icon = remember(isNumberState.value) {
        mutableIntStateOf(
            if (isNumberState.value) R.drawable.ic_widget_toggle_number
            else R.drawable.ic_widget_toggle_function
        )
    }
    Image(
        ImageProvider(icon.intValue),
        "background",
        GlanceModifier.height(56.dp).width(66.dp).clickable {
            // Flipped before the callback, so isNumber receives the value that the icon now shows.
            isNumberState.value = !isNumberState.value
            isNumber(isNumberState.value)
        },
        ContentScale.FillBounds
    )
}
