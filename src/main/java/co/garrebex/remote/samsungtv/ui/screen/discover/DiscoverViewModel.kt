/*
 * Drives the TV discovery screen by starting discovery, collecting connection flows from
 * ConnectSDKUseCase and turning them into DiscoverState changes. Every change is posted as a
 * DiscoverEvent and applied in onEventTriggered, which copies viewState.value with one field
 * replaced. User input arrives as DiscoverActions, which processAction maps to use-case calls or
 * further events. Flow collectors and callbacks are registered only by onInit, which also
 * schedules a find_tv analytics event. When a device connects, its model and OS are fetched over
 * HTTP, saved to preferences and reported as a connect_device event; a dropped connection reports
 * a failure event.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import app.analytics.core.EventBus
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import app.analytics.model.CustomEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class DiscoverViewModel (
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService,
): BaseViewModel<DiscoverState, DiscoverEvent, DiscoverAction>() {

    private fun connect() {
        // A Wi-Fi loss raises the disconnected flag and empties the device list, so no stale TVs
        // stay selectable; regaining Wi-Fi only lowers the flag, and the list refills from the
        // discovery flow.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.wifiConnecting().collectLatest {
                if(!it) {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(true))
                    postEvent(DiscoverEvent.ClearListDiscover)
                } else {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(false))
                }
            }
        }

        // Any exception thrown by the discovery flow ends this collector silently, and the device
        // list then stops updating.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                connectSDKUseCase.getDeviceFound().collectLatest {
                    // A found device shows the network is up, so a stale disconnected flag is
                    // cleared before the list updates. The flow's first, empty list shows nothing.
                    if (viewState.value.isWifiDisconnect && it.isNotEmpty()) {
                        postEvent(DiscoverEvent.UpdateWifiDisconnect(false))
                    }
                    postEvent(DiscoverEvent.UpdateDeviceDiscover(it))
                }
            } catch (e: Throwable) {
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.pairRequire().collectLatest {
                // The flow emits the required pairing-code length: a positive value such as 8
                // opens the LG pairing prompt and sets verifyCodeLength to 8; 0 or less hides it.
                if(it > 0) {
                    postEvent(DiscoverEvent.UpdatePairRequireLG(true))
                } else {
                    postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                }
                postEvent(DiscoverEvent.UpdatePairCodeLength(it))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.isAllowConnect().collectLatest {
                // A null emission only marks the connection as not allowed; a device also becomes
                // the current one and marks the connection successful.
                postEvent(DiscoverEvent.UpdateIsAllow(it != null))
                if (it == null) return@collectLatest
                postEvent(DiscoverEvent.UpdateIsAllow(true))

                postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(it))
                postEvent(DiscoverEvent.UpdateConnectSuccess(true))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest { it ->
                postAction(DiscoverAction.ActionDismissDialog)
                if(it != null) {
                    Timber.tag(TAG).d("device connected, allowed: %s", viewState.value.isAllow)
                    // Samsung devices are not marked connected here; in this class, success and
                    // the current device for them come only from isAllowConnect or the
                    // allowConnect callback.
                    if (it.deviceType != DeviceType.SAMSUNG) {
                        postEvent(DiscoverEvent.UpdateConnectSuccess(true))
                        postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(it))
                    }
                    // Inside this lambda, it is the SaveDeviceInfo? result, not the device,
                    // because it shadows the outer parameter.
                    getTVInformation(it.address) {
                        onDeviceInfoLoaded(it)
                    }
                } else {
                    // A null device means the connection ended or failed, so the current device
                    // and success flag are cleared and a failure is tracked with the Wi-Fi state
                    // at that moment.
                    postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(null))
                    postEvent(DiscoverEvent.UpdateConnectSuccess(false))
                    val wifiStatus = when {
                            viewState.value.isWifiDisconnect -> "disconnected"
                            else -> "connected"
                        }
                    EventBus.trackEvent(
                        CustomEvent(
                            name = "connect_device",
                            params = linkedMapOf(
                                "result" to "fail",
                                "wifi_status" to wifiStatus
                            )
                        )
                    )
                }
            }
        }

        // These callback registrations run on the calling thread right after the collectors are
        // launched, not inside a coroutine.
        connectSDKUseCase.connectionError {
            onConnectError(it)
        }

        connectSDKUseCase.allowConnect {
            onDeviceConnected(it)
        }
    }

    /**
     * A non-blank message opens the error dialog with that text; a blank one only counts toward
     * the retry counter handled by UpdateErrorCount.
     */
    private fun onConnectError(error: String) {
        if(error.isNotBlank()) {
            postEvent(DiscoverEvent.UpdateConnectError(error, true))
        } else {
            postEvent(DiscoverEvent.UpdateErrorCount)
        }
    }

    /**
     * Marks the device as allowed, current and connected, the same three updates the
     * isAllowConnect collector makes.
     */
    private fun onDeviceConnected(device: Device?) {
        Timber.tag(TAG).d("allowed: %s", device)
        postEvent(DiscoverEvent.UpdateIsAllow(true))
        postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(device))
        postEvent(DiscoverEvent.UpdateConnectSuccess(true))
    }

    /**
     * Logs a successful connection with the current Wi-Fi state; a null info, as after a failed
     * fetch, sends empty model and OS values.
     */
    private fun onDeviceInfoLoaded(saveDeviceInfo: SaveDeviceInfo?) {
        val wifiStatus = when {
            viewState.value.isWifiDisconnect -> "disconnected"
            else -> "connected"
        }

        val tvModel = saveDeviceInfo?.modelName.orEmpty()
        val os = saveDeviceInfo?.os.orEmpty()
        EventBus.trackEvent(
            CustomEvent(
                name = "connect_device",
                params = linkedMapOf(
                    "result" to "success",
                    "wifi_status" to wifiStatus,
                    "tv_model" to tvModel,
                    "tv_os_version" to os
                )
            )
        )
    }

    suspend fun getTVInformation(ip: String, onDone: (SaveDeviceInfo?) -> Unit) {
        withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient.Builder().build()
                val request = Request
                    .Builder()
                    .url("http://$ip:8001/api/v2/")
                    .build()

                val response = client.newCall(request).execute()

                if (response.code == 200) {
                    val responseBody = response.body
                    if (responseBody != null) {
                        val tvDeviceInfo = JsonUtils.jsonBuilder.decodeFromString(TVDeviceInfo.serializer(), responseBody.string())
                        println("QQQQQ tvDeviceInfo $tvDeviceInfo")
                        // The OS text joins the device OS and the API version with one space, e.g.
                        // os "Tizen" and version "2.0" give "Tizen 2.0".
                        val saveDeviceInfo = SaveDeviceInfo(
                            modelName = tvDeviceInfo.device?.modelName.orEmpty(),
                            os = tvDeviceInfo.device?.os + ' ' + tvDeviceInfo.version
                        )
                        // The info is saved to preferences before onDone runs, so the stored model
                        // is current when the success event is logged.
                        sharePreferenceService.saveLatestDeviceModel(saveDeviceInfo.toJson())
                        onDone(saveDeviceInfo)
                    }
                } else {
                    println("QQQQQ tvDeviceInfo failed")
                }
            } catch (e: Throwable) {
                onDone(null)
            }
        }
    }

    fun onInit(context: Context) {
        // Storage is set up before discovery starts and before any collector or action can write a
        // Samsung token through it.
        MLConnectSDKStorage.getInstance().setup(context)

        connectSDKUseCase.discover()
        connect()

        // The coroutine only posts to the main looper, so the report runs on the main thread 5000
        // ms later and reads the state as it is then.
        viewModelScope.launch(Dispatchers.IO) {
            // Report the discovery result once devices had time to show up
            Handler(Looper.getMainLooper()).postDelayed({
                val noDeviceFound = viewState.value.listDevices.isEmpty()
                // Unlike connect_device, this sends the raw Boolean flag, not "connected" or
                // "disconnected".
                val wifiStatus = viewState.value.isWifiDisconnect
                // Model names are sent as a JSON array, e.g. two devices give ["A","B"]; with none
                // found the value is an empty string.
                val tvModel = if (viewState.value.listDevices.isNotEmpty()) {
                    JsonUtils.jsonBuilder.encodeToString(ListSerializer(String.serializer()), viewState.value.listDevices.map { it.modelName })
                } else {
                    ""
                }

                EventBus.trackEvent(
                    CustomEvent(
                        name = "find_tv",
                        params = linkedMapOf(
                            "no_device_found" to noDeviceFound,
                            "wifi_status" to wifiStatus,
                            "tv_model" to tvModel
                        )
                    )
                )
            }, 5000)
        }
    }

    /**
     * Starts with isLoading true, no devices, no current device and every other flag false or
     * zero.
     */
    override fun initState() = DiscoverState()

    /**
     * Reducer for all posted events: each branch copies the current viewState.value and replaces
     * only the fields that event carries.
     */
    override fun onEventTriggered(event: DiscoverEvent) {
        when(event) {
            is DiscoverEvent.UpdateDeviceDiscover -> {
                setState(
                    viewState.value.copy(
                        listDevices = event.devices.toMutableList()
                    )
                )
            }

            is DiscoverEvent.UpdateDeviceConnectedCurrent -> {
                setState(
                    viewState.value.copy(
                        deviceCurrent = event.device
                    )
                )
            }
            is DiscoverEvent.UpdatePairRequireLG -> {
                setState(
                    viewState.value.copy(
                        isPairRequireLG = event.isPairRequireLG
                    )
                )
            }
            is DiscoverEvent.UpdateConnectSuccess -> {
                setState(
                        viewState.value.copy(
                         isConnectSuccess = event.isConnectSuccess
                        )
                )
            }
            is DiscoverEvent.UpdateAllowRequireSamSung -> {
                setState(
                    viewState.value.copy(
                        isAllowRequireSamSung = event.isAllowRequireSamSung
                    )
                )
            }

            is DiscoverEvent.UpdatePairCodeLength -> {
                setState(
                    viewState.value.copy(
                        verifyCodeLength = event.pairCodeLength
                    )
                )
            }

            is DiscoverEvent.UpdateConnectFail -> {
                setState(
                    viewState.value.copy(
                        connectFail = event.connectFail
                    )
                )
            }

            is DiscoverEvent.UpdateAllowRequireFireTV -> {
                setState(
                    viewState.value.copy(
                        isAllowRequireFireTV = event.isAllowRequireFireTV
                    )
                )
            }

            is DiscoverEvent.UpdateWifiDisconnect -> {
                setState(
                    viewState.value.copy(
                        isWifiDisconnect = event.isWifiDisconnect
                    )
                )
            }

            is DiscoverEvent.ClearListDiscover -> {
                // Replaces the list with a fresh empty one rather than clearing the existing list
                // object.
                setState(
                    viewState.value.copy(
                        listDevices = arrayListOf()
                    )
                )
            }

            is DiscoverEvent.UpdateConnectError -> {
                setState(
                    viewState.value.copy(
                        isErrorDialog = event.isErrorDialog,
                        errorMess = event.errorMess
                    )
                )
            }

            is DiscoverEvent.UpdateShowDialogSupport -> {
                setState(
                    viewState.value.copy(
                        isShowDialogSupport = event.isShow
                    )
                )
            }

            is DiscoverEvent.UpdateIsAllow -> {
                setState(
                    viewState.value.copy(
                        isAllow = event.isAllow
                    )
                )
            }

            is DiscoverEvent.UpdateErrorCount -> {
                // The counter goes 0→1→2→3 on blank errors; the next blank error at 3 overwrites
                // the stored Samsung token with an empty string and resets the counter to 0 in a
                // background coroutine, leaving it unchanged if that write throws.
                val errorCount = viewState.value.errorCount
                if(errorCount < 3) {
                    setState(
                        viewState.value.copy(
                            errorCount = errorCount + 1
                        )
                    )
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            MLConnectSDKStorage.getInstance().setSamsungToken("")
                            setState(
                                viewState.value.copy(
                                    errorCount = 0
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun processAction(action: DiscoverAction) {
        when(action) {
            is DiscoverAction.ActionConnectDevice -> {
                // The Samsung allow prompt is raised before connecting and lowered by
                // ActionDismissDialog when the deviceConnected flow next emits.
                postEvent(DiscoverEvent.UpdateAllowRequireSamSung(true))
                connectSDKUseCase.connectDevice(action.device)
            }

            is DiscoverAction.ActionDisconnectDevice -> {
                connectSDKUseCase.disconnectDevice()
                // The Samsung token is overwritten with an empty string in the background;
                // runCatching drops any failure, and disconnectDevice has already been called
                // regardless.
                viewModelScope.launch(Dispatchers.IO) {
                    runCatching {
                        MLConnectSDKStorage.getInstance().setSamsungToken("")
                    }
                }
            }

            is DiscoverAction.ActionSendPairCode -> {
                val pairCode = action.pairCode
                // A null or blank code is not sent, but the pairing prompt is closed either way.
                if(!pairCode.isNullOrBlank()) {
                    connectSDKUseCase.sendPaidCode(pairCode)
                }
                postEvent(DiscoverEvent.UpdatePairRequireLG(false))
            }

            is DiscoverAction.ActionDismissDialog -> {
                postEvent(DiscoverEvent.UpdateAllowRequireSamSung(false))
            }

            is DiscoverAction.PaidCodeErrorAction -> {
                // Closes the pairing prompt and the error dialog together; the error message is
                // reset to an empty string.
                postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                postEvent(DiscoverEvent.UpdateConnectError("", false))
            }

            is DiscoverAction.CloseDialog -> {
                postEvent(DiscoverEvent.UpdateShowDialogSupport(false))
            }

            is DiscoverAction.DisconnectAndConnectDevice -> {
                // The current device and success flag are cleared first, then disconnect and
                // connect actions are posted in that order.
                postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(null))
                postEvent(DiscoverEvent.UpdateConnectSuccess(false))
                postAction(DiscoverAction.ActionDisconnectDevice)
                postAction(DiscoverAction.ActionConnectDevice(action.deviceConnect))
            }

            DiscoverAction.ClearVerifyCode -> {
                connectSDKUseCase.clearVerifyCode()
            }

            DiscoverAction.StopDiscover -> {
                connectSDKUseCase.stopDiscover()
            }
        }
    }

    companion object {
        private const val TAG = "DiscoverViewModel"
    }
}

/**
 * Null-tolerant type test: a null device gives false for any type, since null never equals a
 * non-null DeviceType.
 */
fun Device?.checkDeviceType(type: DeviceType): Boolean {
    return this?.deviceType == type
}
