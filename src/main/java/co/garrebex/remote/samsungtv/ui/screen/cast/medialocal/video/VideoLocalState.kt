/*
 * Holds the video sheet's state, and the events that carry new values for its fields. Auto play
 * starts on, because isAutoPlay defaults to true. VideoLocalScreen reads mediaStateInfo's isFinish
 * to start the next video, and reads mediaSeekingInfo's position together with videoCurrent's
 * duration for the seek bar and time labels.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The video sheet: the phone's albums, the videos of albumCurrent (all when null), and the video
 * on the TV at indexVideo of the list it was cast from, with the TV player's state.
 */
data class VideoLocalState(
    val albums: List<Album> = emptyList(),
    val albumCurrent: Album? = null,
    val videos: List<LocalMedia>? = null,
    val isCast: Boolean = false,
    val videoCurrent: LocalMedia? = null,
    val indexVideo: Int? = null,
    val castVideos: List<LocalMedia> = emptyList(),
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isAutoPlay: Boolean = true,
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val volumeInfo: Community.VolumeInfo? = null
)

sealed class VideoLocalEvent {
    data class UpdateLibrary(val albums: List<Album>, val videos: List<LocalMedia>) : VideoLocalEvent()
    /**
     * A null videos list is allowed, so an album can be set before anything has loaded.
     */
    data class UpdateAlbum(val albumCurrent: Album?, val videos: List<LocalMedia>?) : VideoLocalEvent()
    data class UpdateShowCast(val isCast: Boolean) : VideoLocalEvent()
    /**
     * Carries the list and index the cast moves through; the screen reads videoCurrent and the
     * next/previous flags that go with it.
     */
    data class UpdateVideoCurrent(val videos: List<LocalMedia>, val index: Int?) : VideoLocalEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean) : VideoLocalEvent()
    /**
     * These three carry the TV player's reports, the same ones that ActionMediaState holds.
     */
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : VideoLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : VideoLocalEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : VideoLocalEvent()
}
