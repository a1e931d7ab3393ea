/*
 * Builds the Compose screens for local audio casting: a home list with a capped set of tracks and
 * albums, a single-track row, and a now-playing screen. Data comes in only as parameters and every
 * user action leaves through a callback, so no playback or selection state is held here apart from
 * the caller-owned scroll state. The home list renders sections in order: music header, up to four
 * tracks, album header, up to six albums in a grid, then a spacer. The now-playing screen derives
 * a thumbnail URL from the media's content URI through KtorSever, then stacks the artwork, texts,
 * seek bar, timeline, transport controls and a bottom icon row.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.R as AppResources
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionAudioCast
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.TimeLineTrack
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.TrackVideo
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorA31
import co.garrebex.remote.samsungtv.ui.theme.colorB95
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.samsungtv.util.server.KtorSever
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gridItems
import android.net.Uri

/**
 * Both headers are always emitted, even when a list is null or empty, so the "see all" links stay
 * reachable with no items shown.
 */
@Composable
fun UIAudioLocal(
    audios: List<LocalMedia>?,
    albums: List<Album>?,
    scrollState: LazyListState,
    onSeeAllAudios: () -> Unit,
    onSeeAllAlbums: () -> Unit,
    onAudioItem: (LocalMedia, Int) -> Unit,
    onAlbumItem: (Album) -> Unit
) {
    // Caps on how many items the home list previews; with 10 audios only indices 0..3 are shown,
    // with 2 audios both are shown.
    val countAudios = 4
    val countAlbums = 6
    LazyColumn(
        modifier = Modifier.padding(20.dp), state = scrollState
    ) {
        item {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = AppResources.string.music),
                        style = AppTextStyle.typography.titleLarge.copy(fontSize = 24.sp, color = color86B)
                    )
                    Text(
                        modifier = Modifier.clickableSingle {
                            onSeeAllAudios.invoke()
                        },
                        text = stringResource(id = AppResources.string.see_all),
                        style = AppTextStyle.typography.bodySmall.copy(fontSize = 16.sp, color = color7FC)
                    )
                }
            }
        }
        // A null or empty list adds no rows, so the album header directly follows the music
        // header.
        audios?.let {
            if (it.isNotEmpty()) {
                // Keys are the index strings "0" to "3", so a row's identity follows its position,
                // not the media it shows.
                items(
                    count = if (it.size <= countAudios) it.size else countAudios,
                    key = { index -> index.toString() }) { index ->

                    ItemAudio(it[index]) {
                        // Here `it` is the LocalMedia that ItemAudio hands back, which shadows the
                        // outer list, so the callback receives the clicked item and its position
                        // in the list.
                        onAudioItem.invoke(it, index)
                    }
                }
            }

        }

        //Album
        item {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = AppResources.string.album),
                        style = AppTextStyle.typography.titleLarge.copy(fontSize = 24.sp, color = color86B)
                    )
                    Text(
                        modifier = Modifier.clickableSingle {
                            onSeeAllAlbums.invoke()
                        },
                        text = stringResource(id = AppResources.string.see_all),
                        style = AppTextStyle.typography.bodySmall.copy(fontSize = 16.sp, color = color7FC)
                    )
                }
            }
        }

        // The item count is capped at six and passed to gridItems with a column count of 3; with 5
        // albums, count 5 is passed.
        albums?.let {
            if (it.isNotEmpty()) {
                // Albums are laid out in a grid of three columns
                gridItems(if (it.size <= countAlbums) it.size else countAlbums, 3) { index ->
                    ItemAlbum({ album -> onAlbumItem(album) }, it[index])
                }
            }
        }

        // Bottom spacer so the last grid row is not flush against the list end.
        item {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Shows one track as a row: a 60dp rounded thumbnail, title over artist, and a small play badge; a
 * click anywhere on the row passes this same localMedia back to onClick, and a null title or
 * artist shows as empty text.
 */
@Composable
fun ItemAudio(localMedia: LocalMedia, onClick: (LocalMedia) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickableSingle {
                onClick(localMedia)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the thumbnail cannot be shown, the audio_default drawable is used via resDefault.
        LoadThumbnailAudioFromUrl(
            localMedia.thumbnail,
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp)),
            resDefault = AppResources.drawable.audio_default
        )
        // The weight lets the text column take all width left between the thumbnail and the badge,
        // keeping the badge at the right edge.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 12.dp)) {
            Text(
                text = localMedia.title ?: "",
                style = AppTextStyle.typography.titleLarge.copy(fontSize = 16.sp, color = color86B)
            )
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = localMedia.artist ?: "",
                style = AppTextStyle.typography.bodySmall.copy(fontSize = 12.sp, color = colorB95)
            )
        }
        // The 20dp circle with 6dp padding leaves an 8dp area for the play icon.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
                .background(colorB9A, CircleShape)
                .padding(6.dp)
        ) {
            Icon(
                painterResource(id = AppResources.drawable.ic_play_audio),
                modifier = Modifier.align(Alignment.Center),
                contentDescription = "icon_play",
                tint = colorWhite
            )
        }
    }

}

