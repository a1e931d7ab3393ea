/*
 * Holds what the image sheet shows, and the events that are its only way to change.
 * ImageLocalViewModel folds each event into a copy of ImageLocalState.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image

import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The image sheet: the phone's albums, the images of albumCurrent (all when null), and the image
 * on the TV at indexImage of the list it was cast from. isCast shows the cast view.
 */
data class ImageLocalState(
    val albums: List<Album> = emptyList(),
    val albumCurrent: Album? = null,
    val images: List<LocalMedia>? = null,
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = null,
    val castImages: List<LocalMedia> = emptyList(),
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false
)

sealed class ImageLocalEvent {
    /**
     * Also resets albumCurrent to null, so a reload always shows all images.
     */
    data class UpdateLibrary(val albums: List<Album>, val images: List<LocalMedia>) : ImageLocalEvent()
    data class UpdateAlbum(val albumCurrent: Album?, val images: List<LocalMedia>?) : ImageLocalEvent()
    data class UpdateShowCast(val isCast: Boolean) : ImageLocalEvent()
    /**
     * A null index clears imageCurrent and both flags. It keeps the given list, which ClearCast
     * passes as an empty list.
     */
    data class UpdateImageCurrent(val images: List<LocalMedia>, val index: Int?) : ImageLocalEvent()
}
