/*
 * Keeps the IPTV sheet's state and turns user actions into casts on the TV through
 * ConnectSDKUseCase. processAction loads playlists off the main thread, picks a stream index and
 * posts events. Every event goes through onEventTriggered, which builds a new IPTVState by copying
 * the current one. cast, next and previous all index into listIPTV, so a stream can be cast only
 * after its playlist has been loaded there. The TV's play state is collected for the life of the
 * view model and is read only by PauseVideo.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The IPTV sheet: lists the playlists, loads the picked one, casts a stream of it to the TV and
 * moves to the next or previous stream of that playlist.
 */
class IPTVViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<IPTVState, IPTVEvent, IPTVAction>() {
    /**
     * Latest play state from mediaPlayState(). It stays null until the first value arrives, and
     * PauseVideo then passes false.
     */
    private var stateInfo: Community.StateInfo? = null

    init {
        // listIPChannel is set only here, once per view model, from IPTVPlaylist.channels().
        postEvent(IPTVEvent.UpdateListChannel(IPTVPlaylist.channels()))
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps only the newest state, and the collection ends when
            // viewModelScope is cancelled.
            connectSDKUseCase.mediaPlayState().collectLatest { stateInfo = it }
        }
    }

    override fun initState(): IPTVState = IPTVState()

    override fun onEventTriggered(event: IPTVEvent) {
        val state = viewState.value
        // Each branch copies the state read above, so fields an event does not name keep their
        // values. For UpdateIPTVCurrent with 5 streams (lastIndex 4), index 4 gives enableNext
        // false and enablePrevious true, and index 0 gives the reverse. Null clears iptvCurrent
        // and both flags. An index outside the list also leaves iptvCurrent null, through
        // getOrNull.
        setState(
            when (event) {
                is IPTVEvent.UpdateListChannel -> state.copy(listIPChannel = event.channels)
                is IPTVEvent.UpdateListIPTV -> state.copy(listIPTV = event.listIPTV)
                is IPTVEvent.UpdateShowIPTV -> state.copy(isIPTV = event.isIPTV)
                is IPTVEvent.UpdateShowCast -> state.copy(isCast = event.isCast)
                is IPTVEvent.UpdateIPTVCurrent -> state.copy(
                    indexIPTV = event.index,
                    iptvCurrent = event.index?.let { state.listIPTV.getOrNull(it) },
                    enableNext = event.index != null && event.index < state.listIPTV.lastIndex,
                    enablePrevious = event.index != null && event.index > 0
                )
            }
        )
    }

    override fun processAction(action: IPTVAction) {
        when (action) {
            is IPTVAction.ChannelIPTVChannel -> viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Each playlist entry becomes an IPTV LocalMedia that uses the entry's title
                    // twice and keeps the entry in ipTV, the field cast() sends to the TV.
                    val streams = IPTVPlaylist.fetch(action.channel.url).map {
                        LocalMedia(Uri.EMPTY, it.title, -1L, null, 0L, title = it.title, ipTV = it, mediaType = MediaType.IPTV)
                    }
                    postEvent(IPTVEvent.UpdateListIPTV(streams))
                    postEvent(IPTVEvent.UpdateShowIPTV(true))
                } catch (e: Exception) {
                    // Any failure in fetching or mapping is only logged, and listIPTV and isIPTV
                    // keep their earlier values.
                    Timber.tag(TAG).e(e)
                }
            }

            is IPTVAction.ShowCastIPTV -> {
                // A given index wins. Otherwise the media is looked up by equality, and indexOf
                // returns -1 when it is missing.
                val index = action.index ?: viewState.value.listIPTV.indexOf(action.media)
                // isCast false, -1, or an index past the list all hide the cast view instead of
                // casting.
                if (action.isCast && index in viewState.value.listIPTV.indices) {
                    postEvent(IPTVEvent.UpdateShowCast(true))
                    cast(index)
                } else {
                    postEvent(IPTVEvent.UpdateShowCast(false))
                }
            }

            is IPTVAction.NextMedia -> {
                val index = viewState.value.indexIPTV ?: return
                // Example: with 3 streams and indexIPTV 2, 3 is past lastIndex 2 and nothing is
                // cast. PreviousMedia below stops the same way at 0.
                if (index + 1 <= viewState.value.listIPTV.lastIndex) cast(index + 1)
            }

            is IPTVAction.PreviousMedia -> {
                val index = viewState.value.indexIPTV ?: return
                if (index - 1 >= 0) cast(index - 1)
            }

            is IPTVAction.PauseVideo -> connectSDKUseCase.playPauseMedia(stateInfo?.isPlaying == true)
            is IPTVAction.ActionBack -> {
                // Each flag is posted only when the action carries it, so one back action can
                // close the cast view, the stream list, or both.
                action.isCast?.let { postEvent(IPTVEvent.UpdateShowCast(it)) }
                action.isIPTV?.let { postEvent(IPTVEvent.UpdateShowIPTV(it)) }
            }

            is IPTVAction.ReOpenCastIPTV -> postEvent(IPTVEvent.UpdateShowCast(true))
            is IPTVAction.CloseMedia -> {
                // ClearCast resets isCast and iptvCurrent here, and closeMedia closes the media
                // through the use case.
                postAction(IPTVAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is IPTVAction.ClearCast -> {
                postEvent(IPTVEvent.UpdateShowCast(false))
                postEvent(IPTVEvent.UpdateIPTVCurrent(null))
            }
        }
    }

    /**
     * Posts the new index first, so indexIPTV and the next/previous flags follow the chosen
     * stream, then sends that stream's entry. An item with no ipTV becomes current but nothing is
     * sent. The index is used directly on listIPTV, so it must lie within it.
     */
    private fun cast(index: Int) {
        postEvent(IPTVEvent.UpdateIPTVCurrent(index))
        viewState.value.listIPTV[index].ipTV?.let { connectSDKUseCase.castIPTV(it) }
    }

    companion object {
        private const val TAG = "IPTVViewModel"
    }
}
