/*
 * Draws a square directional pad for a Glance widget by stacking a background image under a Column
 * (up, spacer, down) and a Row (left, OK, right) of transparent clickable boxes. A tap on any box
 * switches the background to that direction's pressed drawable, waits 200 ms, sends the matching
 * RemoteKey through onClick and then restores the default drawable. All five handlers share one
 * state and one job, so a new tap cancels a press still waiting.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetDirectionButton(
    modifier: GlanceModifier = GlanceModifier,
    onClick: (RemoteKey) -> Unit,
    size: Dp = 180.dp
) {
    var state by remember { mutableStateOf(WidgetDirectionState.DEFAULT) }
    // Holds the latest press coroutine. Because onClick runs only after the delay, cancelling this
    // job when a second tap lands within 200 ms drops the first key entirely.
    var job: Job? by remember { mutableStateOf(null) }
    val scope = rememberCoroutineScope()

    // Keyed on state, so the drawable id is recomputed each time a press or reset changes state.
    val background by remember(state) {
        mutableIntStateOf(
            when (state) {
                WidgetDirectionState.DEFAULT -> R.drawable.bg_direction_default
                WidgetDirectionState.OK -> R.drawable.bg_direction_ok
                WidgetDirectionState.TOP -> R.drawable.bg_direction_up
                WidgetDirectionState.LEFT -> R.drawable.bg_direction_left
                WidgetDirectionState.RIGHT -> R.drawable.bg_direction_right
                WidgetDirectionState.BOTTOM -> R.drawable.bg_direction_down
            }
        )
    }
    // Box layers its children in order, so the image sits underneath and the Row is laid over the
    // Column. At the center only the Row's OK box has a click handler.
    Box(
        modifier = modifier.background(colorTransparent).width(size).height(size),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Box sizes are fractions of a 224-unit design. The column heights 74 + 76 + 74 add up to
        // 224, so at the default 180 dp they come to about 59.5 + 61.1 + 59.5 dp and fill the pad
        // exactly. The arms are about 37 dp wide.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top and bottom
            Box(
                modifier = GlanceModifier
                    .width((size.value * 46 / 224).dp)
                    .height((size.value * 74 / 224).dp)
                    .clickable {
                        // Cancels any pending press first, so only the newest direction is sent
                        // and drawn.
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.TOP
                            // Keeps the pressed image visible before the key is sent. If the job
                            // is cancelled here, neither onClick nor the reset below runs, and the
                            // new job sets state itself.
                            delay(200)
                            onClick(RemoteKey.UP)
                            state = WidgetDirectionState.DEFAULT
                        }
                    },
            ) {

            }
            // Spacer in the middle of the column with no click handler, sized like the OK box so
            // the down arm lands at the bottom edge.
            Box(
                modifier = GlanceModifier
                    .width((size.value * 76 / 224).dp)
                    .height((76 * size.value / 224).dp)
            ) {

            }
            // Same sequence as the up arm but sends RemoteKey.DOWN.
            Box(
                modifier = GlanceModifier
                    .width((46 * size.value / 224).dp)
                    .height((74 * size.value / 224).dp)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.BOTTOM
                            delay(200)
                            onClick(RemoteKey.DOWN)
                            state = WidgetDirectionState.DEFAULT
                        }
                    },
            ) {

            }
        }
        // Rotated copy of the column: widths 74 + 76 + 74 span the full size, and the heights of
        // 46 keep each arm a thin horizontal strip.
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left, OK and right
            Box(
                modifier = GlanceModifier
                    .width((size.value * 74 / 224).dp)
                    .height((size.value * 46 / 224).dp)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.LEFT
                            delay(200)
                            onClick(RemoteKey.LEFT)
                            state = WidgetDirectionState.DEFAULT
                        }
                    },
            ) {

            }
            // Covers the same 76-unit center square as the column spacer.
            Box(
                modifier = GlanceModifier
                    .width((size.value * 76 / 224).dp)
                    .height((76 * size.value / 224).dp)
                    .clickable {
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.OK
                            delay(200)
                            onClick(RemoteKey.OK)
                            state = WidgetDirectionState.DEFAULT
                        }
                    },
            ) {

            }
            Box(
                modifier = GlanceModifier
                    .width((74 * size.value / 224).dp)
                    .height((46 * size.value / 224).dp)
                    .clickable {
                        // Same cancel, show, wait, send and reset sequence as the other arms, for
                        // RemoteKey.RIGHT.
                        job?.cancel()
                        job = scope.launch {
                            state = WidgetDirectionState.RIGHT
                            delay(200)
                            onClick(RemoteKey.RIGHT)
                            state = WidgetDirectionState.DEFAULT
                        }
                    },
            ) {

            }
        }
    }
}
