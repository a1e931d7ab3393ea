/*
 * Draws four Glance widget rockers, two for volume and two for channel. Each is a rounded Box with
 * a background image for the idle, up-pressed or down-pressed drawable, and its top and bottom
 * halves are invisible tap areas. A tap cancels any pending Job, sets a VolState so the background
 * swaps to the pressed drawable, waits 200 ms, calls the caller's callback and then returns to
 * NONE. Up and down in one rocker share a single Job, so a second tap within 200 ms cancels the
 * first tap's callback before it runs. The Full variants differ in default height, drawables and
 * Box centring.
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
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.VolState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Short volume rocker, 54 by 182 dp by default, where onUp is reached from the top half and onDown
 * from the bottom half.
 */
@Composable
fun WidgetButtonVolVertical(width: Dp = 54.dp, height: Dp = 182.dp, onDown: () -> Unit, onUp: () -> Unit) {
    // The scope belongs to the composition, so a tap still in its 200 ms delay is dropped if the
    // rocker leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the one coroutine in flight for both halves; cancelling and replacing it on each tap
    // is what lets only the latest tap act.
    val job = remember { mutableStateOf<Job?>(null) }
    // Pressed state read by background below; it goes back to NONE only after the callback has
    // run.
    val volState = remember { mutableStateOf(VolState.NONE) }
    // Keyed on the state value, so the drawable id is picked again on each change; the when has no
    // else branch, so a new VolState value needs a branch here and in the other three rockers.
    val background = remember(volState.value) {
        when (volState.value) {
            VolState.NONE -> R.drawable.bg_widget_vol
            VolState.VOL_UP -> R.drawable.bg_widget_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_widget_vol_down
        }
    }
    // Rebuilt only when scope or onUp changes; job and volState are remembered apart from it, so a
    // rebuilt lambda still cancels the same pending tap.
    val onUpClick = remember( scope, onUp) {
        {
            with(job){
                // Cancelling a job still inside delay drops its callback: tapping up and then down
                // within 200 ms sends only onDown to the caller.
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_UP
                    // The pause keeps the pressed drawable on screen before the action runs, so a
                    // completed tap reaches its callback 200 ms after the touch.
                    delay(200L)
                    onUp()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    // Same pipeline as onUpClick with VOL_DOWN and onDown, sharing the same job, so it also
    // cancels a pending up tap.
    val onDownClick = remember(scope, onDown) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_DOWN
                    delay(200L)
                    onDown()
                    volState.value = VolState.NONE
                }
            }
        }
    }
    // No contentAlignment here, so children are placed from the top-left, though both children
    // fill the Box anyway.
    Box(GlanceModifier
            .width(width)
            .height(height)
            .cornerRadius(16.dp)
    ) {
        // Declared first so it is drawn beneath the transparent tap columns that follow in the
        // Box.
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top tap area, height / 2 tall: at the default 182 dp it covers 91 dp and the bottom
            // area takes the other 91 dp.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onUpClick),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
            // Bottom tap area, stacked under the top one by the parent Column, routing taps to
            // onDownClick.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onDownClick),
                verticalAlignment = Alignment.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        }
    }
}

/**
 * Taller variant of the volume rocker using the long background set. It centres its content and
 * gives the outer column the full width and the given height.
 */
@Composable
fun WidgetButtonVolVerticalFull(
    width: Dp = 54.dp,
    height: Dp = 200.dp,
    onVolDown: () -> Unit,
    onVolUp: () -> Unit
) {
    // Same tap pipeline as the short rocker, with the long drawable set and callbacks named
    // onVolUp and onVolDown.
    val scope = rememberCoroutineScope()
    val job = remember { mutableStateOf<Job?>(null) }
    val volState = remember { mutableStateOf(VolState.NONE) }
    val background = remember(volState.value) {
        when (volState.value) {
            VolState.NONE -> R.drawable.bg_long_vol
            VolState.VOL_UP -> R.drawable.bg_long_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_long_vol_down
        }
    }
    // Cancels any pending tap from either half before starting the up sequence.
    val onUpClick = remember( scope, onVolUp) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_UP
                    delay(200L)
                    onVolUp()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    // Shares job with onUpClick, so a down tap within 200 ms of an up tap drops the up callback.
    val onDownClick = remember(scope, onVolDown) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_DOWN
                    delay(200L)
                    onVolDown()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    // contentAlignment centres the children; since the image fills the Box and the column matches
    // its width and height, it changes nothing at these sizes.
    Box(
        GlanceModifier
            .width(width)
            .height(height)
            .cornerRadius(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Like the short variant, this column fills the Box's width, so the tap areas below it
        // get a width of their own.
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(height),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // At the default 200 dp height each half is 100 dp; this top half calls onVolUp.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onUpClick),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
            // Bottom 100 dp at the default height, calling onVolDown through onDownClick.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onDownClick),
                verticalAlignment = Alignment.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        }
    }
}

