/*
 * Builds the playback control rows for casting local media: an audio row and an image row, each
 * laid out as five equal-width slots. Both rows use ButtonPlay to turn an optional
 * Community.StateInfo into a play or pause icon, and show a plain play icon when no state is
 * given. Taps go straight to the caller's callbacks, while the boolean flags pick tints and are
 * handed to clickableSingle. The image row also collects the view state of ActionMediaViewModel to
 * decide whether a volume control appears.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.ReplayAudio
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Play or pause button that takes one weighted slot in the enclosing Row, so it must be called
 * inside a RowScope.
 */
@Composable
fun RowScope.ButtonPlay(info: Community.StateInfo?, onPlay: () -> Unit) {
    // The pause icon is shown only when info is non-null, isPlaying is true and isFinish is not
    // true. For example, isPlaying = true with isFinish = true still shows play, and a null info
    // shows play because both null-safe checks fall to the play branch.
    val icon = if (info?.isFinish == true || info?.isPlaying != true)
        R.drawable.ic_play_audio
    else R.drawable.ic_pause

    Icon(
        painter = painterResource(id = icon),
        contentDescription = "ic_play_audio",
        modifier = Modifier
            .size(24.dp)
            .weight(1f)
            .clickableSingle(onClick = onPlay),
        tint = color7FC
    )
}

/**
 * Audio control row with five slots: shuffle, previous, play or pause, next and replay mode. Each
 * slot gets weight(1f), so every control takes an equal share of the row width.
 */
@Composable
fun UIActionAudioCast(
    modifier: Modifier = Modifier,
    onShuffle: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onRotate: () -> Unit,
    replayAudio: ReplayAudio,
    isPrevious: Boolean,
    isNext: Boolean,
    isShuffle: Boolean,
    info: Community.StateInfo? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // Shuffle takes the color86B tint when isShuffle is on and color7FC when it is off.
        Icon(
            painter = painterResource(id = R.drawable.ic_shuffle),
            contentDescription = "ic_shuffle",
            modifier = Modifier.size(24.dp).weight(1f).clickableSingle(onClick = onShuffle),
            tint = if (isShuffle) color86B else color7FC
        )

        // isPrevious is passed to clickableSingle together with the callback, and it also picks
        // the tint: color7FC when true, color86B when false.
        Icon(
            painter = painterResource(id = R.drawable.ic_previous),
            contentDescription = "ic_previous",
            modifier = Modifier.size(24.dp).weight(1f).clickableSingle(isPrevious, onPrevious),
            tint = if (isPrevious) color7FC else color86B
        )

        // With no state info, the same play icon is drawn directly. This matches what ButtonPlay
        // would show for a null info.
        info?.let {
            ButtonPlay(info, onPlay)
        } ?: run {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_play_audio
                ),
                contentDescription = "ic_play_audio",
                modifier = Modifier.size(24.dp).weight(1f).clickableSingle(onClick = onPlay),
                tint = color7FC
            )
        }


        // Next follows the same flag and tint rule as previous, using isNext.
        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = "ic_next",
            modifier = Modifier.size(24.dp).weight(1f).clickableSingle(isNext, onNext),
            tint = if (isNext) color7FC else color86B
        )

        // The outer Box holds the weighted slot. The inner 24.dp Box is centered in it so that the
        // badge text can be centered over the icon instead of over the whole slot.
        Box(modifier = Modifier.size(24.dp).weight(1f)) {
            Box(modifier = Modifier.size(24.dp).align(Alignment.Center)) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rotate),
                    contentDescription = "ic_rotate",
                    modifier = Modifier.size(24.dp).clickableSingle(onClick = onRotate),
                    tint = if (replayAudio == ReplayAudio.NONE) color86B else color7FC
                )
                // Repeat badge is shown for every replay mode except none and one-shot
                val replayText =
                    if (replayAudio == ReplayAudio.NONE || replayAudio == ReplayAudio.ONE_SHOT) "" else "1"
                // An empty replayText means no Text is composed, so NONE and ONE_SHOT show the
                // icon alone.
                if (replayText.isNotBlank()) {
                    Text(
                        text = replayText,
                        modifier = Modifier.align(Alignment.Center),
                        style = AppTextStyle.typography.bodySmall.copy(
                            color = color7FC,
                            fontSize = 12.sp
                        )
                    )
                }
            }
        }
    }
}

/**
 * Image control row: auto-play, previous, play or pause, next, and either a volume icon or an
 * empty spacer. The model defaults to a Hilt-provided ActionMediaViewModel unless a caller passes
 * one in.
 */
@Composable
fun UIActionImageCast(
    onAutoPlay: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    isPrevious: Boolean,
    isNext: Boolean,
    isAutoPlay: Boolean,
    showAutoPlay: Boolean,
    info: Community.StateInfo? = null,
    onVolume: (() -> Unit)? = null,
    model: ActionMediaViewModel = hiltViewModel(),
) {
    // Recomposes this row whenever the view model emits a new state. Here the state is only read
    // for volumeInfo.
    val state by model.viewState.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // The column keeps its weighted slot and its click handler even when showAutoPlay is
        // false. In that case it is empty but still clickable.
        Column(
            modifier = Modifier.weight(1f).clickableSingle(onClick = onAutoPlay),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One tint is shared by the auto-play icon and its label, so both switch together.
            val autoPlayTint = if (isAutoPlay) color7FC else color86B
            if (showAutoPlay) {
                // The drawable id is recomputed only when isAutoPlay changes.
                val autoPlayIcon = remember(isAutoPlay) {
                    if (isAutoPlay)
                        R.drawable.ic_auto_on
                    else R.drawable.ic_auto_off
                }
                Icon(
                    painter = painterResource(id = autoPlayIcon),
                    contentDescription = "auto_play",
                    modifier = Modifier.height(24.dp),
                    tint = autoPlayTint
                )
                Text(
                    text = stringResource(id = R.string.auto_play),
                    maxLines = 1,
                    style = AppTextStyle.typography.bodySmall.copy(
                        color = autoPlayTint,
                        fontSize = 10.sp
                    )
                )
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_previous),
            contentDescription = "ic_previous",
            modifier = Modifier.size(24.dp).weight(1f).clickableSingle(isPrevious, onPrevious),
            tint = if (isPrevious) color7FC else color86B
        )
        info?.let {
            ButtonPlay(info, onPlay)
        } ?: run {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_play_audio
                ),
                contentDescription = "ic_play_audio",
                modifier = Modifier.size(24.dp).weight(1f).clickableSingle(onClick = onPlay),
                tint = color7FC
            )
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_next),
            contentDescription = "ic_next",
            modifier = Modifier.size(24.dp).weight(1f).clickableSingle(isNext, onNext),
            tint = if (isNext) color7FC else color86B
        )
        // The volume icon appears only when the state has volumeInfo and a callback was supplied.
        // The null check on onVolume also lets it be passed as a non-null click handler.
        if (state.volumeInfo != null && onVolume != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_volume),
                contentDescription = "ic_volume",
                modifier = Modifier.size(24.dp).weight(1f).clickableSingle(onClick = onVolume),
                tint = color86B
            )
        } else {
            // The spacer fills the fifth weighted slot, so the other four controls keep the same
            // widths whether or not volume is available.
            Spacer(modifier = Modifier.size(24.dp).weight(1f))
        }
    }
}
