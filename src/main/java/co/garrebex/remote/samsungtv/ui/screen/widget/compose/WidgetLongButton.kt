/*
 * Draws a full-width tappable bar whose background image swaps while a click is pending, and
 * delays the caller's callback. Remembered state holds the pressed flag and the running coroutine
 * job. Each tap cancels any earlier job, so taps close together collapse into a single callback.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import androidx.compose.runtime.Composable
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
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetLongButton(
    modifier: GlanceModifier = GlanceModifier,
    height: Dp = 56.dp,
    cornerRadius: Dp = 16.dp,
    onClick: () -> Unit,
) {
    // Picks the background drawable: true while a press job is waiting, false otherwise.
    val isPressed = remember { mutableStateOf(false) }
    // Keeps the latest job so the next tap can cancel it.
    val job = remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    val background = if (isPressed.value) {
        R.drawable.bg_long_button_off
    } else {
        R.drawable.bg_long_button_on
    }

    // Shows the pressed background briefly before invoking the click.
    fun launchLongPressJob() {
        // Example: taps at 0 ms and 100 ms. The first job is cancelled before its 200 ms delay
        // ends, so onClick runs once, near 300 ms.
        job.value?.cancel()
        job.value = scope.launch {
            isPressed.value = true
            delay(200)
            onClick()
            // A cancelled job never reaches this line, but the job that replaces it sets the flag
            // again and clears it.
            isPressed.value = false
        }
    }
    Box(
        modifier = modifier
            .background(colorTransparent)
            .height(height)
            .fillMaxWidth()
            .cornerRadius(cornerRadius)
            .clickable {
                launchLongPressJob()
            },
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to the bar's size, whatever its aspect ratio.
        Image(
            provider = ImageProvider(background),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
    }
}
