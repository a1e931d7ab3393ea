/*
 * Builds the Compose buttons of a TV remote screen: lettered color keys, icon and text keys, a
 * diamond-shaped arrow pad with a central OK button, a swipe trackpad, and a two-way switch
 * between pad and trackpad. Every button reports a press by passing a RemoteKey to its onClick
 * callback. The press-styled buttons send on finger down through pointerInteropFilter and keep a
 * local isTouch flag that swaps their background painter until finger up. ViewDirection picks the
 * pad or the trackpad from its key and sizes both from the screen width. Private helpers map keys
 * to colors, rotations, corner shapes and labels.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.ui.screen.remote.view.marginRemote
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color426
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorC67
import co.garrebex.remote.samsungtv.ui.theme.colorCF0
import co.garrebex.remote.samsungtv.ui.theme.colorD5B
import co.garrebex.remote.samsungtv.ui.theme.colorD96
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gradientBackground
import co.garrebex.remote.samsungtv.widget.noRippleClickable
import kotlin.math.abs

/**
 * Flat rounded key whose fill comes from getColorButtonSamsung, drawn with the same 12dp shape
 * that is then clipped, and whose taps go through clickableSingle with the key passed back
 * unchanged.
 */
@Composable
fun ButtonColorSamsung(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier,
    onClick: (RemoteKey) -> Unit,
) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier
            .fillMaxSize()
            .background(
                color = getColorButtonSamsung(remoteKey),
                shape = shape
            )
            .clip(shape)
            .clickableSingle { onClick(remoteKey) }
    ) {
        // Read with context.getString, so for this button remoteKey.res must name a string
        // resource, while ButtonSamsung treats the same field as a drawable.
        Text(
            text = context.getString(remoteKey.res),
            modifier = Modifier.align(Alignment.Center),
            style = AppTextStyle.typography.bodySmall.copy(
                color = colorWhite,
                fontSize = 32.sp,
                fontWeight = FontWeight(300),
                lineHeight = 38.sp
            )
        )
    }
}

/**
 * One quadrant of the arrow pad, taking an equal weight of its Row. The callback runs on
 * ACTION_DOWN, so the key is sent as soon as the finger lands, not on release. isTouch only drives
 * the artwork: bg_art is shown while held and bg_art_select otherwise.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RowScope.ButtonDirection(
    remoteKey: RemoteKey,
    corner: Dp,
    onClick: (RemoteKey) -> Unit
) {
    var isTouch by remember { mutableStateOf(false) }
    val painter = if (isTouch) {
        painterResource(R.drawable.bg_art)
    } else {
        painterResource(R.drawable.bg_art_select)
    }

    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
    ) {
        // Clipping with getShape and rotating with getRotateButton let one artwork serve all four
        // arrows; a key outside the four gets 20dp corners and no rotation.
        Image(
            painter = painter,
            contentDescription = "art",
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .clip(getShape(remoteKey, corner))
                .fillMaxWidth()
                .align(Alignment.Center)
                .rotate(getRotateButton(remoteKey))
                .pointerInteropFilter { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isTouch = true
                            onClick(remoteKey)
                        }

                        MotionEvent.ACTION_UP -> {
                            isTouch = false
                        }
                    }
                    // Returning true claims the gesture for this image, which is what lets the
                    // later ACTION_UP that clears isTouch arrive here.
                    true
                },
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Centre button of the pad, sized by the caller and centred in the parent BoxScope. It always
 * sends RemoteKey.OK on finger down, whatever key the pad shows, and its label is white while held
 * and color7FC otherwise.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoxScope.ButtonOk(
    size: Dp,
    onClick: (RemoteKey) -> Unit
) {
    var isTouch by remember { mutableStateOf(false) }
    val painter = if (isTouch) {
        painterResource(R.drawable.bg_ok)
    } else {
        painterResource(R.drawable.bg_ok_select)
    }
    val textColor = if (isTouch) colorWhite else color7FC

    Box(
        modifier = Modifier
            .size(size)
            .align(Alignment.Center)
    ) {
        Image(
            painter = painter,
            contentDescription = "button_ok",
            modifier = Modifier
                .fillMaxSize()
                .pointerInteropFilter { event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isTouch = true
                            onClick(RemoteKey.OK)
                        }

                        MotionEvent.ACTION_UP -> {
                            isTouch = false
                        }
                    }
                    true
                }
        )
        // ViewDirection places this button inside a box rotated by 45 degrees, so turning the
        // label by -45 cancels that and the text reads upright.
        Text(
            text = stringResource(R.string.ok),
            modifier = Modifier
                .align(Alignment.Center)
                .rotate(-45f),
            style = AppTextStyle.typography.titleLarge.copy(
                color = textColor,
                fontSize = 28.sp
            )
        )
    }
}

/**
 * Look of the selected half of the pad/trackpad switch: a bg_button_on background stretched to a
 * 1.47 width-to-height box, with the key's drawable centred at 24dp and tinted color86B.
 */
