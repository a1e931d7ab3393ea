/*
 * Holds the cast screen state. On creation it publishes a fixed menu of cast options and starts
 * two IO coroutines that follow the connected device and the media play state for as long as
 * viewModelScope lives. State changes are expressed as CastEvent values, and onEventTriggered
 * applies each one by copying viewState.value with only the named fields replaced. processAction
 * turns UI actions into such events, logs an analytics event when media is chosen, and clears a
 * cast by closing media through connectSDKUseCase before resetting the cast fields.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel

import app.analytics.core.EventBus
import app.analytics.model.CustomEvent
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.AppResources
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.cast.CastType
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Manages the screen actions and status for this screen.
 * Into this ViewModel, ConnectSDKUseCase was injected.
 * ConnectSDKUseCase is used to observe the connected device and the media play state, and to close media.
 */
class CastViewModel(
    val connectSDKUseCase: ConnectSDKUseCase,
) : BaseViewModel<CastState, CastEvent, CastAction>() {

    /**
     * The two flow collectors are only launched here and return at once, while createListCast
     * posts its event synchronously during construction.
     */
    init {
        getConnected()
        createListCast()
        fetchStateInfo()
    }

    /**
     * closeMedia finishes before the reset, so the state shows no cast only after the use case has
     * been asked to close media. mediaStateInfo and the connection fields are left untouched.
     */
    private fun clearCast() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.closeMedia()
            setState(
                viewState.value.copy(
                    isCast = false,
                    mediaCurrent = null,
                    isNext = false,
                    isPrevious = false
                )
            )
        }
    }

    /**
     * Builds the seven menu entries in the order the list is meant to show them. Each entry pairs
     * a CastType with its string and icon resource.
     */
    private fun createListCast() {
        val listCast = mutableListOf<FunctionData>()
        listCast.add(
            FunctionData(
                type = CastType.ONLINE_IMAGE,
                resourceName = AppResources.string.online_image,
                icon = AppResources.drawable.ic_online_image
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.SCREEN_MIRRORING,
                resourceName = AppResources.string.screen_mirroring,
                icon = AppResources.drawable.ic_screen_mirroring
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.MUSIC,
                resourceName = AppResources.string.music,
                icon = AppResources.drawable.ic_music
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.IMAGE,
                resourceName = AppResources.string.image,
                icon = AppResources.drawable.ic_image
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.BROWSER,
                resourceName = AppResources.string.browser,
                icon = AppResources.drawable.ic_browser
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.VIDEO,
                resourceName = AppResources.string.video,
                icon = AppResources.drawable.ic_video
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.IPTV,
                resourceName = AppResources.string.iptv,
                icon = AppResources.drawable.ic_iptv
            )
        )
        // Handling UpdateListCast also sets isLoading to false, so publishing the menu ends any
        // loading shown before it.
        postEvent(CastEvent.UpdateListCast(listCast))
    }

    /**
     * Forwards every play state from the use case as an UpdateMediaStateInfo event. With
     * collectLatest, a new value arriving while the previous one is still being posted cancels
     * that older block.
     */
    private fun fetchStateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { stateInfo ->
                postEvent(
                    CastEvent.UpdateMediaStateInfo(
                        mediaStateInfo = stateInfo
                    )
                )
            }
        }
    }

    /**
     * Each emission yields two events: the device itself and a derived flag. For example, a null
     * device posts UpdateDeviceConnected(null) and then UpdateConnected(false), so deviceConnected
     * is updated before isConnected.
     */
    private fun getConnected() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                postEvent(CastEvent.UpdateDeviceConnected(it))
                if (it != null) {
                    postEvent(CastEvent.UpdateConnected(true))
                } else {
                    postEvent(CastEvent.UpdateConnected(false))
                }
            }
        }
    }

    /**
     * Gives the base class a default CastState as the starting value of viewState.
     */
    override fun initState(): CastState {
        return CastState()
    }

    /**
     * Every branch copies the current viewState.value, so fields an event does not name keep their
     * previous values.
     */
    override fun onEventTriggered(event: CastEvent) {
        when (event) {
            is CastEvent.UpdateLoading -> setState(viewState.value.copy(isLoading = event.isLoading))
            // Updating the list also clears the loading flag
            is CastEvent.UpdateListCast -> setState(viewState.value.copy(isLoading = false, listCast = event.list))
            is CastEvent.UpdateShowCast -> setState(
                viewState.value.copy(
                    isCast = event.isCast,
                    mediaCurrent = event.media
                )
            )

            is CastEvent.UpdateButtonActionCast -> setState(
                viewState.value.copy(
                    isNext = event.isNext,
                    isPrevious = event.isPrevious
                )
            )

            is CastEvent.UpdateMediaStateInfo -> setState(
                viewState.value.copy(
                    mediaStateInfo = event.mediaStateInfo,
                )
            )

            is CastEvent.UpdateDeviceConnected -> setState(
                viewState.value.copy(
                    deviceConnected = event.deviceConnected,
                )
            )

            is CastEvent.UpdateConnected -> setState(
                viewState.value.copy(
                    isConnected = event.isConnected,
                )
            )
        }
    }

    /**
     * Both ShowCastAction branches forward isNext and isPrevious unchanged. Only the presence of
     * localMedia decides whether the cast view is shown with that media or hidden with a null
     * media.
     */
    override fun processAction(action: CastAction) {
        when (action) {
            is CastAction.ShowCastAction -> {
                if (action.localMedia != null) {
                    // Analytics are sent only when media is chosen. The event carries the chosen
                    // media type plus fixed app name and package values.
                    EventBus.trackEvent(
                        CustomEvent(
                            "cast_choose_type",
                            mapOf(
                                "cast_type" to action.localMedia.mediaType,
                                "app_name" to "Samsung Smart Remote",
                                "package" to "com.tvcast.smartthings",
                            )
                        )
                    )
                    postEvent(
                        CastEvent.UpdateShowCast(
                            isCast = true,
                            media = action.localMedia
                        )
                    )
                    postEvent(
                        CastEvent.UpdateButtonActionCast(
                            isNext = action.isNext,
                            isPrevious = action.isPrevious,
                        )
                    )
                } else {
                    postEvent(
                        CastEvent.UpdateShowCast(
                            isCast = false,
                            media = null,
                        )
                    )
                    postEvent(
                        CastEvent.UpdateButtonActionCast(
                            isNext = action.isNext,
                            isPrevious = action.isPrevious,
                        )
                    )
                }
            }

            is CastAction.FetchMediaStateInfo -> {
                // This feeds the same event as fetchStateInfo's collector, so whichever arrives
                // last sets mediaStateInfo.
                postEvent(CastEvent.UpdateMediaStateInfo(mediaStateInfo = action.mediaStateInfo))
            }

            is CastAction.ClearCast -> {
                // This returns immediately, and the state reset happens later on the IO dispatcher
                // after closeMedia.
                clearCast()
            }
        }
    }
}
