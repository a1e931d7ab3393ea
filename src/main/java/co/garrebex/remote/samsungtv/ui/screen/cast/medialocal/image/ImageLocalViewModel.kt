/*
 * Turns image-sheet actions into events. processAction does the work: it loads the MediaLibrary on
 * the IO dispatcher and casts through connectSDKUseCase. onEventTriggered then folds each
 * resulting event into a new ImageLocalState. Navigation reads indexImage and castImages, which
 * are set only by cast() and ClearCast. SelectAlbum needs FetchImages to have finished first.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image

import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.MediaLibrary
import co.garrebex.remote.samsungtv.util.server.KtorSever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The image sheet: reads the phone's images by album and casts one through the local server;
 * next and previous move through the images shown when the cast started.
 */
class ImageLocalViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<ImageLocalState, ImageLocalEvent, ImageLocalAction>() {
    /**
     * Kept so SelectAlbum can filter by album without reading the phone again; while it is null,
     * SelectAlbum posts null images.
     */
    private var library: MediaLibrary? = null

    override fun initState(): ImageLocalState = ImageLocalState()

    override fun onEventTriggered(event: ImageLocalEvent) {
        val state = viewState.value
        // Worked example, UpdateImageCurrent with 5 images and index 4: imageCurrent becomes
        // images[4], enableNext is false because 4 < 4 fails, and enablePrevious is true. With
        // index 0 the flags are the other way round.
        setState(
            when (event) {
                is ImageLocalEvent.UpdateLibrary -> state.copy(albums = event.albums, albumCurrent = null, images = event.images)
                is ImageLocalEvent.UpdateAlbum -> state.copy(albumCurrent = event.albumCurrent, images = event.images)
                is ImageLocalEvent.UpdateShowCast -> state.copy(isCast = event.isCast)
                is ImageLocalEvent.UpdateImageCurrent -> state.copy(
                    castImages = event.images,
                    indexImage = event.index,
                    imageCurrent = event.index?.let { event.images[it] },
                    enableNext = event.index != null && event.index < event.images.lastIndex,
                    enablePrevious = event.index != null && event.index > 0
                )
            }
        )
    }

    override fun processAction(action: ImageLocalAction) {
        when (action) {
            is ImageLocalAction.FetchImages -> viewModelScope.launch(Dispatchers.IO) {
                val loaded = MediaLibrary.load(action.context, MediaType.IMAGE)
                // The library is stored before the event is posted, so a SelectAlbum that follows
                // the new albums finds it.
                library = loaded
                postEvent(ImageLocalEvent.UpdateLibrary(loaded.albums, loaded.media))
            }

            is ImageLocalAction.SelectAlbum -> postEvent(ImageLocalEvent.UpdateAlbum(action.album, library?.mediaOf(action.album)))
            is ImageLocalAction.ShowCastImage -> {
                // This is the grid's current list, not castImages; it is empty before loading.
                val images = viewState.value.images.orEmpty()
                if (action.isShow && action.localMedia != null && action.context != null) {
                    // The given index is used only if images holds the same media there; otherwise
                    // the media is searched for. For example, a cast-list tap at index 2 after
                    // switching to an album that holds the image at 5 resolves to 5; if the image
                    // is absent, the result is -1.
                    val index = action.index?.takeIf { images.getOrNull(it) == action.localMedia } ?: images.indexOf(action.localMedia)
                    postEvent(ImageLocalEvent.UpdateShowCast(true))
                    // A -1 index casts a one-item list at 0, so both Next and Previous turn off.
                    cast(action.context, if (index >= 0) images else listOf(action.localMedia), index.coerceAtLeast(0))
                } else {
                    // Any missing media or context also just leaves the cast view; the current
                    // image and its list stay.
                    postEvent(ImageLocalEvent.UpdateShowCast(false))
                }
            }

            is ImageLocalAction.NextMedia -> {
                // Before any cast, indexImage is null and the step is ignored.
                val index = viewState.value.indexImage ?: return
                // At the last index nothing is cast, so the index stays put.
                if (index + 1 <= viewState.value.castImages.lastIndex) cast(action.context, viewState.value.castImages, index + 1)
            }

            is ImageLocalAction.PreviousMedia -> {
                val index = viewState.value.indexImage ?: return
                // At index 0 nothing is cast.
                if (index - 1 >= 0) cast(action.context, viewState.value.castImages, index - 1)
            }

            is ImageLocalAction.ReOpenCastImage -> postEvent(ImageLocalEvent.UpdateShowCast(true))
            is ImageLocalAction.CloseMedia -> {
                postAction(ImageLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is ImageLocalAction.ClearCast -> {
                postEvent(ImageLocalEvent.UpdateShowCast(false))
                // The empty list with a null index clears imageCurrent, castImages and both flags.
                // Next and Previous then return early, because indexImage is null.
                postEvent(ImageLocalEvent.UpdateImageCurrent(emptyList(), null))
            }
        }
    }

    private fun cast(context: Context, images: List<LocalMedia>, index: Int) {
        // The index must be in range; every caller bounds it first.
        val image = images[index]
        // KtorSever builds a URL the TV fetches the image from, based on the content URI.
        val url = KtorSever.getUrlImageFromUri(context, image.contentUri)
        // A missing name gives an empty title and a null extension. The extension is the text
        // after the last dot: "photo.jpg" gives "jpg", and "photo" gives "".
        connectSDKUseCase.castPhoto(image.name ?: "", image.name?.substringAfterLast('.', ""), image.contentUri, url)
        // The state moves to the new image only after castPhoto returns.
        postEvent(ImageLocalEvent.UpdateImageCurrent(images, index))
    }
}
