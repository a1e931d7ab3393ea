/*
 * Two paths feed one state. Actions from the screen enter processAction, which loads media, starts
 * casts or calls connectSDKUseCase, and then posts events. onEventTriggered folds each event into
 * a copy of VideoLocalState. The three collectors started in init turn the TV's play state, seek
 * position and volume into events too, so the view only reads state. FetchVideos must run before
 * SelectAlbum can give videos, since it fills library. Every cast goes through cast(), which
 * records the list and index that next, previous and replay read later.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.MediaLibrary
import co.garrebex.remote.samsungtv.util.server.KtorSever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The video sheet: reads the phone's videos by album, casts one through the local server, and
 * plays, pauses and seeks it on the TV; next and previous move through the videos shown when the
 * cast started.
 */
class VideoLocalViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<VideoLocalState, VideoLocalEvent, VideoLocalAction>() {
    /**
     * Set by FetchVideos and read by SelectAlbum; while it is null, an album selection posts null
     * videos.
     */
    private var library: MediaLibrary? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops the handling of an older value when a newer one arrives; each
            // collector lives as long as viewModelScope.
            connectSDKUseCase.mediaPlayState().collectLatest { postEvent(VideoLocalEvent.UpdateMediaStateInfo(it)) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest { postEvent(VideoLocalEvent.UpdateSeekingInfo(it)) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest { postEvent(VideoLocalEvent.UpdateVolumeInfo(it)) }
        }
    }

    override fun initState(): VideoLocalState = VideoLocalState()

    override fun onEventTriggered(event: VideoLocalEvent) {
        // Every branch copies this snapshot, so one event changes only its own fields. Example for
        // UpdateVideoCurrent: five videos at index 4 give videoCurrent videos[4], enableNext false
        // (4 is not below lastIndex 4) and enablePrevious true. A null index gives no current
        // video and turns both flags off.
        val state = viewState.value
        setState(
            when (event) {
                is VideoLocalEvent.UpdateLibrary -> state.copy(albums = event.albums, albumCurrent = null, videos = event.videos)
                is VideoLocalEvent.UpdateAlbum -> state.copy(albumCurrent = event.albumCurrent, videos = event.videos)
                is VideoLocalEvent.UpdateShowCast -> state.copy(isCast = event.isCast)
                is VideoLocalEvent.UpdateVideoCurrent -> state.copy(
                    castVideos = event.videos,
                    indexVideo = event.index,
                    videoCurrent = event.index?.let { event.videos[it] },
                    enableNext = event.index != null && event.index < event.videos.lastIndex,
                    enablePrevious = event.index != null && event.index > 0
                )
                is VideoLocalEvent.UpdateAutoPlay -> state.copy(isAutoPlay = event.isAutoPlay)
                is VideoLocalEvent.UpdateMediaStateInfo -> state.copy(mediaStateInfo = event.mediaStateInfo)
                is VideoLocalEvent.UpdateSeekingInfo -> state.copy(mediaSeekingInfo = event.mediaSeekingInfo)
                is VideoLocalEvent.UpdateVolumeInfo -> state.copy(volumeInfo = event.volumeInfo)
            }
        )
    }

    override fun processAction(action: VideoLocalAction) {
        when (action) {
            is VideoLocalAction.FetchVideos -> viewModelScope.launch(Dispatchers.IO) {
                // The media query runs on Dispatchers.IO, off the main thread.
                val loaded = MediaLibrary.load(action.context, MediaType.VIDEO)
                library = loaded
                postEvent(VideoLocalEvent.UpdateLibrary(loaded.albums, loaded.media))
            }

            is VideoLocalAction.SelectAlbum -> postEvent(VideoLocalEvent.UpdateAlbum(action.album, library?.mediaOf(action.album)))
            is VideoLocalAction.ShowCastVideo -> {
                // Taken from the list on screen now, which may be one album's videos.
                val videos = viewState.value.videos.orEmpty()
                if (action.isShow && action.localMedia != null && action.context != null) {
                    // The given index is kept only when it still points at the chosen media;
                    // otherwise the media is searched for. Example: with videos [a, b, c], index 5
                    // and media b, getOrNull(5) is null, so indexOf gives 1.
                    val index = action.index?.takeIf { videos.getOrNull(it) == action.localMedia } ?: videos.indexOf(action.localMedia)
                    postEvent(VideoLocalEvent.UpdateShowCast(true))
                    // When the media is not in the list, index is -1, so the media is cast alone
                    // as a one-item list at index 0.
                    cast(action.context, if (index >= 0) videos else listOf(action.localMedia), index.coerceAtLeast(0))
                } else {
                    postEvent(VideoLocalEvent.UpdateShowCast(false))
                }
            }

            is VideoLocalAction.NextMedia -> {
                // Nothing is cast when no video is current.
                val index = viewState.value.indexVideo ?: return
                // Example: with 3 castVideos at index 2, 3 is above lastIndex 2, so nothing
                // happens.
                if (index + 1 <= viewState.value.castVideos.lastIndex) cast(action.context, viewState.value.castVideos, index + 1)
            }

            is VideoLocalAction.PreviousMedia -> {
                val index = viewState.value.indexVideo ?: return
                // At index 0, previous does nothing.
                if (index - 1 >= 0) cast(action.context, viewState.value.castVideos, index - 1)
            }

            is VideoLocalAction.PlayPauseMedia -> {
                // A finished video starts again; otherwise the TV's player is paused or resumed.
                val state = viewState.value
                // A replay needs indexVideo; without it, a finished video gets the play/pause call
                // instead.
                if (state.mediaStateInfo?.isFinish == true && state.indexVideo != null) {
                    cast(action.context, state.castVideos, state.indexVideo)
                } else {
                    // The current isPlaying flag is passed in; a null state counts as not playing.
                    connectSDKUseCase.playPauseMedia(state.mediaStateInfo?.isPlaying == true)
                }
            }

            is VideoLocalAction.ChangeSeek -> connectSDKUseCase.setSeek(action.seekingInfo) {}
            is VideoLocalAction.AutoPlay -> postEvent(VideoLocalEvent.UpdateAutoPlay(action.isAutoPlay))
            is VideoLocalAction.ReOpenCastVideo -> postEvent(VideoLocalEvent.UpdateShowCast(true))
            is VideoLocalAction.CloseMedia -> {
                // ClearCast hides the sheet and clears the current video before the TV's media is
                // closed.
                postAction(VideoLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is VideoLocalAction.ClearCast -> {
                postEvent(VideoLocalEvent.UpdateShowCast(false))
                // An empty list with a null index clears the current video and turns next and
                // previous off.
                postEvent(VideoLocalEvent.UpdateVideoCurrent(emptyList(), null))
            }
        }
    }

    private fun cast(context: Context, videos: List<LocalMedia>, index: Int) {
        // index must lie within videos; every caller here checks or coerces it first.
        val video = videos[index]
        val url = KtorSever.getUrlVideoFromUri(context, video.contentUri)
        // The extension is the text after the last dot of the name: "clip.mp4" gives "mp4", and a
        // name without a dot gives "". A null name gives an empty title and a null extension.
        connectSDKUseCase.castVideoLocal(video.name ?: "", video.name?.substringAfterLast('.', ""), video.contentUri, url)
        // State is set after the cast call, so castVideos, indexVideo and the next/previous flags
        // describe the last video sent.
        postEvent(VideoLocalEvent.UpdateVideoCurrent(videos, index))
    }
}
