/*
 * Tracks whether a TV is connected and forwards remote commands through ConnectSDKUseCase. At
 * creation it collects deviceConnected() on the IO dispatcher and posts UpdateConnected, true for
 * a non-null value and false for null. onEventTriggered copies that flag into isConnected, and
 * processAction hands an ActionCommand's socket command to postCommandSocket.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SamSungViewModel(private val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<SamSungState, SamSungEvent, SamSungAction>() {

    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                if (it != null) {
                    postEvent(SamSungEvent.UpdateConnected(true))
                } else {
                    postEvent(SamSungEvent.UpdateConnected(false))
                }
            }
        }
    }

    override fun initState() = SamSungState()

    override fun onEventTriggered(event: SamSungEvent) {
        when (event) {
            is SamSungEvent.UpdateConnected -> {
                // copy replaces only isConnected and keeps every other state field as it was.
                setState(viewState.value.copy(isConnected = event.isConnected))
            }
        }
    }

    override fun processAction(action: SamSungAction) {
        when (action) {
            is SamSungAction.ActionCommand -> {
                // A null socketCommand is skipped, so nothing is sent.
                action.socketCommand?.let { connectSDKUseCase.postCommandSocket(it) }
            }
        }
    }
}
