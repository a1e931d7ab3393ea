/*
 * Links the connect SDK use case and the volume dialog in both directions. From construction it
 * collects the device volume stream on the IO dispatcher and posts each non-null report as an
 * UpdateVolumeInfo event. onEventTriggered handles that event by storing the volume scaled from
 * 0..1 to 0..100. Slider actions go the other way through processAction, scaled back down before
 * setVolume.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class VolumeControlViewModel @Inject constructor(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<VolumeControlState, VolumeControlEvent, VolumeControlAction>() {
    /**
     * Starts with no volume, so the slider shows 0 until a report arrives.
     */
    override fun initState(): VolumeControlState = VolumeControlState()

    companion object {
        private const val TAG = "VolumeControlViewModel"
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest { volumeInfo ->
                Timber.tag(TAG).d(volumeInfo?.volume.toString())
                // Null reports are skipped, so the slider keeps its last value.
                volumeInfo?.let {
                    postEvent(
                        VolumeControlEvent.UpdateVolumeInfo(it)
                    )
                }
            }
        }
    }

    override fun onEventTriggered(event: VolumeControlEvent) {
        // Copying the current state keeps isLoading unchanged.
        val oldState = viewState.value
        when (event) {
            is VolumeControlEvent.UpdateVolumeInfo -> {
                // A null report or a null volume is stored as a VolumeInfo with a null volume,
                // which the slider shows as 0.
                val volumeInfo = event.volumeInfo
                // The device reports volume in 0..1; the UI works in 0..100.
                setState(
                    oldState.copy(
                        volumeInfo = Community.VolumeInfo(volumeInfo?.volume?.times(100.0f))
                    )
                )
            }
        }
    }

    override fun processAction(action: VolumeControlAction) {
        when (action) {
            is VolumeControlAction.VolumeAction -> {
                // Divides by 100, so slider value 45f becomes 0.45; a null volume is sent as a
                // request holding null.
                connectSDKUseCase.setVolume(Community.VolumeRequest(action.volume?.toDouble()?.div(100)))
            }
        }
    }
}
