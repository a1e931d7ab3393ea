/*
 * Drives one Vizio TV over HTTPS from a single shared instance. connect either starts pairing or
 * tests a stored auth token, then loads the app catalog from assets in the background. Pairing
 * runs startPairing, cancelPair and a restart when the TV reports Blocked, then sendPairCode with
 * the code the user enters; on success the token is saved and VizioService is reconfigured.
 * postCommand and openChannel send key presses and app launches through the same client. Each
 * network call runs in a new IO coroutine. initContext must run before connect.
 */
package co.garrebex.fluttv.service.vizio

import AppLog
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.vizio.data.AppAvailability
import co.garrebex.fluttv.service.vizio.data.AppValue
import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.KeyList
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.VizioApp
import co.garrebex.fluttv.service.vizio.data.toChannel
import co.garrebex.fluttv.service.vizio.network.VizioService
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Keeps all pairing and session state in fields that the IO coroutines it launches read and write;
 * callers reach the one instance through getInstance.
 */
class VizioManager {

    /**
     * Receives pair, allow-connect, error and reconnect callbacks; these are invoked from IO
     * threads.
     */
    private var managerListener: Community.ManagerListener? = null
    /**
     * Set by connect and reused when a 403 forces a new connect, or when notifyAllowConnect needs
     * the device.
     */
    private var deviceSelected: Device? = null

    /**
     * Assigned only through initContext; getAppTv reads it, so it must be set before connect is
     * called.
     */
    private lateinit var context: Context
    /**
     * All three lists stay null until the asset load launched from connect finishes;
     * listAvailabilityApp supplies launch payloads looked up by id.
     */
    private var listVizioApp: List<VizioApp>? = null
    private var listTVApp: List<Channel>? = null
    private var listAvailabilityApp: List<AppAvailability>? = null

    /**
     * Holds the stored token on the stored-token path, or the token returned by a successful
     * sendPairCode.
     */
    private var authToken: String? = null
    /**
     * Filled from the pairing start response; sendPairCode does nothing while it is null.
     */
    private var PAIRING_REQ_TOKEN: Int? = null
    /**
     * Assigned on every connect and read by startPairing, cancelPair and sendPairCode, so connect
     * must run before any of them.
     */
    private lateinit var DEVICE_ID: String

    /**
     * Set by connect before any request; sendPairCode reuses it to reconfigure the service with
     * the new token.
     */
    private lateinit var url: String
    private var wasInitialized = false
    private var DEVICE_NAME = "MAL_Device"

    private val gson = Gson()

    /**
     * Cancels a pairing that the TV reports as Blocked, using the request token read from storage
     * rather than PAIRING_REQ_TOKEN. When the reply's STATUS.RESULT equals Success, startPairing
     * runs again, so the two methods can alternate while the TV keeps reporting Blocked.
     */
    private fun cancelPair() {
        CoroutineScope(Dispatchers.IO).launch {
            val mData = StartRequest(
                null,
                DEVICE_ID,
                1,
                "1111",
                MLConnectSDKStorage.getInstance().pairingReqToken.first()
            )
            runCatching {
                VizioService.getInstance().vizioClient.pairingCancel(mData)
            }.onSuccess { response ->
                response.body()?.let {
                    // The raw body is parsed as JSON here, unlike startPairing, which reads a
                    // typed body.
                    val result = JSONObject(it.string()).getJSONObject("STATUS").getString("RESULT")
                    if (result == PairingStatus.Success.value) {
                        startPairing()
                    }
                    AppLog.d(TAG, it.toString())
                }
            }.onFailure { e ->
                AppLog.e(
                    TAG, e.message
                )
            }
        }
    }

