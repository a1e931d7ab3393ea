/*
 * Lists the requests the image sheet posts to ImageLocalViewModel, which handles each in
 * processAction; the actions carrying a Context use it to read the phone's images or to build the
 * cast URL.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image

import android.content.Context
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class ImageLocalAction {
    data class FetchImages(val context: Context) : ImageLocalAction()
    data class SelectAlbum(val album: Album?) : ImageLocalAction()

    /** Casts localMedia, the index-th image shown; isShow false leaves the cast view. */
    data class ShowCastImage(
        val isShow: Boolean,
        val localMedia: LocalMedia?,
        val context: Context?,
        val index: Int?
    ) : ImageLocalAction()
    data class NextMedia(val context: Context) : ImageLocalAction()
    data class PreviousMedia(val context: Context) : ImageLocalAction()
    data object ReOpenCastImage : ImageLocalAction()
    /**
     * CloseMedia clears the sheet's cast state through ClearCast and also closes the media on the
     * TV; ClearCast alone leaves the TV untouched.
     */
    data object CloseMedia : ImageLocalAction()
    data object ClearCast : ImageLocalAction()
}
