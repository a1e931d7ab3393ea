package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The music sheet: the library (allAudios, albums), the list sheet's songs (audios: albumCurrent's
 * or all), and the song on the TV. isCast shows the player rather than the library.
 */
data class AudioLocalState(
    val isCast: Boolean = false,
    val audioCurrent: LocalMedia? = null,
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isShuffle: Boolean = false,
    val volumeInfo: Community.VolumeInfo? = null,
    val replayAudio: ReplayAudio = ReplayAudio.ONE_SHOT,
    val closeListMusic: Boolean = true,
    val allAudios: List<LocalMedia>? = null,
    val albums: List<Album>? = null,
    val albumCurrent: Album? = null,
    val audios: List<LocalMedia>? = null,
    val isShowAlbum: Boolean = false
)
