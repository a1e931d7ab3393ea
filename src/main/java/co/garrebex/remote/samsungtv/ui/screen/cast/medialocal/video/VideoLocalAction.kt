/*
 * Lists the requests the video sheet posts to VideoLocalViewModel. These are the image actions
 * plus play/pause, seeking and auto play.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class VideoLocalAction {
    data class FetchVideos(val context: Context) : VideoLocalAction()
    data class SelectAlbum(val album: Album?) : VideoLocalAction()

    /** Casts localMedia, the index-th video shown; isShow false leaves the cast view. */
    data class ShowCastVideo(
        val isShow: Boolean,
        val localMedia: LocalMedia?,
        val context: Context?,
        val index: Int?
    ) : VideoLocalAction()
    data class PlayPauseMedia(val context: Context) : VideoLocalAction()
    /**
     * Posted both by the Next button and by auto play when the TV reports that a video finished.
     */
    data class NextMedia(val context: Context) : VideoLocalAction()
    data class PreviousMedia(val context: Context) : VideoLocalAction()
    /**
     * Sent with the SeekingInfo that TrackVideo hands to its callback.
     */
    data class ChangeSeek(val seekingInfo: Community.SeekingInfo) : VideoLocalAction()
    /**
     * Carries the wanted value; the screen sends the negation of the current isAutoPlay.
     */
    data class AutoPlay(val isAutoPlay: Boolean) : VideoLocalAction()
    data object ReOpenCastVideo : VideoLocalAction()
    data object CloseMedia : VideoLocalAction()
    data object ClearCast : VideoLocalAction()
}
