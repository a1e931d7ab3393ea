/*
 * Controls a Samsung TV through its remote-control WebSocket and HTTP API. connect opens a wss
 * channel on port 8002, reusing a pairing token kept per device as a JSON list in
 * MLConnectSDKStorage, and saves any new token the TV sends in its connect event. After that event
 * it asks the TV for its installed apps and hands each app in the reply to the listener as a
 * TVApp. postCommand, launchBrowser and getInstalledApp write to the one shared channel and do
 * nothing before connect or after disconnect; launchApp sends a separate plain HTTP request on
 * port 8001.
 */
package co.garrebex.fluttv.service.samsung

import android.util.Base64
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.samsung.client.ClientSamSung
import co.garrebex.fluttv.service.samsung.data.SavedDevice
import co.garrebex.fluttv.service.samsung.data.TVSamsung
import co.garrebex.fluttv.service.samsung.data.toTVApp
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.net.URI
import java.nio.charset.StandardCharsets
import java.security.cert.X509Certificate
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import tech.gusavila92.websocketclient.WebSocketClient
import timber.log.Timber

/**
 * The constructor is private, so the companion's instance is the only object, and the channel and
 * listener are shared by every caller.
 */
class SamsungSmartViewService private constructor() {

    companion object {
        val instance: SamsungSmartViewService = SamsungSmartViewService()

        private const val EVENT_CONNECT = "ms.channel.connect"
        private const val TAG = "SamsungSmartViewService"
        private const val PORT = 8002
    }

    /**
     * Stays null until setManagerListener is called. Until then the connect and app-found events
     * are dropped through the safe calls.
     */
    private var managerListener: Community.ManagerListener? = null

