/*
 * Holds one snapshot of a video-casting screen: the chosen media and web address, the video list,
 * playback and seek status, and flags for loading, casting, next/previous, autoplay, premium and a
 * support dialog.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The generated copy() is shallow, so states copied from one another share the same listVideo
 * instance.
 */
data class CastVideoState(
    val isLoading: Boolean = false,
    val mediaCurrent: LocalMedia? = null,
    val urlCurrent: String = "https://www.youtube.com/",
    val listVideo: MutableList<LocalMedia> = mutableListOf(),
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val isCast: Boolean = false,
    val indexMedia: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isAutoPlay: Boolean = false,
    val isPremium: Boolean = false,
    val isShowDialogSupport: Boolean = false,
)
