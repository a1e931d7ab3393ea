/*
 * Turns the TV's millisecond position and duration into a seek bar and two time labels. TrackVideo
 * shows the TV position until a drag starts, then holds the dragged value locally and sends one
 * seek on release. formatTimeMilliSeconds renders both labels.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorEF3
import java.util.Locale

/** 65_000 → "01:05"; an hour or more → "1:01:05"; null → "00:00". */
fun formatTimeMilliSeconds(milliSeconds: Long?): String {
    // Negative input counts as zero, and the division drops the spare milliseconds: 65_999 gives
    // 65 seconds.
    val seconds = (milliSeconds ?: 0L).coerceAtLeast(0L) / 1000
    // Example: 3_665_000 ms is 3665 s, so h = 1, m = 1, s = 5, and the result is "1:01:05".
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    // Locale.US keeps the digits ASCII whatever the device locale is.
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
}

/**
 * Seek bar of the media on the TV (milliseconds). The thumb follows the TV's position until the
 * user drags it; letting go sends the new position through onTrackChange.
 */
@Composable
fun TrackVideo(
    duration: Long?,
    position: Long?,
    stateInfo: Community.StateInfo?,
    onTrackChange: (Community.SeekingInfo) -> Unit
) {
    // Null means the thumb follows the TV; a Float holds the drag in progress.
    var dragged by remember { mutableStateOf<Float?>(null) }
    // A null or negative duration gives 0, which disables the bar below.
    val total = (duration ?: 0L).coerceAtLeast(0L).toFloat()
    // The value is clamped into 0..total, so a reported position past the duration sits at the
    // end. On release, the dragged position is sent as a Long with the reported duration, and
    // dragged is cleared so the thumb follows position again; with no drag, nothing is sent.
    Slider(
        value = (dragged ?: position?.toFloat() ?: 0f).coerceIn(0f, total),
        onValueChange = { dragged = it },
        onValueChangeFinished = {
            dragged?.let { onTrackChange(Community.SeekingInfo(duration, it.toLong())) }
            dragged = null
        },
        enabled = total > 0f && stateInfo?.isError != true,
        valueRange = 0f..total.coerceAtLeast(1f),
        colors = SliderDefaults.colors(thumbColor = Color7FC, activeTrackColor = Color7FC, inactiveTrackColor = ColorEF3),
        modifier = Modifier.fillMaxWidth()
    )
}

/** Played time on the left, length on the right; a finished media shows its whole length played. */
@Composable
fun TimeLineTrack(position: Long?, duration: Long?, stateInfo: Community.StateInfo?) {
    val style = AppTextStyle.typography.bodySmall.copy(color = Color86B, fontSize = 12.sp)
    Row(modifier = Modifier.fillMaxWidth()) {
        // While the media is finished, the left label shows the duration instead of the last
        // reported position.
        Text(text = formatTimeMilliSeconds(if (stateInfo?.isFinish == true) duration else position), style = style)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = formatTimeMilliSeconds(duration), style = style)
    }
}
