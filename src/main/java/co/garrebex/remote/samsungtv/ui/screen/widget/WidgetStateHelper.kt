/*
 * Runs remote-control actions against the last TV saved in storage, building its repository,
 * preference, network and storage dependencies on first use. handleAction and on both run init if
 * needed, read the saved-device list, and check whether the TV answers on port 8001. They then
 * either connect and send a key, open an app or power off, or send a wake packet. init also starts
 * a collector that records the connected device and starts a single channel fetch, which fills
 * listChannels for the app-launch keys. getDeviceName reads the same saved list, blocking the
 * caller.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.samsung.DeviceUtils
import co.garrebex.fluttv.service.samsung.data.SavedDevice
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService
import co.garrebex.remote.samsungtv.connectmanager.wol.Host
import co.garrebex.remote.samsungtv.connectmanager.wol.NetworkHandler
import co.garrebex.remote.samsungtv.connectmanager.wol.WifiAddresses
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONObject

object WidgetStateHelper {
    /**
     * Handle of the channel-fetch collector. Once set it is never cleared, so fetchTVChannel
     * starts at most one fetch per process.
     */
    private var job: Job? = null
    /**
     * Set by init and never cleared, so the callers' lazy-init check skips init after the first
     * run.
     */
    private var initJob: Job? = null
    private var isInitialized: Boolean = false

    private var connectSDKRepository: ConnectSDKRepository? = null
    private var sharePreferenceService: SharePreferenceService? = null
    private var networkHandler: NetworkHandler? = null

    /**
     * Apps gathered from getChannel, kept unique by id. The app-launch keys look up entries here
     * by name.
     */
    private var listChannels = arrayListOf<Community.TVApp>()
    /**
     * Written both by init's collector on every deviceConnected emission and by handleAction after
     * it connects.
     */
    private var connectedDevice: Device? = null

    /**
     * Returns false until init has created the preference service.
     */
    fun isPremium(): Boolean = sharePreferenceService?.isPremium() == true

    fun handleAction(
        context: Context,
        action: RemoteKey,
        onResult: (Boolean) -> Unit = {}
    ) {
        // The first call after process start runs init first (on the main thread, where the SDK
        // observes connectivity), then goes on with its action.
        CoroutineScope(Dispatchers.IO).launch {
            // Init runs only when a dependency is missing and no initJob exists yet; otherwise the
            // action goes ahead with whatever is already set.
            if (connectSDKRepository == null
                || sharePreferenceService == null
                || networkHandler == null || !isInitialized
            ) {
                if (initJob == null) {
                    withContext(Dispatchers.Main) { init(context) }
                }
            }

            try {
                // The token holds a JSON list of SavedDevice, and an empty token means nothing is
                // saved. The last entry in the list is the one used as the target.
                val token = MLConnectSDKStorage.instance.samsungToken.first()
                val lastSavedDevice = if (token.isEmpty()) null else {
                    val type =
                        object : TypeToken<List<SavedDevice>>() {}.type
                    val savedDevices = JsonUtils.gson.fromJson<List<SavedDevice>>(token, type)
                    savedDevices.lastOrNull()
                }
                if (lastSavedDevice == null) {
                    onResult.invoke(false)
                    return@launch
                }
                // If the TV does not answer, the action is handed to on, which reads the saved
                // device and probes it again.
                val isDeviceCanConnect =
                    DeviceUtils.isPort8001Alive(lastSavedDevice.address)
                if (!isDeviceCanConnect) {
                    // TV is not reachable, try to wake it up instead
                    on(context) { onResult.invoke(it) }
                    return@launch
                }

                // With no connected device this call starts the connection and waits until
                // deviceConnected has emitted a device, then sends the key.
                if (connectedDevice == null) {
                    // The Device is built only from the saved name and address; the other fields
                    // are empty or fixed.
                    connectSDKRepository?.connectDevice(
                        Device(
                            id = "",
                            name = lastSavedDevice.deviceName,
                            type = DeviceType.SAMSUNG,
                            host = lastSavedDevice.address,
                            port = "8002",
                            modelDescription = "",
                            modelNumber = "",
                            serviceDescription = JSONObject()
                        )
                    )
                    // first suspends until a non-null device is emitted. The stored result lets
                    // later calls skip reconnecting.
                    connectedDevice = connectSDKRepository?.deviceConnected()?.first { it != null }
                }
                // Each app key returns from the coroutine once it has asked to open its app; only
                // the else branch sends a socket command.
                run {
                    when (action) {
                        RemoteKey.NETFLIX -> {
                            // With no connected device, the app keys do nothing.
                            connectedDevice?.let { tvDevice ->
                                val channel = listChannels.find { it.name == "Netflix" }
                                    ?: Community.TVApp("11101200001", "", "")
                                connectSDKRepository?.openApp(tvDevice, channel)
                            }

                            return@launch
                        }

                        RemoteKey.DISNEY -> {
                            connectedDevice?.let { tvDevice ->
                                val channel = listChannels.find {
                                    it.name.lowercase()
                                        .contains("disney")
                                }
                                    ?: Community.TVApp("", "", "")
                                connectSDKRepository?.openApp(tvDevice, channel)
                            }

                            return@launch
                        }

                        RemoteKey.APPLE -> {
                            connectedDevice?.let { tvDevice ->
                                val channel = listChannels.find { it.name == "Apple TV" }
                                    ?: Community.TVApp("3201807016597", "", "")
                                connectSDKRepository?.openApp(tvDevice, channel)
                            }

                            return@launch
                        }

                        RemoteKey.PRIME -> {
                            connectedDevice?.let { tvDevice ->
                                val channel = listChannels.find { it.name == "Prime Video" }
                                    ?: Community.TVApp("3201512006785", "", "")
                                connectSDKRepository?.openApp(tvDevice, channel)
                            }

                            return@launch
                        }

                        else -> {
                            // Keys with no socketCmd are dropped without a result.
                            val cmd = action.socketCmd ?: return@launch
                            connectSDKRepository?.postCommandSocket(cmd)
                        }
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private fun fetchTVChannel() {
        // Stops a second fetch while one already exists.
        if (job != null) return

        job = CoroutineScope(Dispatchers.IO).launch {
            // Each emission is a list of nullable apps. Nulls and already-known ids are skipped,
            // so apps only accumulate: emissions [A, B] then [B, C] leave [A, B, C].
            connectSDKRepository?.getChannel()?.collectLatest {
                it.forEach { app ->
                    if (app != null && listChannels.find { channel -> app.id == channel.id } == null) {
                        listChannels.add(app)
                    }
                }
            }
        }
    }

    /**
     * The setup runs at once and storage setup sets isInitialized last. The collect below suspends
     * for as long as the flow stays open, so initJob stays non-null and later calls don't start
     * init again.
     */
    fun init(context: Context) {
        // Storage setup comes last, so isInitialized is true only after the other three setup
        // steps have been called.
        initConnectSDK(context)
        initSharePreference(context)
        initNetworkHandler(context)
        initConnectSDKStorage(context)
        initJob = CoroutineScope(Dispatchers.Main).launch {
            // Track the connected device and fetch its TV channel list
            connectSDKRepository?.deviceConnected()?.collectLatest {
                connectedDevice = it
                // A fetch is started only if the list is still empty and none has begun; later
                // device changes do not refresh the list.
                if (listChannels.isEmpty() && job == null) {
                    fetchTVChannel()
                }
            }
        }
    }

    private fun initConnectSDK(context: Context) {
        // Each init helper returns early when its dependency already exists, so calling init again
        // does not rebuild it.
        if (connectSDKRepository != null) return
        connectSDKRepository = ConnectSDKRepositoryImp(
            ConnectSDKService(
                ConnectSdkImp(
                    context,
                    "YOUR_APP_ID"
                )
            )
        )
    }

    private fun initConnectSDKStorage(context: Context) {
        // Guards against a repeated setup call on the shared storage instance.
        if (isInitialized) return
        MLConnectSDKStorage.instance.setup(context)
        isInitialized = true
    }

    private fun initNetworkHandler(context: Context) {
        if (networkHandler != null) return
        networkHandler = NetworkHandler(context)
    }

    private fun initSharePreference(context: Context) {
        if (sharePreferenceService != null) return
        sharePreferenceService = SharePreferenceService(context)
    }

    fun on(context: Context, callback: (Boolean) -> Unit = { }) {
        // Acts as a power toggle for the saved TV. If it answers, it connects, waits for a device
        // and sends powerOff. If not, it sends a wake packet.
        CoroutineScope(Dispatchers.IO).launch {
            if (connectSDKRepository == null
                || sharePreferenceService == null
                || networkHandler == null || !isInitialized
            ) {
                if (initJob == null) {
                    withContext(Dispatchers.Main) { init(context) }
                }
            }

            try {
                // Handle power
                val token = MLConnectSDKStorage.instance.samsungToken.first()
                val lastSavedDevice = if (token.isEmpty()) null else {
                    val type =
                        object : TypeToken<List<SavedDevice>>() {}.type
                    val savedDevices = JsonUtils.gson.fromJson<List<SavedDevice>>(token, type)
                    savedDevices.lastOrNull()
                }
                // Reports false only when nothing is saved.
                if (lastSavedDevice == null) {
                    callback.invoke(false)
                    return@launch
                }
                val isDeviceCanConnect =
                    DeviceUtils.isPort8001Alive(lastSavedDevice.address)

                if (isDeviceCanConnect) {
                    connectSDKRepository?.connectDevice(
                        Device(
                            id = "",
                            name = lastSavedDevice.deviceName,
                            type = DeviceType.SAMSUNG,
                            host = lastSavedDevice.address,
                            port = "8002",
                            modelDescription = "",
                            modelNumber = "",
                            serviceDescription = JSONObject()
                        )
                    )
                    // The emitted device is not stored here, so connectedDevice is changed only by
                    // init's collector.
                    connectSDKRepository?.deviceConnected()?.first { it != null }

                    connectSDKRepository?.powerOff()
                } else {
                    // Falls back to an empty SSID if reading Wi-Fi details throws, so the packet
                    // is still sent.
                    var ssid: String = ""
                    try {
                        ssid = WifiAddresses(context).ssid
                    } catch (e: Exception) {
                        println(e.message)
                    }
                    // A null MAC becomes an empty string in the Host.
                    val host = Host(
                        lastSavedDevice.deviceName, lastSavedDevice.mac.orEmpty(), ssid
                    )
                    networkHandler?.sendMagicPacket(host)
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * runBlocking holds the calling thread until storage emits. An absent or empty token, or an
     * empty saved list, yields the fixed default name.
     */
    fun getDeviceName() = runBlocking {
        MLConnectSDKStorage.instance.samsungToken.firstOrNull().orEmpty().takeIf { it.isNotEmpty() }
            ?.let {
                val type = object : TypeToken<List<SavedDevice>>() {}.type
                return@let JsonUtils.gson.fromJson<List<SavedDevice>>(it, type)
            }?.lastOrNull()?.deviceName ?: "[TV] SAMSUNG"
    }
}