    /**
     * Every connect replaces this channel, and disconnect sets it to null. The send helpers use ?.
     * so they do nothing while it is null.
     */
    private var samsungChannel: WebSocketClient? = null
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Used only by launchApp. The 3000 ms call timeout caps the whole request, even when each 2000
     * ms connect, read or write step stays inside its own limit.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(2000, TimeUnit.MILLISECONDS)
        .readTimeout(2000, TimeUnit.MILLISECONDS)
        .callTimeout(3000, TimeUnit.MILLISECONDS)
        .writeTimeout(2000, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Must run in a coroutine because it waits for the first stored token value. The socket
     * connect at the end is started without waiting for the TV to answer.
     */
    suspend fun connect(device: Device, appName: String) {
        val sharedPrefs: String = MLConnectSDKStorage.instance.samsungToken.first()
        var appId = appName
        // NO_PADDING removes the trailing '=' characters, and trim removes the line break that
        // Android's Base64 can append. For example "ab" becomes "YWI" and not "YWI=".
        appId = Base64.encodeToString(
            appId.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_PADDING
        ).trim()
        var token = ""
        // An empty stored string means no device has been paired yet, so the list is not parsed
        // and the token stays empty.
        if (sharedPrefs != "") {
            val type = object : TypeToken<List<SavedDevice>>() {}.type
            val list: List<SavedDevice> = gson.fromJson(sharedPrefs, type)
            val firstOrNull =
                list.firstOrNull { it.address == device.address && (device.name == it.deviceName) }
            token = firstOrNull?.token ?: ""
        }
        val url: String
        // Without a token the TV treats this as a new pairing and can prompt the user. With a
        // token it can accept the saved pairing.
        if (token.isEmpty()) {
            url =
                "wss://" + device.address + ":$PORT/api/v2/channels/samsung.remote.control?name=$appId"

        } else {
            url =
                "wss://" + device.address + ":$PORT/api/v2/channels/samsung.remote.control?name=$appId&token=$token"
        }
        Timber.tag(TAG).d("connect %s", url)
        samsungChannel = object : WebSocketClient(URI(url)) {
            override fun onBinaryReceived(data: ByteArray) {
                Timber.tag(TAG).d(data.toString())
            }

            override fun onCloseReceived() {
                Timber.tag(TAG).d("onCloseReceived")
            }

            override fun onException(e: Exception) {
                if (e.localizedMessage != null) {
                    Timber.tag(TAG).e(e.localizedMessage)
                }
            }

            override fun onOpen() {
                Timber.tag(TAG).d("onOpen")
            }

            override fun onPingReceived(data: ByteArray) {
                Timber.tag(TAG).d(data.toString())
            }

            override fun onPongReceived(data: ByteArray) {
                Timber.tag(TAG).d(data.toString())
            }

            override fun onTextReceived(message: String) {
                Timber.tag(TAG).d(message)
                try {
                    val obj = JSONObject(message)
                    // get throws JSONException when "event" is missing. The catch at the end of
                    // this method absorbs that, so such messages are ignored.
                    if (obj.get("event") == EVENT_CONNECT) {
                        managerListener?.notifyAllowConnect(device)
                        val clientObject = Gson().fromJson(message, ClientSamSung::class.java)
                        // A null token from the TV becomes "", and then nothing is stored.
                        val tokenAPI = clientObject.data.token ?: ""
                        if (tokenAPI.isNotEmpty()) {
                            // Runs on the IO dispatcher in its own scope, so the token is saved
                            // apart from the socket callback, and getInstalledApp below is not
                            // held up by it.
                            CoroutineScope(Dispatchers.IO).launch {
                                val sharedPrefs: String =
                                    MLConnectSDKStorage.instance.samsungToken.first()
                                val macAddress = DeviceUtils.getMACAddress(device.address)
                                // "[]" is what an emptied saved list serializes to, so it is
                                // handled the same way as no stored value.
                                if (sharedPrefs == "" || sharedPrefs == "[]") {
                                    val saveList = listOf(
                                        SavedDevice(
                                            device.address,
                                            tokenAPI,
                                            device.name,
                                            macAddress.first,
                                            macAddress.second
                                        )
                                    )
                                    val save = gson.toJson(saveList)
                                    MLConnectSDKStorage.instance.setSamsungToken(save)
                                } else {
                                    val type =
                                        object : TypeToken<List<SavedDevice>>() {}.type
                                    val savedList: MutableList<SavedDevice> =
                                        gson.fromJson<List<SavedDevice>>(
                                            sharedPrefs,
                                            type
                                        ).toMutableList()
                                    // Removes every entry for this address, whatever its name,
                                    // before adding the new one, so each address keeps exactly one
                                    // token. This is stricter than the address-and-name match used
                                    // when reading.
                                    val saveList =
                                        savedList.filter { it.address != device.address }
                                            .toMutableList()
                                    saveList.add(
                                        SavedDevice(
                                            device.address,
                                            tokenAPI,
                                            device.name,
                                            macAddress.first,
                                            macAddress.second
                                        )
                                    )
                                    val save = gson.toJson(saveList)
                                    MLConnectSDKStorage.instance.setSamsungToken(save)
                                }
                            }
                        }
                        // Requests the app list only after the connect event, so the request goes
                        // over a channel the TV has accepted.
                        getInstalledApp()
                    } else if (obj.isNull("data")) {
                        return
                    } else {
                        // This shadows the outer obj. From here on, obj is the "data" object,
                        // whose own "data" field holds the array of apps.
                        val obj = obj.getJSONObject("data")
                        if (obj.isNull("data")) {
                            return
                        }
                        val objArr = obj.getJSONArray("data")
                        val lenArr = objArr.length()
                        var i = 0
                        while (i < lenArr) {
                            val objectApp = objArr.getJSONObject(i)
                            val appId = objectApp.getString("appId")
                            // getInt and getString throw when a field is missing or has the wrong
                            // type. The loop then ends at that element: earlier apps have already
                            // been notified, and later apps are skipped.
                            val appType = objectApp.getInt("app_type")
                            val icon = objectApp.getString("icon")
                            val isLock = objectApp.getInt("is_lock")
                            val name = objectApp.getString("name")
                            val tvSamsung = TVSamsung(appId, appType, icon, isLock, name)
                            Timber.tag(TAG).d(tvSamsung.toString())
                            managerListener?.notifyChannelFound(tvSamsung.toTVApp())
                            i++
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        val random = Random()
        random.nextBytes(ByteArray(32))
        // The 10000 ms connect timeout and the 60000 ms read timeout apply to this WebSocket only,
        // not to the OkHttp client.
        samsungChannel!!.setConnectTimeout(10000)
        samsungChannel!!.setReadTimeout(60000)
        samsungChannel!!.enableAutomaticReconnection(5000)
        // Accepts any certificate presented by the TV.
        val trustAllCerts: Array<TrustManager> =
            arrayOf(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            })

        val sc = SSLContext.getInstance("SSL")
        sc.init(null, trustAllCerts, java.security.SecureRandom())

        samsungChannel!!.setSSLSocketFactory(sc.socketFactory)
        // Starts the connection. The first outcome arrives later in onOpen or onException, not
        // here.
        samsungChannel!!.connect()
    }

    fun disconnect() {
        // Sets the field to null after closing, so later send calls become no-ops until the next
        // connect.
        samsungChannel?.close()
        samsungChannel = null
    }

    fun getInstalledApp() {
        // The TV answers this request on the same socket, and onTextReceived reads the reply
        // through its data.data branch.
        samsungChannel?.send("{\"method\": \"ms.channel.emit\",\"params\":{\"event\": \"ed.installedApp.get\", \"to\":\"host\"}}")
    }

    /**
     * The request runs synchronously on whatever thread subscribes, so the subscriber must choose
     * a background scheduler. The Single emits true only for a 2xx response, and a network failure
     * or timeout goes to onError.
     */
    fun launchApp(device: Device, appId: String): Single<Boolean> =
        Single.create { emitter: SingleEmitter<Boolean> ->
            val body: RequestBody = "".toRequestBody(null)
            val request = Request.Builder()
                .url("http://" + device.address + ":8001/api/v2/applications/$appId")
                .post(body)
                .build()

            try {
                val response = client.newCall(request).execute()
                emitter.onSuccess(response.isSuccessful)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

    fun launchBrowser() {
        samsungChannel?.send("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.apps.launch\",\"to\":\"host\",\"data\":{\"appId\":\"org.tizen.browser\",\"action_type\":\"NATIVE_LAUNCH\",\"metaTag\":\"https://google.com\"}}}")
    }

    fun postCommand(command: String) {
        Timber.tag(TAG).d("Post command: $command")
        // JSONObject.quote makes the command a quoted, escaped JSON string. For example, a"b is
        // inserted as "a\"b", so the payload stays valid JSON.
        val commandStr =
            "{\"method\": \"ms.remote.control\",\"params\": {\"Cmd\": \"Click\",\"DataOfCmd\": ${JSONObject.quote(command)},\"Option\": \"false\",\"TypeOfRemote\" :\"SendRemoteKey\"}}"
        samsungChannel?.send(commandStr)
    }

    /**
     * Replaces any earlier listener. Only the most recent one receives notifications.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }
}
