/*
 * Shows a modal bottom sheet that lists either albums or single audio tracks, depending on the
 * caller's flag and data. ListAudioBottom picks the list. An album tap goes only to the caller's
 * callback. A track tap passes the index and media to the callback and then hides the sheet.
 * ItemAlbum draws one album cell: a square cover, the name and a song count. The caller owns the
 * sheet state, and all three hide calls here run on the coroutine scope remembered in
 * ListAudioBottom.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorB95
import co.garrebex.remote.samsungtv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gridItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ItemAlbum(onAlbumClick: (Album) -> Unit, album: Album) {
    val configuration = LocalContext.current.resources.configuration
    // This is the language code of the primary locale. With countMedia 3 and language "en", the
    // count line becomes "3", a space, the song string and "s". With a count of 1, or any other
    // language, no suffix is added.
    val lang = configuration.locales[0].language
    // Keyed on album.name, so when a recomposed cell gets an album with a different name, the held
    // text is replaced.
    var albumName by remember(album.name) {
        mutableStateOf(album.name)
    }
    Column(modifier = Modifier
        .padding(10.dp)
        .clickableSingle { onAlbumClick(album) }) {
        // Full width plus aspectRatio(1f) makes the cover square. R.drawable.audio_default is
        // passed as resDefault.
        LoadThumbnailAudioFromUrl(
            album.stringCover,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            resDefault = R.drawable.audio_default
        )
        Text(
            text = albumName,
            modifier = Modifier.padding(vertical = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTextStyle.typography.titleLarge.copy(color = Color86B, fontSize = 16.sp)
        )
        // The plural suffix is only appended for English
        Text(
            text = album.countMedia.toString() + " " + stringResource(id = R.string.song) + if (album.countMedia != null && album.countMedia!! > 1 && lang == "en") "s" else "",
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTextStyle.typography.bodySmall.copy(color = ColorB95, fontSize = 12.sp)
        )

    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListAudioBottom(
    modalBottomSheetState: ModalBottomSheetState,
    listMusic: List<LocalMedia>?,
    listAlbum: List<Album>? = null,
    isShowAlbum: Boolean,
    onAlbumClick: (Album) -> Unit,
    onMusicClick: (index: Int, media: LocalMedia) -> Unit,
    isPremium: Boolean
) {
    // This one scope is shared by the toolbar action, the track taps and the sheet's trailing
    // lambda.
    val scope = rememberCoroutineScope()
    // The trailing lambda given to BaseBottomSheet hides the sheet the same way the toolbar's left
    // action does.
    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The title depends only on isShowAlbum. If isShowAlbum is true but the
                        // album list is null or empty, the album title still shows above the track
                        // list.
                        ToolBarCast(
                            title = stringResource(id = if (isShowAlbum) R.string.album else R.string.music_suffix),
                            isPremium = isPremium,
                            onLeftDrawable = {
                                scope.launch(Dispatchers.IO) {
                                    // hide() is a suspend function, so it has to run inside a
                                    // launched coroutine rather than directly in the click lambda.
                                    modalBottomSheetState.hide()
                                }
                            }
                        )
                    }
                },
                backgroundColor = Color6FF
            ) {
                // Albums win only when isShowAlbum is set and the album list has items. Otherwise
                // the track list is tried. If both are null or empty, the sheet body stays blank.
                if (listAlbum != null && listAlbum.isNotEmpty() && isShowAlbum) {
                    LazyColumn(
                        modifier = Modifier.padding(10.dp),
                    ) {
                        // gridItems is given the album count and 3; each slot maps its index back
                        // into listAlbum.
                        gridItems(listAlbum.size, 3) { index ->
                            ItemAlbum(
                                onAlbumClick,
                                listAlbum[index]
                            )
                        }
                    }
                } else if (listMusic != null && listMusic.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.padding(20.dp),
                    ) {
                        // Keys are the item index as a string, so they follow list position rather
                        // than the identity of each media entry.
                        items(listMusic.size, key = { it.toString() }) { index ->
                            ItemAudio(
                                localMedia = listMusic[index],
                            ) {
                                // The index passed out is the track's position in listMusic. The
                                // callback runs before the hide is launched.
                                onMusicClick.invoke(index, it)
                                scope.launch(Dispatchers.IO) {
                                    modalBottomSheetState.hide()
                                }
                            }
                        }
                    }
                }
            }
        }
    ) {
        scope.launch(Dispatchers.IO) {
            modalBottomSheetState.hide()
        }
    }
}
