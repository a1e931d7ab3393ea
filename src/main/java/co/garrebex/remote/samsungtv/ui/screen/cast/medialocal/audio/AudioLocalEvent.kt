/*
 * State changes for the music sheet, each of which the view model's reducer copies into
 * AudioLocalState. An event that carries several fields changes them together, so a song and its
 * next/previous flags, or an album and its song list, never disagree.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class AudioLocalEvent {
    data class UpdateLibrary(val allAudios: List<LocalMedia>, val albums: List<Album>) : AudioLocalEvent()
    data class UpdateAudios(val albumCurrent: Album?, val audios: List<LocalMedia>?) : AudioLocalEvent()
    data class UpdateShowCast(val isCast: Boolean) : AudioLocalEvent()
    /**
     * enableNext and enablePrevious are worked out from the play order whenever the song is set.
     */
    data class UpdateAudioCurrent(val audio: LocalMedia?, val enableNext: Boolean, val enablePrevious: Boolean) : AudioLocalEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : AudioLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : AudioLocalEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : AudioLocalEvent()
    data class UpdateShuffle(val isShuffle: Boolean) : AudioLocalEvent()
    data class UpdateReplay(val replayAudio: ReplayAudio) : AudioLocalEvent()
    data class UpdateCloseListMusic(val closeListMusic: Boolean) : AudioLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : AudioLocalEvent()
}