@Composable
private fun BoxScope.KeySelectToggle(
    key: RemoteKey
) {
    Box(
        modifier = Modifier
            .aspectRatio(1.47f)
            .fillMaxSize()
            .align(Alignment.Center)
    ) {
        Image(
            painter = painterResource(R.drawable.bg_button_on),
            contentDescription = "bg_one",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Icon(
            painter = painterResource(key.res),
            contentDescription = "icon_fir",
            modifier = Modifier
                .align(Alignment.Center)
                .size(24.dp),
            tint = color86B
        )
    }
}

/**
 * Look of the unselected half: only the key's drawable at 20dp, tinted color426, with no
 * background.
 */
@Composable
private fun BoxScope.KeyToggle(
    key: RemoteKey
) {
    Icon(
        painter = painterResource(key.res),
        contentDescription = "icon_sec",
        modifier = Modifier
            .size(20.dp)
            .align(Alignment.Center),
        tint = color426
    )
}


/**
 * Two-half switch between arrow pad and trackpad. isDirection belongs to this composable and
 * starts true, so the pad half is highlighted at first whatever the caller shows. Each tap sets
 * the flag before its callback runs, so the highlight moves even when the callback does nothing.
 */
@Composable
fun ButtonSamsungTrackpadToggle(
    modifier: Modifier = Modifier,
    onDirection: () -> Unit,
    onTrackpad: () -> Unit,
) {
    val colors = listOf(colorCF0, colorWhite)
    var isDirection by remember { mutableStateOf(true) }
    val shape = RoundedCornerShape(16.dp)
    // Taken from the composition local on each recomposition; when isPremium is false, a crown
    // icon is shown.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)

    Box(
        modifier = modifier
            .clip(shape)
            .border(1.25.dp, colorWhite.copy(alpha = 0.4f), shape)
            .background(colorTransparent, shape)
            .gradientBackground(colors, -90f)
            .padding(5.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .padding(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both halves take weight 1f, so they split the width evenly, and clipping to 12dp
            // rounds each half inside the 16dp outer frame.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .noRippleClickable {
                        isDirection = true
                        onDirection()
                    }
            ) {
                // The two halves mirror each other: exactly one of them shows KeySelectToggle,
                // chosen by isDirection.
                if (isDirection) {
                    KeySelectToggle(RemoteKey.DIRECTION)
                } else {
                    KeyToggle(RemoteKey.DIRECTION)
                }
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .noRippleClickable {
                        isDirection = false
                        onTrackpad()
                    }
            ) {
                if (isDirection) {
                    KeyToggle(RemoteKey.TRACKPAD)
                } else {
                    KeySelectToggle(RemoteKey.TRACKPAD)
                }
            }
        }

        // The crown box is composed after the Row, so it draws over both halves, pinned to the
        // top-end corner inside the 5dp padding.
        if (!isPremium) {
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * Icon key with a caption. It handles presses like ButtonDirection: the callback runs on
 * ACTION_DOWN, bg_button_off is shown while held and bg_button_on otherwise. Here remoteKey.res is
 * used as a drawable, and the caption comes from getTextRemoteKey.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonSamsung(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier,
    onClick: (RemoteKey) -> Unit
) {
    var isTouch by remember { mutableStateOf(false) }
    val painter = if (isTouch) {
        painterResource(R.drawable.bg_button_off)
    } else {
        painterResource(R.drawable.bg_button_on)
    }

    Box(
        modifier
            .background(
                color = colorTransparent,
                shape = RectangleShape
            )
            .pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouch = true
                        onClick(remoteKey)
                    }

                    MotionEvent.ACTION_UP -> {
                        isTouch = false
                    }
                }
                true
            }
    ) {
        Image(
            painter = painter,
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The enum constant's name is used as the accessibility description, so it does not
            // follow the display label from getTextRemoteKey.
            Icon(
                painter = painterResource(remoteKey.res),
                contentDescription = remoteKey.name,
                modifier = Modifier,
                tint = color86B
            )
            Text(
                text = getTextRemoteKey(remoteKey),
                modifier = Modifier.padding(top = 4.dp),
                style = AppTextStyle.typography.bodySmall.copy(
                    color = color86B,
                    fontSize = 10.sp,
                    fontWeight = FontWeight(100),
                    lineHeight = 13.sp
                )
            )
        }
    }
}

