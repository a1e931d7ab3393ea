/*
 * Controls a networked TV over HTTP through SonyService: it connects to a Device, checks or
 * requests a pairing token, loads the TV's app list, and sends key presses, text and app launches.
 * connect reads the stored token and points the service at the device address. With a token, it
 * probes the TV by switching power on; without one, it asks the listener to start pairing. Every
 * network call runs in its own IO coroutine. A 403 reply from most calls clears the stored token
 * and reruns connect, which then falls into the pairing branch. The app list fetched after a
 * successful probe is cached and served by listChannel.
 */
package co.garrebex.fluttv.service.sony

import android.content.Context
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.sony.data.SonyApp
import co.garrebex.fluttv.service.sony.data.SonyCommand
import co.garrebex.fluttv.service.sony.data.toChannel
import co.garrebex.fluttv.service.sony.network.SonyService
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class SonyManager {
    companion object {
        val TAG = "SonyManager"
        /**
         * Shared instance whose fields hold the selected device, token and cached app lists across
         * calls.
         */
        val instance = SonyManager()
        val PORT = 37944
    }

    /**
     * Set by initContext so that only the first context passed in is kept.
     */
    private var wasInitialized = false
    private var managerListener: Community.ManagerListener? = null
    var deviceSelected: Device? = null
    private val gson = Gson()
    /**
     * Null until getAppTv gets a 200 reply; each later 200 reply replaces the list.
     */
    private var listSonyApp: List<SonyApp>? = null
    /**
     * Channel form of listSonyApp, rebuilt from it on each load and returned by listChannel.
     */
    private var listTVApp: List<Channel>? = null

    private lateinit var url: String
    private var authToken: String? = null
    private var PAIRING_REQ_TOKEN: Int? = null
    private var DEVICE_ID: String? = null
    private var DEVICE_NAME: String = "MAL_Device"

    private var context: Context? = null
    /**
     * Later calls return early, even when given a different context.
     */
    fun initContext(context: Context) {
        if(wasInitialized) {
            return
        }
        this.context = context
        wasInitialized = true
    }

    /**
     * Suspends while reading the stored token. A blank address returns after recording the device,
     * so deviceSelected is set but the service keeps its previous configuration. Notifications
     * reach the listener only if setManagerListener was called first.
     */
    suspend fun connect(device: Device) {
        DEVICE_ID = "Maple_123456"
        deviceSelected = device
        val ip = device.address
        if(ip.isBlank()) return
        url = "http://$ip"
        Timber.tag(TAG).d("connect new device $url")
        // first() takes the token currently held in storage, so a token cleared or set just before
        // this call is what gets checked.
        val token = MLConnectSDKStorage.instance.getSonyToken().first()
        if(token.isNotBlank()) {
            authToken = token
            SonyService.instance.configService(url, authToken)
            // Runs in the background; connect returns before the token has been verified.
            checkTokenExist()
        } else {
            SonyService.instance.configService(url, null)
            // No token means the user must pair: the code sheet takes the TV's four-digit key.
            managerListener?.notifyPairRequire(4)
        }
    }

    /**
     * Uses a power-on request as the token probe. A 403 reply clears the token, reports the
     * failure and reconnects, which reaches the pairing branch. Any other status counts as
     * accepted: apps are loaded and the listener is told the connection is allowed. A thrown
     * exception only reports the failure, with no retry.
     */
    private fun checkTokenExist() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching {
                SonyService.instance.setPowerStatus(true)
            }

            result.fold(
                onSuccess = { response ->
                    // 403 means the stored token was rejected: clear it and pair again
                    if(response.raw().code == 403) {
                        MLConnectSDKStorage.instance.setSonyToken("")
                        deviceSelected?.also {
                            managerListener?.notifyConnectionFailed(response.raw().message)
                            // connect is a suspend function, so it runs inside this coroutine and
                            // re-reads the just-cleared token.
                            connect(it)
                        }
                    } else {
                        Timber.tag(TAG).d("checkTokenExist response success ${response.raw().code}")
                        deviceSelected?.apply {
                            getAppTv()
                            managerListener?.notifyAllowConnect(this)
                        }
                    }
                }, onFailure = {
                    Timber.tag(TAG).d("checkTokenExist error ${it.stackTraceToString()}")
                    managerListener?.notifyConnectionFailed(it.message ?: it.toString())
                }
            )
        }
    }

    /**
     * Fetches installed apps in the background. A 403 reply clears the token and reconnects;
     * statuses other than 403 and 200 leave the cache untouched, and exceptions are only logged.
     */
    private fun getAppTv() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching {
                SonyService.instance.getSonyApp()
            }

            result.fold(
                onSuccess = { response ->
                    if(response.raw().code == 403) {
                        MLConnectSDKStorage.instance.setSonyToken("")
                        deviceSelected?.apply {
                            connect(this)
                        }
                    } else if(response.raw().code == 200) {
                        val body = response.body()
                        // The reply's result holds lists of entry maps; only the first list is
                        // read, and each entry's title, uri and icon become a SonyApp.
                        val list = body?.result?.firstOrNull()?.map {
                            SonyApp(
                                title = it?.get("title").toString(),
                                uri = it?.get("uri").toString(),
                                iconUrl = it?.get("icon").toString()
                            )
                        }
                        listSonyApp = list
                        listTVApp = listSonyApp?.map { it.toChannel() }
                        // Each channel is announced to the listener one by one as it becomes a TV
                        // app entry.
                        listTVApp?.forEach {
                            managerListener?.notifyChannelFound(it.toTVApp())
                        }
                        Timber.tag(TAG).i("app tv found ${listTVApp.toString()}")
                    }
                }, onFailure = {
                    Timber.tag(TAG).d("getAppTv error ${it.message}")
                }
            )
        }
    }

    /**
     * Emits the cached list once and then completes. If no list has loaded yet, it completes
     * without emitting.
     */
    fun listChannel(): Observable<List<Channel>> {
        Timber.tag(TAG).d("listChannel size ${listTVApp?.size}")
        // The cache is read when a subscriber arrives, not when listChannel is called.
        return Observable.create { emitter ->
            listTVApp?.apply {
                emitter.onNext(this)
            }
            emitter.onComplete()
        }
    }

    /**
     * Each subscription launches the app again and emits true or false depending on whether the
     * request threw.
     */
    fun openChannel(channelID: String): Observable<Boolean> = Observable.create { emitter ->
        openChannel(channelID, { emitter.onNext(true) }, { emitter.onNext(false) })
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * A null text is sent as an empty string. A 403 reply triggers the same token reset and
     * reconnect as the other calls.
     */
    fun sendText(text: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching {
                SonyService.instance.sendText(text ?: "")
            }

            result.fold(
                onSuccess = {
                    if(it.raw().code == 403) {
                        MLConnectSDKStorage.instance.setSonyToken("")
                        deviceSelected?.apply {
                            connect(this)
                        }
                    } else if(it.raw().code == 200) {
                        Timber.tag(TAG).i("sendText send success")
                    }
                }, onFailure = {
                    Timber.tag(TAG).d("sendText error ${it.message}")
                }
            )
        }
    }

    /**
     * Maps a shared Command to the TV key. Commands not listed give null, so no request is sent
     * and the success branch logs a null status. For example, KEY_HDMI always selects the first
     * HDMI input.
     */
    fun postCommand(command: Command) {
        val sonyCommand = when(command) {
            Command.POWER -> SonyCommand.Power
            Command.BACK -> SonyCommand.Back
            Command.HOME -> SonyCommand.Home
            Command.VOLUME_UP -> SonyCommand.VolumeUp
            Command.VOLUME_DOWN -> SonyCommand.VolumeDown
            Command.CH_UP -> SonyCommand.ChannelUp
            Command.CH_DOWN -> SonyCommand.ChannelDown
            Command.MUTE -> SonyCommand.Mute
            Command.SEEK_BACKWARD -> SonyCommand.Prev
            Command.PLAY -> SonyCommand.Play
            Command.PAUSE -> SonyCommand.Pause
            Command.SEEK_FORWARD -> SonyCommand.Next
            Command.KEY_NUMBER_0 -> SonyCommand.Num0
            Command.KEY_NUMBER_1 -> SonyCommand.Num1
            Command.KEY_NUMBER_2 -> SonyCommand.Num2
            Command.KEY_NUMBER_3 -> SonyCommand.Num3
            Command.KEY_NUMBER_4 -> SonyCommand.Num4
            Command.KEY_NUMBER_5 -> SonyCommand.Num5
            Command.KEY_NUMBER_6 -> SonyCommand.Num6
            Command.KEY_NUMBER_7 -> SonyCommand.Num7
            Command.KEY_NUMBER_8 -> SonyCommand.Num8
            Command.KEY_NUMBER_9 -> SonyCommand.Num9
            Command.DOT -> SonyCommand.Dot
            Command.KEY_RED -> SonyCommand.Red
            Command.KEY_GREEN -> SonyCommand.Green
            Command.KEY_YELLOW -> SonyCommand.Yellow
            Command.KEY_BLUE -> SonyCommand.Blue
            Command.KEY_INPUT -> SonyCommand.Input
            Command.KEY_HDMI -> SonyCommand.Hdmi1
            Command.KEY_GUIDE -> SonyCommand.Help
            Command.UP -> SonyCommand.Up
            Command.DOWN -> SonyCommand.Down
            Command.LEFT -> SonyCommand.Left
            Command.RIGHT -> SonyCommand.Right
            Command.OK -> SonyCommand.Confirm
            Command.KEY_TV -> SonyCommand.TV
            Command.KEY_VOICE -> SonyCommand.Rec
            Command.APP -> SonyCommand.ApplicationLauncher
            Command.SETTING -> SonyCommand.ActionMenu
            Command.JUMP -> SonyCommand.Jump
            Command.KEYBOARD -> SonyCommand.OneTouchView
            else -> null
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching {
                sonyCommand?.let {
                    SonyService.instance.keyCommand(it)
                }
            }

            result.fold(
                onSuccess = {
                    if(it?.raw()?.code == 403) {
                        MLConnectSDKStorage.instance.setSonyToken("")
                        deviceSelected?.apply {
                            connect(this)
                        }
                    } else {
                        Timber.tag(TAG).d(" postCommmand /sony/command/${sonyCommand?.name}, response success ${it?.raw()?.code}")
                    }
                }, onFailure = {
                    Timber.tag(TAG).d(" postCommmand /sony/command/${sonyCommand?.name}, error ${it.message}")
                }
            )
        }
    }

    /**
     * Stores the code the user entered as the token, then reconnects so that checkTokenExist
     * verifies it. If the TV rejects it with 403, the token is cleared and pairing is requested
     * again.
     */
    fun sendPreSharedKey(code: String) {
        CoroutineScope(Dispatchers.IO).launch {
            MLConnectSDKStorage.instance.setSonyToken(code)
            deviceSelected?.apply {
                connect(this)
            }
        }
    }

    /**
     * Any completed response counts as success, whatever its status code; only an exception calls
     * onFailed.
     */
    private fun openChannel(channelID: String, onSuccess: () -> Unit, onFailed: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = kotlin.runCatching {
                SonyService.instance.launchApp(channelID)
            }

            result.fold(
                onSuccess = {
                    Timber.tag(TAG).d("open channel $channelID success")
                    onSuccess()
                },
                onFailure = {
                    Timber.tag(TAG).d("open channel $channelID error ${it.message}")
                    onFailed()
                }
            )
        }
    }
}
