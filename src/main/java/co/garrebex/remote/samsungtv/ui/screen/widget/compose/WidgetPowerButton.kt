/*
 * Draws a tappable power-button image for a Glance widget, in two variants that differ only in
 * their pressed and unpressed drawables. A tap starts a coroutine that sets a remembered pressed
 * flag to swap the icon, waits 200 ms, runs the caller's action and then clears the flag.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.ContentScale
import androidx.glance.layout.size
import co.garrebex.remote.samsungtv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetPowerButton(
    modifier: GlanceModifier = GlanceModifier,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    // Holds the coroutine from the latest tap, so a new tap can cancel it before starting its own.
    val jobHolder = remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the pressed flag, so the drawable id is worked out again each time the flag changes
    // instead of being kept from the first composition.
    val icon = remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) {
                R.drawable.ic_noti_off
            } else {
                R.drawable.ic_noti_on
            }
        )
    }

    Image(
        ImageProvider(icon.intValue),
        "background",
        modifier.size(size).cornerRadius(size).clickable {
            // Show the pressed icon briefly, then run the click action
            jobHolder.value?.cancel()
            // Cancelling during the delay means the earlier tap's onClick never runs. Two taps 100
            // ms apart give one onClick, 200 ms after the second tap.
            jobHolder.value = coroutineScope.launch {
                isPressed.value = true
                delay(200)
                onClick()
                isPressed.value = false
            }
        },
        ContentScale.FillBounds
    )
}

@Composable
fun WidgetPowerButton2(
    modifier: GlanceModifier = GlanceModifier,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    val jobHolder = remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val icon = remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) {
                R.drawable.ic_widget_power_button_off
            } else {
                R.drawable.ic_widget_power_button_on
            }
        )
    }

    Image(
        ImageProvider(icon.intValue),
        "background",
        modifier.size(size).cornerRadius(size).clickable {
            // Show the pressed icon briefly, then run the click action
            jobHolder.value?.cancel()
            // Same timing as the first variant: taps less than 200 ms apart collapse into a single
            // onClick from the last tap.
            jobHolder.value = coroutineScope.launch {
                isPressed.value = true
                delay(200)
                onClick()
                isPressed.value = false
            }
        },
        ContentScale.FillBounds
    )
}
