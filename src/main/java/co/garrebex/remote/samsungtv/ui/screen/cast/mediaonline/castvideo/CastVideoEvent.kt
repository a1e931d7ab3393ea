/*
 * Events that the online-video view model folds into its state. They carry the TV's play and seek
 * reports, a found media for the list, the page URL, the current media with its index, and the
 * cast sheet, auto play, premium and support dialog flags.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastVideoEvent {
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastVideoEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : CastVideoEvent()
    data class UpdateListMediaCast(val localMedia: LocalMedia) : CastVideoEvent()
    data class UpdateUrlCurrent(val urlCurrent: String) : CastVideoEvent()
    /**
     * Both the media and the index may be null.
     */
    data class UpdateMediaCurrent(val media: LocalMedia?, val indexMedia: Int?) : CastVideoEvent()
    data class UpdateShowCastAudio(val isCast: Boolean) : CastVideoEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean) : CastVideoEvent()
    data class UpdatePremium(val isPremium: Boolean) : CastVideoEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : CastVideoEvent()
}
