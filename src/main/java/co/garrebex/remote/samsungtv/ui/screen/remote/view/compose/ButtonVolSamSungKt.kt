/*
 * Draws two vertical rocker buttons for the remote, one for channels and one for volume. Each is a
 * stretched background image under a column holding an up icon, a label and a down icon. Each
 * composable remembers a VolState that picks the background: touching a half sets VOL_UP or
 * VOL_DOWN and sends the matching RemoteKey through onClick once on ACTION_DOWN, and ACTION_UP
 * sets it back to NONE. Both rockers share VolState and the same three drawables, so the channel
 * rocker reuses the volume highlight images.
 */
@file:JvmName("ButtonVolSamSungKt")

package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import java.util.Locale

/**
 * The caller fixes the size. Only ACTION_DOWN calls onClick, so a key is sent once per touch and
 * never repeats while the finger stays down.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonSamsungCH(
    width: Dp, height: Dp, onClick: (RemoteKey) -> Unit
) {
    // remember keeps the pressed half across recompositions, and each write triggers a
    // recomposition that swaps the background.
    var state by remember {
        mutableStateOf(VolState.NONE)
    }

    // Touching the top icon sets VOL_UP, so bg_vol_up is drawn until release. Any other VolState
    // value falls back to the plain bg_vol.
    val bgSamsungCh = when (state) {
        VolState.NONE -> painterResource(id = R.drawable.bg_vol)
        VolState.VOL_UP -> painterResource(id = R.drawable.bg_vol_up)
        VolState.VOL_DOWN -> painterResource(id = R.drawable.bg_vol_down)
        else -> painterResource(id = R.drawable.bg_vol)
    }

    // The Box stacks the control column on top of the image. FillBounds stretches the image to the
    // given width and height, ignoring its aspect ratio.
    Box(
        modifier = Modifier.width(width).height(height)
    ) {
        Image(
            painter = bgSamsungCh,
            contentDescription = "bg_vol",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) on both icons splits the height left after the label evenly, so each half
            // of the rocker is its own touch target. This icon is turned 90 degrees and the down
            // icon -90 degrees.
            Icon(
                painter = painterResource(id = RemoteKey.KEY_CHUP.res),
                contentDescription = "vol_up",
                modifier = Modifier
                    .weight(1f)
                    .rotate(90f)
                    .pointerInteropFilter {
                        // Highlight the pressed half until the finger is lifted
                        when (it.action) {
                            // The highlight and the key send happen together on touch down.
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_UP
                                onClick(RemoteKey.KEY_CHUP)
                            }
                            MotionEvent.ACTION_UP -> {
                                state = VolState.NONE
                            }
                        }
                        // Returning true consumes every event of the gesture, including moves and
                        // the final up, so the up event reaches this filter and clears the
                        // highlight.
                        true
                    },
                tint = Color86B
            )

            // The label is a literal here, while the volume label comes from string resources.
            Text(
                text = "CH",
                style = AppTextStyle.typography.bodySmall.copy(color = Color86B, fontSize = 12.sp)
            )

            Icon(
                painter = painterResource(id = RemoteKey.KEY_CHDOWN.res),
                contentDescription = "vol_down",
                modifier = Modifier
                    .weight(1f)
                    .rotate(-90f)
                    .pointerInteropFilter {
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_DOWN
                                onClick(RemoteKey.KEY_CHDOWN)
                            }
                            MotionEvent.ACTION_UP -> {
                                state = VolState.NONE
                            }
                        }
                        true
                    },
                tint = Color86B
            )
        }
    }
}

/**
 * Same layout and touch handling as the channel rocker, but the icons are not rotated and send
 * VOL_UP and VOL_DOWN.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonSamsungVol(
    width: Dp, height: Dp, onClick: (RemoteKey) -> Unit
) {
    var state by remember {
        mutableStateOf(VolState.NONE)
    }

    val bgSamsungVol = when (state) {
        VolState.NONE -> painterResource(id = R.drawable.bg_vol)
        VolState.VOL_UP -> painterResource(id = R.drawable.bg_vol_up)
        VolState.VOL_DOWN -> painterResource(id = R.drawable.bg_vol_down)
        else -> painterResource(id = R.drawable.bg_vol)
    }

    Box(
        modifier = Modifier.width(width).height(height)
    ) {
        Image(
            painter = bgSamsungVol,
            contentDescription = "bg_vol",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = RemoteKey.VOL_UP.res),
                contentDescription = "vol_up",
                modifier = Modifier
                    .weight(1f)
                    .pointerInteropFilter {
                        // Highlight the pressed half until the finger is lifted
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_UP
                                onClick(RemoteKey.VOL_UP)
                            }
                            MotionEvent.ACTION_UP -> {
                                state = VolState.NONE
                            }
                        }
                        true
                    },
                tint = Color86B
            )

            // uppercase(Locale.ROOT) gives the same casing on every device locale, so locale rules
            // such as the Turkish dotted and dotless i do not change the label.
            Text(
                text = stringResource(id = R.string.vol).uppercase(Locale.ROOT),
                style = AppTextStyle.typography.bodySmall.copy(color = Color86B, fontSize = 12.sp)
            )

            Icon(
                painter = painterResource(id = RemoteKey.VOL_DOWN.res),
                contentDescription = "vol_down",
                modifier = Modifier
                    .weight(1f)
                    .pointerInteropFilter {
                        when (it.action) {
                            // Each touch down sends exactly one VOL_DOWN. Holding the finger down
                            // does not repeat it.
                            MotionEvent.ACTION_DOWN -> {
                                state = VolState.VOL_DOWN
                                onClick(RemoteKey.VOL_DOWN)
                            }
                            MotionEvent.ACTION_UP -> {
                                state = VolState.NONE
                            }
                        }
                        // As in the upper half, consuming every event keeps the gesture on this
                        // icon until it is lifted.
                        true
                    },
                tint = Color86B
            )
        }
    }
}