/**
 * Channel rocker with the same 54 by 182 dp defaults and tap logic as the short volume rocker,
 * using the bg_widget_pre drawables.
 */
@Composable
fun WidgetButtonChannelVertical(
    width: Dp = 54.dp,
    height: Dp = 182.dp,
    onDown: () -> Unit,
    onUp: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val job = remember { mutableStateOf<Job?>(null) }
    // Reuses VolState for channel presses: VOL_UP marks the top half and VOL_DOWN the bottom half.
    val volState = remember { mutableStateOf(VolState.NONE) }
    val background = remember(volState.value) {
        when (volState.value) {
            VolState.NONE -> R.drawable.bg_widget_pre
            VolState.VOL_UP -> R.drawable.bg_widget_pre_up
            VolState.VOL_DOWN -> R.drawable.bg_widget_pre_down
        }
    }
    // Cancels the shared job before launching, so the last tap within 200 ms is the only one whose
    // callback runs.
    val onUpClick = remember( scope, onUp) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_UP
                    delay(200L)
                    onUp()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    // Down counterpart of onUpClick, calling onDown after the same 200 ms pressed delay.
    val onDownClick = remember(scope, onDown) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_DOWN
                    delay(200L)
                    onDown()
                    volState.value = VolState.NONE
                }
            }
        }
    }
    Box(GlanceModifier
            .width(width)
            .height(height)
            .cornerRadius(16.dp)
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top 91 dp at the default height, wired to onUp.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onUpClick),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
            // Bottom 91 dp at the default height, wired to onDown.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onDownClick),
                verticalAlignment = Alignment.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        }
    }
}

/**
 * Long channel rocker: idle shows bg_long_ch while both pressed states use the long volume
 * drawables, and the callbacks keep the onVolUp and onVolDown names.
 */
@Composable
fun WidgetButtonChannelVerticalFull(width: Dp = 54.dp, height: Dp = 200.dp, onVolDown: () -> Unit, onVolUp: () -> Unit) {
    val scope = rememberCoroutineScope()
    val job = remember { mutableStateOf<Job?>(null) }
    val volState = remember { mutableStateOf(VolState.NONE) }
    // The idle drawable is the only one specific to this rocker; the pressed ones are the same as
    // in WidgetButtonVolVerticalFull.
    val background = remember(volState.value) {
        when (volState.value) {
            VolState.NONE -> R.drawable.bg_long_ch
            VolState.VOL_UP -> R.drawable.bg_long_vol_up
            VolState.VOL_DOWN -> R.drawable.bg_long_vol_down
        }
    }
    val onUpClick = remember( scope, onVolUp) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_UP
                    delay(200L)
                    onVolUp()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    // Shares job with onUpClick, so switching halves within 200 ms cancels the earlier callback.
    val onDownClick = remember(scope, onVolDown) {
        {
            with(job){
                value?.cancel()
                value = scope.launch {
                    volState.value = VolState.VOL_DOWN
                    delay(200L)
                    onVolDown()
                    volState.value = VolState.NONE
                }
            }
            Unit
        }
    }
    Box(GlanceModifier
        .width(width)
        .height(height)
        .cornerRadius(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            provider = ImageProvider(background),
            contentDescription = "bg_vol",
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // This column uses fillMaxSize rather than an explicit height, which gives it the Box's
        // full height just the same.
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onUpClick),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
            // Bottom half, 100 dp at the default height, calling onVolDown.
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height / 2)
                    .clickable(block = onDownClick),
                verticalAlignment = Alignment.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        }
    }
}
