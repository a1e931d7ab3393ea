/*
 * Shows a dialog with a volume slider that mirrors the TV volume reported by
 * VolumeControlViewModel and sends the user's changes back to it. The dialog collects the view
 * model's state and keeps a local slider value, which it passes down to the stateless TrackVolume.
 * Each slider move updates that local value first and then posts a VolumeAction, so the thumb
 * follows the finger without waiting for a device report. Dismissing only clears the caller-owned
 * showDialog flag, so the dialog stays on screen until the caller stops composing it.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color465
import co.garrebex.remote.samsungtv.ui.theme.ColorC1D
import co.garrebex.remote.samsungtv.ui.theme.ColorEF3
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite

@Composable
fun VolumeControlDialog(
    showDialog: MutableState<Boolean>,
    model: VolumeControlViewModel = hiltViewModel()
) {
    // collectAsState recomposes on every new state; state.volumeInfo arrives already scaled to
    // 0..100 by the view model.
    val state by model.viewState.collectAsState()
    // Seeded from the state and reseeded whenever the reported volume changes, and null shows as 0
    // on the slider. Between reports, only the slider callback changes it.
    val volumeInfo = remember(state.volumeInfo?.volume) { mutableStateOf(state.volumeInfo?.volume?.toFloat()) }

    Dialog(onDismissRequest = { showDialog.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorC1D, RoundedCornerShape(8.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                modifier = Modifier.size(48.dp),
                painter = painterResource(id = R.drawable.ic_volume),
                contentDescription = "icon_volume",
                tint = ColorWhite
            )
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                text = stringResource(id = R.string.volume_tv),
                style = AppTextStyle.typography.titleLarge.copy(
                    color = ColorWhite,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                ), textAlign = TextAlign.Center,
                maxLines = 1
            )
            // The local value is set before posting, so the slider redraws at once. The view model
            // divides the posted value by 100, so dragging to 45f sends 0.45 to the device.
            TrackVolume(
                volumeInfo.value
            ) { volume ->
                volumeInfo.value = volume
                model.postAction(VolumeControlAction.VolumeAction(volume))
            }
        }
    }
}

/**
 * Holds no value of its own: it draws the given volume, null as 0, and reports every drag step
 * through onVolumeChange.
 */
@Composable
fun TrackVolume(volume: Float?, onVolumeChange: (Float) -> Unit) {
    // Remembered so the same interaction source survives recompositions of the slider.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = ColorEF3,
        activeTrackColor = ColorEF3,
        inactiveTrackColor = Color465
    )
    Box {
        // The range 0..100 matches the scaled value held in VolumeControlState.
        Slider(
            value = volume ?: 0f,
            onValueChange = onVolumeChange,
            modifier = Modifier.height(16.dp),
            enabled = true,
            valueRange = 0f..100f,
            interactionSource = interactionSource,
            colors = colors,
        )
    }
}
