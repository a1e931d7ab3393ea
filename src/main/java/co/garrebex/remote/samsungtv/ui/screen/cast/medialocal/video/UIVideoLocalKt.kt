/*
 * Jetpack Compose screen for picking a local video to cast. UIVideoLocal reads isShowAlbum and
 * shows either the album list from UIVideoAlbum or a grid of ItemVideo thumbnails built from
 * viewState. Tapping a thumbnail sends a ShowCastVideo action to onCast with the video, the
 * context and its grid index. Tapping an album posts SelectAlbum to the view model instead. Each
 * list ends with a 12dp ViewSpace so the last row is not flush with the bottom edge.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import co.garrebex.remote.samsungtv.data.cast.CastType
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ItemAlbum
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.formatTimeMilliSeconds
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.util.LoadThumbnailVideo
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gridItems

@Composable
fun UIVideoLocal(
    isShowAlbum: MutableState<Boolean>,
    viewState: State<VideoLocalState>,
    videoLocalViewModel: VideoLocalViewModel,
    context: Context,
    onCast: (VideoLocalAction) -> Unit
) {
    Box(modifier = Modifier) {
        // Album mode takes precedence. When it is off and videos is null or empty, the Box stays
        // empty and nothing is drawn.
        if (isShowAlbum.value) {
            UIVideoAlbum(viewState, videoLocalViewModel)
        } else {
            // The later !! reads of videos depend on this null-or-empty check.
            if (!viewState.value.videos.isNullOrEmpty()) {
                LazyColumn(Modifier) {
                    // three videos per row
                    gridItems(viewState.value.videos!!.size, 3, Modifier) { index ->
                        val media = viewState.value.videos!![index]
                        // No albumCurrent is passed here, so the border highlight in ItemVideo
                        // stays off for every cell of this grid.
                        ItemVideo(
                            media,
                            onVideo = {
                                onCast(
                                    VideoLocalAction.ShowCastVideo(
                                        true,
                                        it,
                                        context,
                                        index
                                    )
                                )
                            }
                        )
                    }
                    item {
                        ViewSpace(12.dp)
                    }
                }
            }
        }
    }


}

@Composable
fun UIVideoAlbum(
    viewState: State<VideoLocalState>,
    videoLocalViewModel: VideoLocalViewModel
) {

    // With no albums, nothing is drawn at all, not even the background.
    if (viewState.value.albums.isNotEmpty()) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color6FF)
        ) {
            // Keys are the positions turned into strings, so they track the slot rather than the
            // album. If the list is reordered, composed items are reused by position.
            items(viewState.value.albums.size, key = { index ->
                index.toString()
            }) { index ->
                val album = viewState.value.albums[index]
                // The current album is passed alongside CastType.VIDEO. A tap goes to the view
                // model through postAction rather than to onCast.
                ItemAlbum(
                    album,
                    CastType.VIDEO,
                    viewState.value.albumCurrent
                ) { album ->
                    videoLocalViewModel.postAction(VideoLocalAction.SelectAlbum(album))
                }
            }
            item {
                ViewSpace(12.dp)
            }
        }
    }
}

@Composable
fun ItemVideo(item: LocalMedia, albumCurrent: LocalMedia? = null, onVideo: (LocalMedia) -> Unit) {
    // The same 2dp value serves as both the corner radius and the border width, so the clip and
    // the highlight outline share one shape.
    val borderWidth = 2.dp

    val padding = 8.dp
    Box(
        modifier = Modifier.padding(vertical = 0.dp)
    ) {
        // Padding comes before clip and clickableSingle, so the 8dp margin lies outside the
        // tappable area. aspectRatio(1f) makes each cell a square as wide as its column.
        LoadThumbnailVideo(
            item.contentUri,
            Modifier
                .padding(padding)
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(borderWidth))
                .clickableSingle {
                    onVideo.invoke(item)
                }
                .then(
                    // highlight the currently selected video
                    if (item.contentUri == albumCurrent?.contentUri) {
                        Modifier
                            .border(
                                width = borderWidth,
                                color = Color7FC,
                                shape = RoundedCornerShape(borderWidth)
                            )
                    } else {
                        Modifier
                    }
                )
        )

        // The duration in milliseconds is formatted by formatTimeMilliSeconds. The label uses the
        // same padding as the thumbnail, so it sits inside the thumbnail's bottom-right corner.
        Text(
            text = formatTimeMilliSeconds(item.duration),
            Modifier
                .padding(padding)
                .align(Alignment.BottomEnd),
            style = AppTextStyle.typography.bodySmall.copy(color = ColorWhite, fontSize = 12.sp)
        )
    }
}

@Composable
fun ViewSpace(height: Dp, color: Color = ColorTransparent) {
    // The default transparent color makes this a plain gap. Passing a color turns it into a
    // full-width bar.
    Spacer(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .background(color)
    )
}