/**
 * Handles presses and backgrounds exactly like ButtonSamsung, but shows only a large label read
 * from remoteKey.res as a string resource, so it needs keys whose res is text.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonTextSamsung(
    remoteKey: RemoteKey,
    modifier: Modifier = Modifier,
    onClick: (RemoteKey) -> Unit
) {
    var isTouch by remember { mutableStateOf(false) }
    val painter = if (isTouch) {
        painterResource(R.drawable.bg_button_off)
    } else {
        painterResource(R.drawable.bg_button_on)
    }
    val context = LocalContext.current

    Box(
        modifier
            .background(
                color = colorTransparent,
                shape = RectangleShape
            )
            .pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouch = true
                        onClick(remoteKey)
                    }

                    MotionEvent.ACTION_UP -> {
                        isTouch = false
                    }
                }
                true
            }
    ) {
        Image(
            painter = painter,
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = context.getString(remoteKey.res),
            modifier = Modifier.align(Alignment.Center),
            style = AppTextStyle.typography.bodySmall.copy(
                color = color86B,
                fontSize = 32.sp,
                fontWeight = FontWeight(300),
                lineHeight = 38.sp
            )
        )
    }

}

/**
 * Swipe surface that turns one drag gesture into one arrow key, sent when the finger lifts, while
 * a tap that never becomes a drag reaches noRippleClickable and sends OK. pointerInput is keyed on
 * Unit, so its gesture handler is set up once and kept for as long as this composable stays in the
 * composition.
 */
@Composable
private fun ViewDetectTrackpad(
    onClick: (RemoteKey) -> Unit
) {
    // Last swipe direction: 0 = right, 1 = left, 2 = down, 3 = up, -1 = none yet
    var direction by remember { mutableIntStateOf(-1) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Running sums of the drag deltas for the current gesture, zeroed in onDragStart.
                // Example: deltas (10, -20) then (20, -30) give totals (30, -50); |y| is larger
                // and y is negative, so direction becomes 3 and UP is sent at drag end.
                var totalX = 0f
                var totalY = 0f
                // Drag end only reads direction; it is not cleared between gestures, so it holds
                // the last value any drag set.
                detectDragGestures(
                    onDragStart = {
                        totalX = 0f
                        totalY = 0f
                    },
                    onDragEnd = {
                        when (direction) {
                            // Before any drag has moved, direction is still -1, which matches no
                            // branch, so nothing is sent.
                            0 -> onClick(RemoteKey.RIGHT)
                            1 -> onClick(RemoteKey.LEFT)
                            2 -> onClick(RemoteKey.DOWN)
                            3 -> onClick(RemoteKey.UP)
                        }
                    }
                ) { change, dragAmount ->
                    change.consume()
                    totalX += dragAmount.x
                    totalY += dragAmount.y
                    val x = totalX
                    val y = totalY
                    // The total drag since the gesture started decides the direction, so a swipe
                    // that curls at the end still reports its overall path. Equal |x| and |y|
                    // falls through to the vertical branch, and a zero total leaves the direction
                    // unchanged.
                    if (abs(x) > abs(y)) {
                        if (x > 0f) {
                            direction = 0
                        } else if (x < 0f) {
                            direction = 1
                        }
                    } else if (y > 0f) {
                        direction = 2
                    } else if (y < 0f) {
                        direction = 3
                    }
                }
            }
            .noRippleClickable { onClick(RemoteKey.OK) }
    )
}

/**
 * Shows the arrow pad for DIRECTION and the trackpad for TRACKPAD; for any other key only the
 * empty outer box is laid out.
 */
