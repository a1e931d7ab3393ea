/*
 * Events that the online video-cast screen can dispatch, modelled as a sealed hierarchy so a when
 * over them can be exhaustive. Events with no payload are data objects and events that carry
 * values are data classes.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastVideoAction {
    /**
     * The video info is nullable, so a handler must cope with a missing value.
     */
    data class ActionCastVideoInfo(
        val videoInfo: VideoInfo?
    ) : CastVideoAction()

    data object CloseMedia : CastVideoAction()
    data object PlayPauseMedia : CastVideoAction()
    data object NextMedia : CastVideoAction()
    data object PreviousMedia : CastVideoAction()
    data object CloseCast : CastVideoAction()
    data object ReOpenCastVideoOnline : CastVideoAction()
    /**
     * Carries the seek request unchanged as the library's SeekingInfo type.
     */
    data class ChangeSeek(val rqt: Community.SeekingInfo) : CastVideoAction()
    data object CloseDialog : CastVideoAction()
    data class AutoPlayAction(val isAutoPlay: Boolean) : CastVideoAction()
    /**
     * Both the media and its index may be null alongside the isCast flag.
     */
    data class ShowCastMedia(
        val isCast: Boolean,
        val localMedia: LocalMedia?,
        val indexMedia: Int?
    ) : CastVideoAction()

    /**
     * Carries only a list position, which may be null.
     */
    data class ShowCastMediaPosition(
        val indexMedia: Int?
    ) : CastVideoAction()

    data object ClearCast : CastVideoAction()
    /**
     * The URL is an unvalidated raw string.
     */
    data class GetUrlVideo(
        val url: String
    ) : CastVideoAction()

    data object PauseVideo : CastVideoAction()
}
