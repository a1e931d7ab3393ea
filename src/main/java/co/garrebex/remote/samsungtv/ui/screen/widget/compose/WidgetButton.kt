/*
 * Glance app-widget remote buttons that show a pressed background for 200 ms and then run the
 * click callback. Each composable keeps an isPressed flag and the coroutine Job of the current
 * press. The click handler cancels that job, then starts a new one that sets isPressed, waits,
 * calls onClick and clears isPressed. A drawable keyed on isPressed swaps between an "on" and an
 * "off" image. The variants differ only in default size, background art and icon padding;
 * WidgetButtonColor draws no separate icon.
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
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Standard button with the icon drawn over the background. The icon's vertical padding depends on
 * which icon it is, so the ic_widget_empty icon draws smaller than the others.
 */
@Composable
fun WidgetButton(icon: Int, modifier: GlanceModifier = GlanceModifier, width: Dp = 56.dp, height: Dp = 66.dp, radius: Dp = 12.dp, onClick: () -> Unit) {
    var isPressed by remember { mutableStateOf(false) }
    // Holds the running press coroutine so a later click can cancel it. If a second tap comes 100
    // ms after the first, the first job is cancelled during its delay and never calls onClick.
    // Only the second tap's onClick runs, 200 ms after that tap.
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    // Keying remember on isPressed rebuilds this state whenever the flag flips. True picks
    // bg_button_off and false picks bg_button_on, so the "off" art is the one shown while pressed.
    val drawableRes by remember(isPressed) {
        mutableIntStateOf(
            when {
                isPressed -> R.drawable.bg_button_off
                else -> R.drawable.bg_button_on
            }
        )
    }

    val buttonModifier = modifier
        .background(ColorTransparent)
        .height(height)
        .width(width)
        .cornerRadius(radius)
        .clickable(block = {
            job?.cancel()
            // Show the pressed state briefly before running the click
            job = scope.launch {
                // Setting the flag before the delay keeps the pressed art on screen for the whole
                // 200 ms. Because onClick runs only after the delay, the action fires after the
                // visual feedback.
                isPressed = true
                delay(200L)
                onClick()
                isPressed = false
            }
        })

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the background to the button's full width and height, whatever the
        // drawable's aspect ratio.
        Image(
                provider = ImageProvider(drawableRes),
                contentDescription = "background",
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Box stacks children in order, so this icon draws on top of the background. With the
            // default 66 dp height, 6 dp padding leaves 54 dp for the icon, while the empty icon's
            // 18 dp leaves 30 dp.
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                modifier = GlanceModifier.padding(
                    vertical = if (icon == R.drawable.ic_widget_empty) 18.dp else 6.dp
                ).fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
}

/**
 * The key decides the artwork. KEY_A to KEY_D each have their own on/off pair, and any other
 * RemoteKey falls back to the generic button background. Unlike the other variants, it sets no
 * transparent background and has no icon layer.
 */
@Composable
fun WidgetButtonColor(modifier: GlanceModifier = GlanceModifier, width: Dp = 56.dp, height: Dp = 66.dp, radius: Dp = 12.dp, keyCode: RemoteKey, onClick: () -> Unit) {
    var isPressed by remember { mutableStateOf(false) }
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    val drawableRes by remember(isPressed) {
        mutableIntStateOf(
            when (keyCode) {
                // Each branch below nests the same pressed check, so a drawable is chosen from two
                // inputs: which key it is and whether it is pressed.
                RemoteKey.KEY_A -> {
                    when {
                        isPressed -> R.drawable.ic_widget_a_off
                        else -> R.drawable.ic_widget_a_on
                    }
                }
                RemoteKey.KEY_B -> {
                    when {
                        isPressed -> R.drawable.ic_widget_b_off
                        else -> R.drawable.ic_widget_b_on
                    }
                }
                RemoteKey.KEY_C -> {
                    when {
                        isPressed -> R.drawable.ic_widget_c_off
                        else -> R.drawable.ic_widget_c_on
                    }
                }
                RemoteKey.KEY_D -> {
                    when {
                        isPressed -> R.drawable.ic_widget_d_off
                        else -> R.drawable.ic_widget_d_on
                    }
                }
                else -> {
                    when {
                        isPressed -> R.drawable.bg_button_off
                        else -> R.drawable.bg_button_on
                    }
                }
            }
        )
    }

    val buttonModifier = modifier
        .height(height)
        .width(width)
        .cornerRadius(radius)
        .clickable(block = {
            job?.cancel()
            // Show the pressed state briefly before running the click
            job = scope.launch {
                isPressed = true
                delay(200L)
                onClick()
                isPressed = false
            }
        })

    // The single Image carries the size, corner radius and click handler itself, so the key
    // artwork is the whole button.
    Image(
        provider = ImageProvider(drawableRes),
        contentDescription = "background",
        modifier = buttonModifier,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Tall variant with a default height of 150 dp and a width of 54 dp, using the bg_large_button
 * art.
 */
@Composable
fun WidgetLargeButton(icon: Int, modifier: GlanceModifier = GlanceModifier, width: Dp = 54.dp, height: Dp = 150.dp, radius: Dp = 12.dp, onClick: () -> Unit) {
    var isPressed by remember { mutableStateOf(false) }
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    val drawableRes by remember(isPressed) {
        mutableIntStateOf(
            when {
                isPressed -> R.drawable.bg_large_button_off
                else -> R.drawable.bg_large_button_on
            }
        )
    }

    val buttonModifier = modifier
        .background(ColorTransparent)
        .height(height)
        .width(width)
        .cornerRadius(radius)
        .clickable(block = {
            job?.cancel()
            // Show the pressed state briefly before running the click
            job = scope.launch {
                isPressed = true
                delay(200L)
                onClick()
                isPressed = false
            }
        })

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(drawableRes),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The 4 dp vertical padding leaves 142 dp of the default 150 dp height for the icon, and
        // ContentScale.Fit keeps its aspect ratio.
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.padding(
                vertical = 4.dp
            ).fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Number-key variant that uses the standard button art with a fixed icon padding.
 */
@Composable
fun WidgetButtonNumber(icon: Int, modifier: GlanceModifier = GlanceModifier, width: Dp = 56.dp, height: Dp = 66.dp, radius: Dp = 12.dp, onClick: () -> Unit) {
    var isPressed by remember { mutableStateOf(false) }
    var job by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    val drawableRes by remember(isPressed) {
        mutableIntStateOf(
            when {
                isPressed -> R.drawable.bg_button_off
                else -> R.drawable.bg_button_on
            }
        )
    }

    val buttonModifier = modifier
        .background(ColorTransparent)
        .height(height)
        .width(width)
        .cornerRadius(radius)
        .clickable(block = {
            job?.cancel()
            // Show the pressed state briefly before running the click
            job = scope.launch {
                isPressed = true
                delay(200L)
                onClick()
                isPressed = false
            }
        })

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(drawableRes),
            contentDescription = "background",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // 11 dp on top and bottom leaves 44 dp of the default 66 dp height, so number icons draw
        // between WidgetButton's normal and empty-icon sizes.
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.padding(
                vertical = 11.dp
            ).fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
