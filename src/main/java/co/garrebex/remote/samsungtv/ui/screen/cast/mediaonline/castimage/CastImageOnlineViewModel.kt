/*
 * Holds the state of a screen that searches images online by keyword and casts the chosen one to a
 * TV, with next and previous stepping through the results. Actions go through processAction, which
 * calls the cast use case or the search library and posts events. Events go through
 * onEventTriggered, which copies the state with setState. Selecting an image by position posts
 * UpdateMediaCurrent, which recomputes the navigation flags from the current imagesResult, and
 * then ActionCastImageOnline, which sends its URL. Clearing resets the current image and empties
 * the result list.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.lifecycle.viewModelScope
import android.net.Uri
import co.garrebex.mlsearchkit.mlsearch.MLGoogleSearch
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchType
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CastImageOnlineViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService
) :
    BaseViewModel<CastImageOnlineState, CastImageOnlineEvent, CastImageOnlineAction>() {
    override fun initState(): CastImageOnlineState {
        return CastImageOnlineState()
    }

    /**
     * The premium flag is read once, at construction; a later change to the stored value reaches
     * the state only if UpdatePremium is posted again.
     */
    init {
        postEvent(CastImageOnlineEvent.UpdatePremium(sharePreferenceService.isPremium()))
    }

    override fun onEventTriggered(event: CastImageOnlineEvent) {
        when (event) {
            is CastImageOnlineEvent.UpdateMediaCurrent -> {
                // If either value is null, both navigation flags are turned off; the media and
                // index are still written below, so a null pair clears the current image.
                if (event.media == null || event.indexMedia == null) {
                    setState(viewState.value.copy(enableNext = false, enablePrevious = false))
                } else {
                    // enableNext is true only when an item exists after the index: with 5 results,
                    // index 3 gives 4 > 3 (true) and index 4 gives 4 > 4 (false); enablePrevious
                    // is true for any index above 0.
                    setState(
                        viewState.value.copy(
                            enableNext = viewState.value.imagesResult.size - 1 > event.indexMedia,
                            enablePrevious = event.indexMedia > 0
                        )
                    )
                }
                setState(
                    viewState.value.copy(
                        imageCurrent = event.media,
                        indexImage = event.indexMedia
                    )
                )
            }

            is CastImageOnlineEvent.UpdatePremium -> {
                setState(viewState.value.copy(isPremium = event.isPremium))
            }

            is CastImageOnlineEvent.UpdateShowCastImage -> {
                setState(viewState.value.copy(isCast = event.isCast))
            }

            is CastImageOnlineEvent.UpdateImagesResult -> {
                setState(viewState.value.copy(imagesResult = event.imagesResult))
            }

            is CastImageOnlineEvent.UpdateLoading -> {
                setState(viewState.value.copy(isLoading = event.isLoading))
            }
        }
    }

    override fun processAction(action: CastImageOnlineAction) {
        when (action) {
            is CastImageOnlineAction.ActionCastImageOnline -> {
                // A null media casts nothing. The image URL goes in as both the first and the
                // fourth argument, with an empty string when urlImage is null.
                if (action.localMedia != null) {
                    connectSDKUseCase.castPhoto(
                        action.localMedia.urlImage ?: "",
                        null,
                        null,
                        action.localMedia.urlImage ?: ""
                    )
                }
            }

            is CastImageOnlineAction.ClearCast -> {
                // Position null hides the cast view and sets the current image and index to null
                // before the result list is emptied.
                postAction(CastImageOnlineAction.ShowCastMediaPosition(null))
                postEvent(CastImageOnlineEvent.UpdateImagesResult(emptyList()))
            }

            is CastImageOnlineAction.CloseCast -> {
                // CloseCast and CloseMedia do the same thing: they reset the screen through
                // ClearCast, then close the media on the device.
                postAction(CastImageOnlineAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is CastImageOnlineAction.CloseMedia -> {
                postAction(CastImageOnlineAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is CastImageOnlineAction.NextMedia -> {
                // With no index nothing happens; with 4 results, index 3 stops here because 3 + 1
                // >= 4, so the position never passes the last result.
                val index = viewState.value.indexImage ?: return
                if (index + 1 >= viewState.value.imagesResult.size) return
                postAction(CastImageOnlineAction.ShowCastMediaPosition(index + 1))
            }

            is CastImageOnlineAction.PreviousMedia -> {
                val index = viewState.value.indexImage ?: return
                // At index 0 the new position would be -1, so nothing is posted.
                if (index - 1 >= 0) {
                    postAction(CastImageOnlineAction.ShowCastMediaPosition(index - 1))
                }
            }

            is CastImageOnlineAction.ReOpenCastImageOnline -> {
                postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
            }

            is CastImageOnlineAction.SearchImage -> {
                // Loading is switched on before the search starts on the IO dispatcher; it is
                // switched off by the completion callback or by the catch block.
                postEvent(CastImageOnlineEvent.UpdateLoading(true))
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        MLGoogleSearch.search(
                            key = action.keyword,
                            type = MLGoogleSearchType.IMAGE,
                            completed = { results,
                                         nextPageToken,
                                         continuationRequest,
                                         success ->
                                if (success) {
                                    // Results reach the state only when the search reports success
                                    // and returns at least one item; otherwise the previous
                                    // imagesResult stays as it was and only hideLoading runs.
                                    if (results.isNotEmpty()) {
                                        val imagesResult = ArrayList(results.map {
                                            // Each result's url and title are placed in a
                                            // LocalMedia marked IMAGE_ONLINE, with an empty Uri
                                            // and fixed values for the remaining arguments.
                                            LocalMedia(
                                                Uri.EMPTY,
                                                null,
                                                -1L,
                                                null,
                                                0L,
                                                it.url,
                                                null,
                                                it.title,
                                                mediaType = MediaType.IMAGE_ONLINE
                                            )
                                        })
                                        Timber.tag(TAG).d(imagesResult.toString())
                                        postEvent(
                                            CastImageOnlineEvent.UpdateImagesResult(
                                                imagesResult
                                            )
                                        )
                                        postEvent(CastImageOnlineEvent.UpdateLoading(false))
                                    }
                                }
                                hideLoading()
                            }
                        )
                    } catch (e: Exception) {
                        // Errors thrown by the search call are logged and not rethrown; loading is cleared.
                        Timber.tag(TAG).e(e)
                        postEvent(CastImageOnlineEvent.UpdateLoading(false))
                    }
                }
            }

            is CastImageOnlineAction.ShowCastMedia -> {
                // When isCast is set, the view is shown, the given media and index become current,
                // and the media is cast; otherwise only the view is hidden.
                if (action.isCast) {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(true))
                    postEvent(
                        CastImageOnlineEvent.UpdateMediaCurrent(
                            action.localMedia,
                            action.indexMedia
                        )
                    )
                    postAction(CastImageOnlineAction.ActionCastImageOnline(action.localMedia))
                } else {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                }
            }

            is CastImageOnlineAction.ShowCastMediaPosition -> {
                if (action.indexMedia != null) {
                    // The index is used directly against imagesResult, so callers pass positions
                    // taken from that list, as NextMedia and PreviousMedia do.
                    val media = viewState.value.imagesResult[action.indexMedia]
                    postEvent(CastImageOnlineEvent.UpdateMediaCurrent(media, action.indexMedia))
                    postAction(CastImageOnlineAction.ActionCastImageOnline(media))
                } else {
                    postEvent(CastImageOnlineEvent.UpdateShowCastImage(false))
                    postEvent(CastImageOnlineEvent.UpdateMediaCurrent(null, null))
                }
            }
        }
    }

    companion object {
        /**
         * Tag for Timber log lines from this view model.
         */
        private const val TAG = "CastImageOnlineViewModel"
    }
}