@Composable
fun ViewDirection(
    modifier: Modifier = Modifier,
    key: RemoteKey,
    horizontalPadding: Dp = 60.dp,
    onClick: (RemoteKey) -> Unit
) {
    // Both modes are sized from the screen width. On a 360dp-wide screen with the default 60dp
    // padding, maxSize = 360 - 60 × 2.5 = 210dp, so corner is 52.5dp, the OK button is 105dp and
    // the trackpad is 210dp tall.
    val maxSize = LocalConfiguration.current.screenWidthDp.dp - (horizontalPadding.value * 2.5).dp
    val corner = maxSize / 4

    Box(modifier = modifier.padding(top = 0.dp)) {
        if (key == RemoteKey.DIRECTION) {
            // A full-width square clipped to a circle and rotated 45 degrees clockwise, so the 2x2
            // grid turns into a diamond. The top-left UP cell moves to the top, the top-right
            // RIGHT cell to the right, the bottom-left LEFT cell to the left and the bottom-right
            // DOWN cell to the bottom.
            Box(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .border(2.dp, colorWhite, CircleShape)
                    .clip(CircleShape)
                    .background(color6FF, RectangleShape)
                    .rotate(45f)
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        ButtonDirection(RemoteKey.UP, corner, onClick)
                        ButtonDirection(RemoteKey.RIGHT, corner, onClick)
                    }
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        ButtonDirection(RemoteKey.LEFT, corner, onClick)
                        ButtonDirection(RemoteKey.DOWN, corner, onClick)
                    }
                }
                // Composed after the Column, so it draws over the four arrows where they meet at
                // the centre; at maxSize / 2 it is half the 2 × corner span used for rounding.
                ButtonOk(maxSize / 2, onClick)
            }
        } else if (key == RemoteKey.TRACKPAD) {
            // The trackpad uses marginRemote for its side padding rather than horizontalPadding,
            // which only enters through maxSize as its height.
            Box(
                modifier = Modifier
                    .padding(horizontal = marginRemote)
                    .fillMaxWidth()
                    .height(maxSize)
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_trackpad),
                    contentDescription = "track_pad",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                ViewDetectTrackpad(onClick)
            }
        }
    }
}

/**
 * KEY_A to KEY_D each have their own color; every other key falls back to colorC67, the same color
 * as KEY_A.
 */
private fun getColorButtonSamsung(remoteKey: RemoteKey): Color {
    return when (remoteKey) {
        RemoteKey.KEY_A -> colorC67
        RemoteKey.KEY_B -> colorD96
        RemoteKey.KEY_C -> colorD5B
        RemoteKey.KEY_D -> color7FC
        else -> colorC67
    }
}

/**
 * Angles are in degrees clockwise from UP's orientation, so one arrow artwork points the right way
 * in each cell; any other key is left unrotated.
 */
private fun getRotateButton(key: RemoteKey): Float {
    return when (key) {
        RemoteKey.RIGHT -> 90f
        RemoteKey.DOWN -> 180f
        RemoteKey.LEFT -> -90f
        else -> 0f
    }
}

// Each arrow rounds only the corner that faces outward on the rotated pad
private fun getShape(key: RemoteKey, corner: Dp): Shape {
    // In left-to-right layout, each rounded corner is the one at the centre of the unrotated 2x2
    // grid: bottom-right of the top-left UP cell, bottom-left of the top-right RIGHT cell,
    // top-left of DOWN and top-right of LEFT.
    return when (key) {
        RemoteKey.UP -> RoundedCornerShape(bottomEnd = corner)
        RemoteKey.RIGHT -> RoundedCornerShape(bottomStart = corner)
        RemoteKey.DOWN -> RoundedCornerShape(topStart = corner)
        RemoteKey.LEFT -> RoundedCornerShape(topEnd = corner)
        else -> RoundedCornerShape(20.dp)
    }
}

/**
 * Gives three keys a hand-written label, for example E_MANUAL becomes "E-MANUAL"; every other key
 * shows its enum constant name exactly as declared.
 */
private fun getTextRemoteKey(remoteKey: RemoteKey): String {
    return if (remoteKey == RemoteKey.TTX) {
        "TTX / MIX"
    } else if (remoteKey == RemoteKey.PRE_CH) {
        "PRE-CH"
    } else if (remoteKey == RemoteKey.E_MANUAL) {
        "E-MANUAL"
    } else {
        remoteKey.name
    }
}