/**
 * Now-playing screen; every parameter may change on recomposition, and each control only forwards
 * its tap to the matching callback, leaving play, shuffle, repeat and volume state to the caller.
 */
@Composable
fun UICastAudio(
    media: LocalMedia?,
    stateControl: Community.StateInfo?,
    duration: Long?,
    isShuffle: Boolean,
    isRepeat: Boolean,
    isPlaying: Boolean,
    volumeControl: Boolean,
    replayAudio: ReplayAudio,
    onPlay: () -> Unit,
    onNext: () -> Unit,
    onRotate: () -> Unit,
    onPrevious: () -> Unit,
    onVolume: () -> Unit,
    onAudioLit: () -> Unit,
    onShuffle: () -> Unit,
    onTrackChange: (value: Community.SeekingInfo) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxSize()
    ) {
        // The context is needed by KtorSever to turn the content URI into a thumbnail URL.
        val context = LocalContext.current
        // A null media falls back to Uri.EMPTY, so the URL is still built and the thumbnail loader
        // shows the default artwork if it cannot load it.
        val thumb = KtorSever.getUrlThumbAudioFormUri(
            context, media?.contentUri ?: Uri.EMPTY
        )
        LoadThumbnailAudioFromUrl(
            thumb,
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 16.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
            resDefault = AppResources.drawable.audio_default
        )
        Text(
            modifier = Modifier.padding(top = 50.dp),
            text = media?.title ?: "",
            style = AppTextStyle.typography.displayLarge.copy(fontSize = 24.sp, color = colorA31)
        )
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp, start = 0.dp, end = 0.dp),
            text = media?.artist ?: "",
            style = AppTextStyle.typography.bodySmall.copy(fontSize = 16.sp, color = color86B)
        )

        Box {
            // The two duration values are passed in different orders to TrackVideo and
            // TimeLineTrack, matching each callee's own parameter order; keep each order when
            // editing either call.
            TrackVideo(
                media?.duration,
                duration,
                stateControl,
                onTrackChange
            )
        }

        Box {
            TimeLineTrack(
                duration,
                media?.duration,
                stateControl
            )
        }

        // Arguments are positional and several callbacks share the type () -> Unit, so a change to
        // UIActionAudioCast's parameter order would silently swap handlers without a compile
        // error.
        UIActionAudioCast(
            Modifier,
            onShuffle,
            onPrevious,
            onPlay,
            onNext,
            onRotate,
            replayAudio,
            isShuffle,
            isRepeat,
            isPlaying,
            stateControl
        )
        // Bottom row holding the playlist icon at the left and, optionally, the volume icon at the
        // right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, start = 8.dp, end = 8.dp)
        ) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clickableSingle {
                        onAudioLit.invoke()
                    },
                painter = painterResource(id = AppResources.drawable.ic_list_music),
                contentDescription = "ic_list_music",
                tint = color86B
            )
            // The weighted spacer pushes the volume icon to the right edge; when volumeControl is
            // false, only the list icon remains, at the left.
            Spacer(modifier = Modifier.weight(1f))
            // The volume icon is composed only when volumeControl is true, so onVolume cannot fire
            // otherwise.
            if (volumeControl) Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clickableSingle {
                        onVolume.invoke()
                    },
                painter = painterResource(id = AppResources.drawable.ic_volume),
                contentDescription = "ic_volume",
                tint = color86B
            )


        }
    }

}
