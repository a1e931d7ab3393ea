/*
 * Requests to the music sheet: load the library, choose the list sheet's songs, cast a song or
 * step through the queue, and control the TV's player. Actions that read the phone's media or cast
 * a song carry a Context; the others carry only the flag or value they set.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class AudioLocalAction {
    data class FetchGetAudio(val context: Context) : AudioLocalAction()
    data class PlayPauseMedia(val context: Context) : AudioLocalAction()
    data class NextMedia(val context: Context) : AudioLocalAction()
    data class PreviousMedia(val context: Context) : AudioLocalAction()
    data object ReplayAudioAction : AudioLocalAction()
    data class ShuffleAction(val isShuffle: Boolean) : AudioLocalAction()
    data class ChangeSeek(val seekingInfo: Community.SeekingInfo) : AudioLocalAction()
    data class CloseListMusic(val isClose: Boolean) : AudioLocalAction()
    data object UpdateAllAudio : AudioLocalAction()
    data class ShowListAlbum(val isShow: Boolean) : AudioLocalAction()

    /** Casts localMedia, the progress-th song of the list it was picked from; isShow false leaves the player. */
    data class ShowCastAudio(
        val isShow: Boolean,
        val localMedia: LocalMedia?,
        val context: Context?,
        val progress: Int?
    ) : AudioLocalAction()
    /**
     * A null album shows every song and leaves the album list as it is.
     */
    data class SelectAlbum(val album: Album?) : AudioLocalAction()
    /**
     * Shows the player again for the song still queued, without casting it again.
     */
    data object ReOpenCastAudio : AudioLocalAction()
    data object CloseMedia : AudioLocalAction()
    data object ClearCast : AudioLocalAction()
}
