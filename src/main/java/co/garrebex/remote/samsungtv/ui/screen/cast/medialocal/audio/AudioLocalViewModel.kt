/*
 * Drives the music sheet. It loads the song library on the IO dispatcher, keeps a cast queue made
 * of playlist, order and position, and forwards the TV's play, seek and volume flows into state.
 * Every state change is expressed as an AudioLocalEvent, which onEventTriggered turns into a copy
 * of the state. castCurrent is the only path that sends a song to the TV, and each move through
 * the queue ends in updateButtons so the next/previous flags follow position.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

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
 * The music sheet: reads the phone's songs and albums, casts a song through the local server, and
 * moves through the list it was picked from in play order (shuffled: each song once, the picked
 * one first), as replayAudio says at the end of a song.
 */
class AudioLocalViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<AudioLocalState, AudioLocalEvent, AudioLocalAction>() {
    /**
     * Kept after loading so SelectAlbum can filter by album.
     */
    private var library: MediaLibrary? = null
    private var playlist: List<LocalMedia> = emptyList()
    /** Positions in playlist, in the order they play; position is the place in it of the song on the TV. */
    private var order: List<Int> = emptyList()
    private var position = 0

    init {
        // The three TV flows are collected in separate coroutines so none waits on another; each
        // lasts as long as viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { postEvent(AudioLocalEvent.UpdateMediaStateInfo(it)) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest { postEvent(AudioLocalEvent.UpdateSeekingInfo(it)) }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest { postEvent(AudioLocalEvent.UpdateVolumeInfo(it)) }
        }
    }

    override fun initState(): AudioLocalState = AudioLocalState()

    override fun onEventTriggered(event: AudioLocalEvent) {
        // Every event replaces the state with a copy of the current one in which only that event's
        // own fields change.
        val state = viewState.value
        setState(
            when (event) {
                is AudioLocalEvent.UpdateLibrary -> state.copy(allAudios = event.allAudios, albums = event.albums)
                is AudioLocalEvent.UpdateAudios -> state.copy(albumCurrent = event.albumCurrent, audios = event.audios)
                is AudioLocalEvent.UpdateShowCast -> state.copy(isCast = event.isCast)
                is AudioLocalEvent.UpdateAudioCurrent -> state.copy(
                    audioCurrent = event.audio, enableNext = event.enableNext, enablePrevious = event.enablePrevious
                )
                is AudioLocalEvent.UpdateMediaStateInfo -> state.copy(mediaStateInfo = event.mediaStateInfo)
                is AudioLocalEvent.UpdateSeekingInfo -> state.copy(mediaSeekingInfo = event.mediaSeekingInfo)
                is AudioLocalEvent.UpdateVolumeInfo -> state.copy(volumeInfo = event.volumeInfo)
                is AudioLocalEvent.UpdateShuffle -> state.copy(isShuffle = event.isShuffle)
                is AudioLocalEvent.UpdateReplay -> state.copy(replayAudio = event.replayAudio)
                is AudioLocalEvent.UpdateCloseListMusic -> state.copy(closeListMusic = event.closeListMusic)
                is AudioLocalEvent.UpdateShowAlbum -> state.copy(isShowAlbum = event.isShowAlbum)
            }
        )
    }

    override fun processAction(action: AudioLocalAction) {
        when (action) {
            is AudioLocalAction.FetchGetAudio -> viewModelScope.launch(Dispatchers.IO) {
                // Once loaded, the list sheet shows the whole library with no album picked.
                val loaded = MediaLibrary.load(action.context, MediaType.AUDIO)
                library = loaded
                postEvent(AudioLocalEvent.UpdateLibrary(loaded.media, loaded.albums))
                postEvent(AudioLocalEvent.UpdateAudios(null, loaded.media))
            }

            is AudioLocalAction.UpdateAllAudio -> postEvent(AudioLocalEvent.UpdateAudios(null, viewState.value.allAudios))
            is AudioLocalAction.SelectAlbum -> {
                // Falls back to allAudios when the library has not loaded yet. Picking a real
                // album also closes the album list; a null album leaves it open.
                postEvent(AudioLocalEvent.UpdateAudios(action.album, library?.mediaOf(action.album) ?: viewState.value.allAudios))
                if (action.album != null) postEvent(AudioLocalEvent.UpdateShowAlbum(false))
            }

            is AudioLocalAction.ShowListAlbum -> postEvent(AudioLocalEvent.UpdateShowAlbum(action.isShow))
            is AudioLocalAction.CloseListMusic -> postEvent(AudioLocalEvent.UpdateCloseListMusic(action.isClose))
            is AudioLocalAction.ShowCastAudio -> {
                val media = action.localMedia
                if (action.isShow && media != null && action.context != null) {
                    // The list the song was picked from: the list sheet's songs or the whole library.
                    val state = viewState.value
                    // audios is used only when the song at progress in it is the one picked, e.g.
                    // audios [a, b, c] with progress 1 and song b. A null progress becomes -1,
                    // which never matches. Failing that, the library is used if it holds the song,
                    // else a one-song list, so indexOf below always finds the song.
                    playlist = state.audios?.takeIf { it.getOrNull(action.progress ?: -1) == media }
                        ?: state.allAudios?.takeIf { media in it } ?: listOf(media)
                    newOrder(playlist.indexOf(media))
                    postEvent(AudioLocalEvent.UpdateShowCast(true))
                    castCurrent(action.context)
                } else {
                    // Hiding the player leaves the queue intact, so ReOpenCastAudio can show it
                    // again.
                    postEvent(AudioLocalEvent.UpdateShowCast(false))
                }
            }

            is AudioLocalAction.NextMedia -> {
                if (order.isEmpty()) return
                // In ONE mode, Next casts the same song again without moving; in other modes it
                // stops at the last song instead of wrapping.
                if (viewState.value.replayAudio != ReplayAudio.ONE) {
                    if (position >= order.lastIndex) return
                    position++
                }
                castCurrent(action.context)
            }

            is AudioLocalAction.PreviousMedia -> {
                // Previous ignores the repeat mode and stops at the first song.
                if (position <= 0 || order.isEmpty()) return
                position--
                castCurrent(action.context)
            }

            is AudioLocalAction.PlayPauseMedia -> {
                // A finished song starts again; otherwise the TV's player is paused or resumed.
                val info = viewState.value.mediaStateInfo
                // Needs a queue because castCurrent indexes into it. With no state info, the play
                // flag passed is false.
                if (info?.isFinish == true && order.isNotEmpty()) {
                    castCurrent(action.context)
                } else {
                    connectSDKUseCase.playPauseMedia(info?.isPlaying == true)
                }
            }

            is AudioLocalAction.ShuffleAction -> {
                postEvent(AudioLocalEvent.UpdateShuffle(action.isShuffle))
                if (order.isNotEmpty()) {
                    // order[position] is the playlist index of the song on the TV, so rebuilding
                    // the order keeps that song current. With four songs and index 2 playing,
                    // shuffle on gives order [2, then the rest] and position 0; shuffle off gives
                    // [0, 1, 2, 3] and position 2. newOrder reads isShuffle from state, so it
                    // relies on the event above having been applied.
                    newOrder(order[position])
                    updateButtons()
                }
            }

            is AudioLocalAction.ReplayAudioAction -> {
                val modes = ReplayAudio.entries
                // Cycles through the modes in declared order, wrapping from the last to the first.
                // updateButtons then reads the mode from state, because enableNext depends on it.
                postEvent(AudioLocalEvent.UpdateReplay(modes[(viewState.value.replayAudio.ordinal + 1) % modes.size]))
                if (order.isNotEmpty()) updateButtons()
            }

            is AudioLocalAction.ChangeSeek -> connectSDKUseCase.setSeek(action.seekingInfo) {}
            is AudioLocalAction.ReOpenCastAudio -> postEvent(AudioLocalEvent.UpdateShowCast(true))
            is AudioLocalAction.CloseMedia -> {
                // ClearCast's branch empties the queue; the TV is then told to close the media.
                postAction(AudioLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is AudioLocalAction.ClearCast -> {
                // With order empty, Next, Previous and PlayPause's restart do nothing until a new
                // song is cast.
                playlist = emptyList()
                order = emptyList()
                position = 0
                postEvent(AudioLocalEvent.UpdateShowCast(false))
                postEvent(AudioLocalEvent.UpdateAudioCurrent(null, enableNext = false, enablePrevious = false))
            }
        }
    }

    /** Play order starting from the song at playlist index first. */
    private fun newOrder(first: Int) {
        // When shuffled, the chosen song goes first and the rest follow in random order, each
        // once; when unshuffled, play order is the list order, so position equals first.
        order = if (viewState.value.isShuffle) {
            listOf(first) + playlist.indices.filter { it != first }.shuffled()
        } else playlist.indices.toList()
        position = order.indexOf(first)
    }

    private fun castCurrent(context: Context) {
        val audio = playlist[order[position]]
        // The TV is given a local-server URL built from the song's content Uri.
        val url = KtorSever.getUrlVideoFromUri(context, audio.contentUri)
        // The title falls back to the file name, then ""; the extension is the text after the
        // name's last dot, or "" when there is no dot.
        connectSDKUseCase.castAudioLocal(
            audio.title ?: audio.name ?: "", audio.name?.substringAfterLast('.', ""), audio.thumbnail,
            audio.artist, audio.contentUri, url
        )
        updateButtons(audio)
    }

    /**
     * Defaults to the song already in state, for Shuffle and Replay, which change the buttons but
     * not the song. Next stays enabled in ONE mode because Next then plays the same song again
     * instead of advancing.
     */
    private fun updateButtons(audio: LocalMedia? = viewState.value.audioCurrent) {
        postEvent(
            AudioLocalEvent.UpdateAudioCurrent(
                audio,
                enableNext = viewState.value.replayAudio == ReplayAudio.ONE || position < order.lastIndex,
                enablePrevious = position > 0
            )
        )
    }
}