    /**
     * Tests a stored token by sending one key press built as codeset 5, code 1, the same pair
     * postCommand uses for VOLUME_UP.
     */
    private fun checkTokenExist() {
        val mKeyList = keyCommand(5, 1)
        val mKeyListArray = arrayListOf<KeyList>().apply { add(mKeyList) }
        val mKeyCommand = CommandRqt(mKeyListArray)
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.getInstance().vizioClient.keyCommand(mKeyCommand)
            }.onSuccess { response ->
                if (response.code() == 403) {
                    // Clearing the token first makes the following connect take the pairing branch
                    // instead of returning here.
                    MLConnectSDKStorage.getInstance().setVizioToken("")
                    deviceSelected?.let {
                        connect(it, PORT)
                    }
                } else {
                    // Undo the volume-up key press that was sent to test the token.
                    postCommand(Command.VOLUME_DOWN)
                    AppLog.d(TAG, "checkTokenExist success")
                    // Any reply other than 403 counts as an accepted token.
                    deviceSelected?.apply {
                        managerListener?.notifyAllowConnect(this)
                    }

                }
            }.onFailure { e ->
                AppLog.e(
                    TAG, e.message
                )
            }
        }
    }

    /**
     * Reads both asset files and fills the three lists off the main thread; until this finishes,
     * listChannel, openChannel and the app shortcut keys find nothing.
     */
    private fun getAppTv() {
        CoroutineScope(Dispatchers.IO).launch {
            val vizioAppJsonString = loadJSONFromAsset("vizio_apps.json", context)
            val appAvailabilityJsonString =
                loadJSONFromAsset("vizio_apps_availability.json", context)

            val typeVizioApp = object : TypeToken<List<VizioApp>>() {}.type
            val typeAvailabilityApp = object : TypeToken<List<AppAvailability>>() {}.type
            listVizioApp = gson.fromJson(vizioAppJsonString, typeVizioApp)
            listAvailabilityApp = gson.fromJson(appAvailabilityJsonString, typeAvailabilityApp)

            // Each VizioApp becomes one Channel through toChannel, keeping the asset order.
            listTVApp = listVizioApp?.map { it.toChannel() }?.toMutableList()
        }
    }

    /**
     * The arguments are codeSet then code, but KeyList takes code before codeSet; keyCommand(5, 1)
     * builds KeyList("KEYPRESS", 1, 5).
     */
    private fun keyCommand(codeSet: Int, code: Int): KeyList {
        return KeyList("KEYPRESS", code, codeSet)
    }

    /**
     * Launches an app from its availability id without reporting a result to the caller; only
     * failures of the launch request itself are logged.
     */
    private fun openAppKeyboard(channelID: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val appItemList = listAvailabilityApp?.firstOrNull { it.id == channelID }
            // Only the first entry of chipsets.x is used; a missing entry or payload ends the
            // launch silently.
            val appValueString =
                appItemList?.chipsets?.x?.firstOrNull()?.appTypePayload ?: return@launch
            if (appValueString.isBlank()) {
                return@launch
            }
            val appValue =
                gson.fromJson(appValueString, AppValue::class.java)
            val mAppVizioRequest = AppVizioRequest(appValue)
            runCatching {
                VizioService.getInstance().vizioClient.appLaunch(mAppVizioRequest)
            }.onSuccess {
                AppLog.d(TAG, "openChannel :$channelID success")
            }.onFailure { e ->
                AppLog.e(TAG, "openChannel :$channelID failure with message: ${e.message}")
            }
        }
    }


    fun initContext(context: Context) {
        // Only the first call takes effect, so the singleton keeps the first context passed and
        // ignores later ones.
        if (wasInitialized) return
        this.context = context
        wasInitialized = true
    }

    /**
     * Asks the TV to begin pairing under DEVICE_NAME and DEVICE_ID; a Blocked status hands off to
     * cancelPair, anything else stores the request token that sendPairCode needs.
     */
    private fun startPairing() {
        CoroutineScope(Dispatchers.IO).launch {
            val mData = StartRequest(DEVICE_NAME, DEVICE_ID)
            runCatching {
                VizioService.getInstance().vizioClient.pairingStart(mData)
            }.onSuccess { response ->
                val result = response.body()?.STATUS?.result
                if (result == PairingStatus.Blocked.value) {
                    cancelPair()
                } else {
                    response.body()?.ITEM?.let { item ->
                        val token = item.PAIRINGREQTOKEN
                        // Saved both in storage, which cancelPair reads, and in the field, which
                        // sendPairCode reads.
                        MLConnectSDKStorage.getInstance().setPairingReqToken(token)
                        PAIRING_REQ_TOKEN = token
                        // Tells the listener to collect the code that will later be passed to
                        // sendPairCode.
                        managerListener?.notifyPairRequire(4)
                    }
                    AppLog.d(TAG, "startPairing :${response.body()?.ITEM?.PAIRINGREQTOKEN}")
                }
            }.onFailure { e ->
                AppLog.e(
                    TAG, e.message
                )
            }
        }
    }


    /**
     * Points the client at the device and picks a path from the stored token: blank leads to
     * pairing, otherwise the token is tested by checkTokenExist. Both paths end in background
     * work, so this returns before pairing or the token check completes.
     */
    suspend fun connect(device: Device, port: Int) {
        DEVICE_ID = "Remote_123456"
        deviceSelected = device
        val address = device.address
        // A blank address stops here with deviceSelected already replaced, so no url, token or
        // asset loading is set up.
        if (address.isBlank()) return
        url = "https://$address:$port"
        AppLog.d(TAG, "connect :$url")
        // first() suspends until storage yields its current token value.
        val vizioToken = MLConnectSDKStorage.getInstance().vizioToken.first()
        if (vizioToken.isBlank()) {
            VizioService.getInstance().configService(url, null)
            startPairing()
        } else {
            authToken = vizioToken
            VizioService.getInstance().configService(url, authToken)
            checkTokenExist()
        }
        // Runs on both branches, including each reconnect after a 403, so the lists are reloaded
        // every time.
        getAppTv()
    }

    /**
     * Emits the list as it stands when subscribed; if the asset load has not finished, the stream
     * completes without any onNext.
     */
    fun listChannel(): Observable<List<Channel>> {
        AppLog.d(TAG, "listChannel :${listTVApp?.size}")
        return Observable.create<List<Channel>> { emitter ->
            listTVApp?.let {
                emitter.onNext(it)
            }
            emitter.onComplete()
        }
    }

    /**
     * Looks up the launch payload for the id the same way openAppKeyboard does, but reports
     * through the stream.
     */
    fun openChannel(channelID: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                val appItemList = listAvailabilityApp?.firstOrNull { it.id == channelID }
                val appValueString =
                    appItemList?.chipsets?.x?.firstOrNull()?.appTypePayload
                // No availability entry, no chipset entry or a blank payload all emit false.
                if (appValueString.isNullOrBlank()) {
                    emitter.onNext(false)
                    return@launch
                }
                val appValue =
                    gson.fromJson(appValueString, AppValue::class.java)
                val mAppVizioRequest = AppVizioRequest(appValue)
                runCatching {
                    VizioService.getInstance().vizioClient.appLaunch(mAppVizioRequest)
                }.onSuccess {
                    AppLog.d(TAG, "openChannel :$channelID success")
                }.onFailure { e ->
                    AppLog.e(TAG, "openChannel :$channelID  with message: ${e.message}")
                }
                // true is emitted after the launch attempt whether runCatching succeeded or
                // failed; neither path calls onComplete.
                emitter.onNext(true)
            }
        }
    }

    fun postCommand(command: Command) {
        when (command) {
            // App shortcut keys skip the key tables and launch by availability id.
            Command.KEY_VUDU -> {
                openAppKeyboard("6")
                return
            }

            Command.KEY_NETFLIX -> {
                openAppKeyboard("34")
                return
            }

            Command.KEY_PRIME_VIDEO -> {
                openAppKeyboard("33")
                return
            }

            Command.KEY_XUMO -> {
                openAppKeyboard("27")
                return
            }

            Command.KEY_HULU -> {
                openAppKeyboard("19")
                return
            }

            Command.KEY_IHEART_RADIO -> {
                openAppKeyboard("11")
                return
            }

            else -> {}
        }

        // Commands absent from both tables fall to code 0 and codeset 0; VOLUME_UP, for example,
        // maps to code 1 and codeset 5, giving KeyList("KEYPRESS", 1, 5).
        val code = when (command) {
            Command.DOWN -> 0
            Command.LEFT -> 1
            Command.OK -> 2
            Command.UP -> 8
            Command.RIGHT -> 7
            Command.HOME, Command.EXIT -> 15
            Command.BACK -> 0
            Command.POWER -> 2
            Command.KEY_RELOAD -> 2
            Command.VOLUME_UP -> 1
            Command.VOLUME_DOWN -> 0
            Command.MUTE -> 4
            Command.KEY_MENU -> 8
            Command.KEY_CC -> 1
            Command.KEY_PIC -> 0
            Command.KEY_INPUT -> 1
            Command.KEY_WIDE -> 1
            Command.KEY_MINUS -> 45
            Command.CH_DOWN -> 0
            Command.CH_UP -> 1
            Command.KEY_NUMBER_0 -> 48
            Command.KEY_NUMBER_1 -> 49
            Command.KEY_NUMBER_2 -> 50
            Command.KEY_NUMBER_3 -> 51
            Command.KEY_NUMBER_4 -> 52
            Command.KEY_NUMBER_5 -> 53
            Command.KEY_NUMBER_6 -> 54
            Command.KEY_NUMBER_7 -> 55
            Command.KEY_NUMBER_8 -> 56
            Command.KEY_NUMBER_9 -> 57
            else -> 0
        }

        // Several commands share a code and differ only by codeset: DOWN, BACK and VOLUME_DOWN all
        // use code 0, with codesets 3, 4 and 5.
        val codeset = when (command) {
            Command.DOWN, Command.LEFT, Command.OK -> 3
            Command.RIGHT, Command.UP -> 3
            Command.HOME, Command.EXIT -> 4
            Command.BACK -> 4
            Command.POWER -> 11
            Command.KEY_RELOAD -> 8
            Command.VOLUME_UP, Command.VOLUME_DOWN -> 5
            Command.MUTE -> 5
            Command.KEY_CC -> 13
            Command.KEY_PIC -> 6
            Command.KEY_MENU -> 4
            Command.KEY_INPUT -> 7
            Command.KEY_WIDE -> 7
            Command.KEY_MINUS -> 0
            Command.CH_DOWN -> 8
            Command.CH_UP -> 8
            Command.KEY_NUMBER_0 -> 0
            Command.KEY_NUMBER_1 -> 0
            Command.KEY_NUMBER_2 -> 0
            Command.KEY_NUMBER_3 -> 0
            Command.KEY_NUMBER_4 -> 0
            Command.KEY_NUMBER_5 -> 0
            Command.KEY_NUMBER_6 -> 0
            Command.KEY_NUMBER_7 -> 0
            Command.KEY_NUMBER_8 -> 0
            Command.KEY_NUMBER_9 -> 0
            else -> 0
        }

        val mKeyList = keyCommand(codeset, code)
        val mKeyListArray = arrayListOf<KeyList>().apply { add(mKeyList) }
        val mKeyCommand = CommandRqt(mKeyListArray)
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.getInstance().vizioClient.keyCommand(mKeyCommand)
            }.onSuccess { response ->
                if (response.code() == 403) {
                    MLConnectSDKStorage.getInstance().setVizioToken("")
                    deviceSelected?.let {
                        connect(it, PORT)
                    }
                    managerListener?.reconnect()
                } else {
                    AppLog.d(TAG, "postCommand :${command.name} success")
                }
            }.onFailure { e ->
                AppLog.e(
                    TAG, "postCommand :${command.name} failure with message: ${e.message}"
                )
            }
        }
    }

    /**
     * Sends the code the user entered along with PAIRING_REQ_TOKEN; without a token from
     * startPairing the call does nothing.
     */
    fun sendPairCode(code: String) {
        if (PAIRING_REQ_TOKEN != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val mData = StartRequest(
                    null, DEVICE_ID, 1, code, PAIRING_REQ_TOKEN
                )
                runCatching {
                    VizioService.getInstance().vizioClient.pairingPair(mData)
                }.onSuccess { response ->
                    val body = response.body() ?: return@launch
                    val objectResponse = JSONObject(body.string())
                    val status = objectResponse.getJSONObject("STATUS")
                    // On Success, the token from ITEM.AUTH_TOKEN is saved, the client is
                    // reconfigured with it and the listener is told the device may connect.
                    if (status.getString("RESULT") == PairingStatus.Success.value) {
                        authToken = objectResponse.getJSONObject("ITEM").getString("AUTH_TOKEN")
                        // A blank token leaves authToken set to that blank value but nothing is
                        // stored or reconfigured.
                        if (authToken.isNullOrBlank()) {
                            return@launch
                        }
                        AppLog.d(TAG, "sendPairCode success")
                        MLConnectSDKStorage.getInstance().setVizioToken(authToken!!)
                        VizioService.getInstance().configService(url, authToken)
                        deviceSelected?.apply {
                            managerListener?.notifyAllowConnect(this)
                        }
                    } else if (status.getString("RESULT") == PairingStatus.Blocked.value) {
                        managerListener?.notifyError(status.getString("DETAIL"))
                    } else if (status.getString("RESULT") == PairingStatus.Denied.value) {
                        managerListener?.notifyError(status.getString("DETAIL"))
                    }
                }.onFailure { e ->
                    AppLog.e(
                        TAG, "sendPairCode :$code  with message: ${e.message}"
                    )
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; there is a single listener at a time.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    companion object {
        const val PORT = 7345
        const val TAG = "VizioManager"

        /**
         * Created eagerly with the companion, so every caller shares the same fields and pairing
         * state.
         */
        private val INSTANCE = VizioManager()

        fun getInstance(): VizioManager {
            return INSTANCE
        }
    }
}
