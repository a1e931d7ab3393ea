/*
 * Feeds three ConnectSDKUseCase flows (play state, seek progress, volume) into ActionMediaState.
 * Each emission is posted as an event, and onEventTriggered copies that event's payload into a
 * single field of the state. Collection starts when the view model is built and runs on
 * Dispatchers.IO within viewModelScope.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class ActionMediaViewModel(
    val connectSDKUseCase: ConnectSDKUseCase
) :
    BaseViewModel<ActionMediaState, ActionMediaEvent, ActionMediaAction>() {
    init {
        // collectLatest cancels a handler still running for an older value when a newer one
        // arrives, so a slow update never lands after a fresher one.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { mediaStateInfo ->
                postEvent(ActionMediaEvent.UpdateMediaStateInfo(mediaStateInfo))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest {
                postEvent(ActionMediaEvent.UpdateSeekingInfo(it))
                // Safe calls are used because the emitted seek info can be null, for which the log
                // shows null values.
                d(TAG) { "Position: ${it?.position}\nTotal time: ${it?.totalMilliSeconds}" }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest {
                postEvent(ActionMediaEvent.UpdateVolumeInfo(it))
            }
        }
    }

    override fun initState(): ActionMediaState {
        return ActionMediaState()
    }

    override fun processAction(action: ActionMediaAction) {

    }

    override fun onEventTriggered(event: ActionMediaEvent) {
        when (event) {
            is ActionMediaEvent.UpdateMediaStateInfo -> {
                // copy keeps the other two fields, so the three flows can emit in any order
                // without overwriting each other.
                setState(
                    viewState.value.copy(mediaStateInfo = event.mediaStateInfo)
                )
            }
            is ActionMediaEvent.UpdateSeekingInfo -> {
                setState(
                    viewState.value.copy(mediaSeekingInfo = event.mediaSeekingInfo)
                )
            }
            is ActionMediaEvent.UpdateVolumeInfo -> {
                setState(
                    viewState.value.copy(volumeInfo = event.volumeInfo)
                )
            }
        }
    }

    companion object {
        private const val TAG = "ActionMediaViewModel"
    }
}
