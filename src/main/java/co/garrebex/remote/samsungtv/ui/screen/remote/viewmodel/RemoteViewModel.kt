/*
 * Holds the remote screen's connection state, fed by two flows from ConnectSDKUseCase, and turns
 * screen actions into calls on that use case. Each flow value becomes one or more events, and each
 * event copies a single field of RemoteState.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts disconnected; isTV starts true, as the TV layer does, until the device says otherwise.
 */
data class RemoteState(
    val isConnected: Boolean = false,
    val deviceConnected: Device? = null,
    val isTV: Boolean = true,
    val isShowDialogSupport: Boolean = false
)

class RemoteViewModel(private val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<RemoteState, RemoteEvent, RemoteAction>() {

    init {
        // Collection starts on construction and lasts as long as viewModelScope. collectLatest
        // abandons handling of an older value as soon as a newer one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                // Each value posts two events: the device first, then isConnected derived from it.
                // Between the two, the state can briefly hold a new device with isConnected still
                // false, or a null device with isConnected still true.
                postEvent(RemoteEvent.UpdateDeviceConnected(it))
                postEvent(RemoteEvent.UpdateConnected(it != null))
            }
        }
        // A separate coroutine, so isTV updates independently of the device flow. Its order
        // relative to a connect is not fixed.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.isTV().collectLatest { postEvent(RemoteEvent.UpdateDeviceSupport(it)) }
        }
    }

    override fun initState() = RemoteState()

    override fun onEventTriggered(event: RemoteEvent) {
        // The state is read once, and each branch copies only the field its event names.
        val state = viewState.value
        setState(
            when (event) {
                is RemoteEvent.UpdateConnected -> state.copy(isConnected = event.isConnected)
                is RemoteEvent.UpdateDeviceConnected -> state.copy(deviceConnected = event.deviceConnected)
                is RemoteEvent.UpdateDeviceSupport -> state.copy(isTV = event.isTV)
                is RemoteEvent.UpdateShowDialogSupport -> state.copy(isShowDialogSupport = event.isShow)
            }
        )
    }

    override fun processAction(action: RemoteAction) {
        // SendTextAction wraps the text in a SendTextRequest and passes it on unchanged.
        when (action) {
            // A device that is not a TV (a streaming stick) has no power key: the not-supported
            // dialog shows instead.
            is RemoteAction.PowerOff -> if (viewState.value.isTV) {
                // isTV is checked when the action arrives. Because its default is true, a power
                // off before the isTV flow has emitted goes to the use case.
                connectSDKUseCase.powerOff()
            } else {
                // The flag stays true until a CloseDialog action clears it.
                postEvent(RemoteEvent.UpdateShowDialogSupport(true))
            }
            is RemoteAction.CloseDialog -> postEvent(RemoteEvent.UpdateShowDialogSupport(false))
            is RemoteAction.SendTextAction -> connectSDKUseCase.sendText(Community.SendTextRequest(action.text))
        }
    }
}
