/*
 * Routes the app's TV calls to per-brand code, choosing by the device field that connectDevice or
 * sendAdbConnect sets. connectDevice succeeds at once, except for SONY, VIZIO and FIRETV, where it
 * parks its emitter in pairing until the listener wrapped by setManagerListener sees
 * notifyAllowConnect for that address. Once a TV is connected, watch probes one port every two
 * seconds; on the first failure it runs disconnectDevice and emits the device with a
 * DeviceDisconnectedException. Call initContext and setManagerListener first: without the context
 * ADB keys are not saved, and without the listener a FIRETV PIN reply completes nothing.
 */
package co.garrebex.fluttv.service

import android.content.Context
import android.net.Uri
import android.util.Base64
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionKey
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVService
import co.garrebex.fluttv.service.roku.RokuSocket
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.fluttv.service.roku.network.ApiRukoService
import co.garrebex.fluttv.service.samsung.SamsungMediaPlayer
import co.garrebex.fluttv.service.samsung.SamsungSmartViewService
import co.garrebex.fluttv.service.sony.SonyManager
import co.garrebex.fluttv.service.vizio.VizioManager
import com.samsung.multiscreen.AudioPlayer
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.VideoPlayer
import com.tananaev.adblib.AdbConnection
import com.tananaev.adblib.AdbCrypto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import timber.log.Timber

/**
 * The hub of the TV layer: finds TVs (SSDP), connects to one, and routes every call to the brand
 * manager of the connected TV. While a TV is connected it is probed every few seconds; when it stops
 * answering, Pair(device, DeviceDisconnectedException) goes to [emitter].
 */
class TVConnectionService(private val emitter: ObservableEmitter<Pair<Any, Throwable?>>) {
    companion object {
        private const val TAG = "TVConnectionService"

        /** Setting: where M-SEARCH goes, "host[:port]" or a comma-separated list of them. */
        const val SSDP_ADDRESS = "ssdp.address"
        /**
         * The standard SSDP multicast group; it is also written as the HOST header of every
         * M-SEARCH, even when the setting points elsewhere.
         */
        private const val SSDP_GROUP = "239.255.255.250:1900"
        private const val SEARCH_MILLIS = 3000L
        /**
         * Probe period for watch; each probe's connect times out at 1000 ms, half this period.
         */
        private const val ALIVE_MILLIS = 2000L
        private const val ADB_PORT = 5555

        /** Each brand's own SSDP search target. */
        private val SEARCH_TARGETS = listOf(
            "urn:samsung.com:device:RemoteControlReceiver:1",
            "roku:ecp",
            "urn:schemas-sony-com:service:ScalarWebAPI:1",
            "urn:dial-multiscreen-org:service:dial:1"
        )

        /** The name the Samsung TV shows in its allow prompt. */
        private const val APP_NAME = "TV Remote"

        /**
         * SONY and VIZIO have no entry, so for them openNetflix, openHulu and openYoutube emit
         * nothing.
         */
        private val APP_IDS = mapOf(
            DeviceType.SAMSUNG to mapOf("netflix" to "11101200001", "youtube" to "111299001912", "hulu" to "3201601007625"),
            DeviceType.ROKU to mapOf("netflix" to "12", "youtube" to "837", "hulu" to "2285"),
            DeviceType.FIRETV to mapOf("netflix" to "com.netflix.ninja", "youtube" to "com.amazon.firetv.youtube", "hulu" to "com.hulu.plus")
        )
    }

    /**
     * Holds the application context from initContext; while it is null, adbCrypto makes a fresh
     * key pair on every call and saves none.
     */
    private var context: Context? = null
    /**
     * Holds the wrapped listener from setManagerListener; it is null before that call, and every
     * managerListener?. call then does nothing.
     */
    private var managerListener: ManagerListener? = null
    /**
     * All routing follows this TV; disconnectDevice clears it only when the address matches, so
     * disconnecting an older device leaves it set.
     */
    private var device: Device? = null
    /** The answer of connectDevice for a TV that is being paired: given once the TV accepts its PIN. */
    private var pairing: SingleEmitter<Boolean>? = null
    /**
     * Only the latest discovery's socket is kept, so when two searches overlap, stopDiscover ends
     * only the newer one.
     */
    private var searchSocket: DatagramSocket? = null
    private var aliveCheck: Disposable? = null
    /**
     * When non-null, FIRETV keys and text go as shell commands instead of through the remote
     * service.
     */
    private var adb: AdbConnection? = null
    private var adbHost: String? = null
    private var volume = 0f
    private var isPaused = false
    private val samsungPlayer = SamsungMediaPlayer()
    /**
     * Every remote-service call shares this; sendPairKey stores the client token of a verified PIN
     * on it for later calls.
     */
    private val fireTVCertificate = MLFireTVCertificate()
    /**
     * describe runs inside the discovery receive loop, so these two-second timeouts bound how long
     * one silent description URL can stall it.
     */
    private val http = OkHttpClient.Builder().connectTimeout(2, TimeUnit.SECONDS).readTimeout(2, TimeUnit.SECONDS).build()

    /** Keys go out one after another, in the order they were pressed. */
    private val keyThread = Executors.newSingleThreadExecutor { Thread(it, "tv-keys").apply { isDaemon = true } }

    /**
     * runBlocking makes each block, suspend calls included, finish before the next one starts;
     * failures are only logged, so callers never see them.
     */
    private fun inOrder(block: suspend () -> Unit) = keyThread.execute {
        runCatching { runBlocking { block() } }.onFailure { Timber.tag(TAG).w(it) }
    }

    /**
     * Null when no TV is set; every when (type) then falls to else, so the call does nothing or
     * emits nothing.
     */
    private val type get() = device?.deviceType

    fun initContext(context: Context) {
        this.context = context.applicationContext
        initAllRepositoryContext(context)
    }

    fun initAllRepositoryContext(context: Context) {
        SonyManager.instance.initContext(context)
        VizioManager.getInstance().initContext(context)
    }

    /**
     * Only SONY, VIZIO and this class's own FIRETV path get the wrapper; SAMSUNG and ROKU, which
     * never pair here, get the listener as given.
     */
    fun setManagerListener(listener: ManagerListener) {
        // A TV that pairs first is connected once it accepts the PIN (or a saved token).
        val paired = object : ManagerListener by listener {
            // Every other call is delegated to listener unchanged; this one is forwarded first and
            // may then finish a pending connect.
            override fun notifyAllowConnect(device: Device) {
                listener.notifyAllowConnect(device)
                // The parameter shadows the field, hence this@; an accept for another address, or
                // one with nothing pending, stops after forwarding.
                val emitter = pairing?.takeIf { this@TVConnectionService.device?.address == device.address } ?: return
                pairing = null
                // Probing starts before success is reported, the same order as for brands that do
                // not pair.
                watch(device, alivePort(device.deviceType))
                emitter.onSuccess(true)
            }
        }
        managerListener = paired
        SamsungSmartViewService.instance.setManagerListener(listener)
        SonyManager.instance.setManagerListener(paired)
        VizioManager.getInstance().setManagerListener(paired)
        RokuSocket.instance.setManagerListener(listener)
    }

    // region discovery
    /**
     * Sends an M-SEARCH for each brand's search target to the address the setting names (the SSDP
     * group by default), reads each answering TV's description, and completes after a few seconds
     * or on stopDiscover. services is the Connect SDK provider filter; the search targets above
     * stand for it.
     */
    fun discoverDevices(deviceType: DeviceType, services: Map<String, String>?): Observable<Device> =
        Observable.create { emitter ->
            val socket = DatagramSocket()
            searchSocket = socket
            // A TV that matches several search targets answers with the same LOCATION each time;
            // this set lets describe run only once per location.
            val seen = HashSet<String>()
            try {
                // Example: the setting "hostA,hostB:1901" sends every search target to hostA on
                // port 1900 and to hostB on port 1901.
                for (target in System.getProperty(SSDP_ADDRESS, SSDP_GROUP).split(",")) {
                    val address = InetAddress.getByName(target.substringBefore(":").trim())
                    // An unknown host or a non-numeric port throws past both catches, so after the
                    // finally block the Observable ends in onError instead of completing.
                    val port = target.substringAfter(":", "1900").trim().toInt()
                    for (st in SEARCH_TARGETS) {
                        val search = "M-SEARCH * HTTP/1.1\r\nHOST: $SSDP_GROUP\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: $st\r\n\r\n"
                        socket.send(DatagramPacket(search.toByteArray(), search.length, address, port))
                    }
                }
                val end = System.currentTimeMillis() + SEARCH_MILLIS
                while (!emitter.isDisposed && System.currentTimeMillis() < end) {
                    // Each receive waits only for the time that is left, and at least 1 ms,
                    // because a timeout of 0 would block with no limit.
                    socket.soTimeout = (end - System.currentTimeMillis()).coerceAtLeast(1).toInt()
                    val packet = DatagramPacket(ByteArray(2048), 2048)
                    socket.receive(packet)
                    // Splits only at the first colon and upper-cases the key: "Location: a:b"
                    // becomes LOCATION to "a:b"; the status line has no colon and is dropped.
                    val headers = String(packet.data, 0, packet.length).split("\r\n")
                        .filter { it.contains(":") }
                        .associate { it.substringBefore(":").trim().uppercase() to it.substringAfter(":").trim() }
                    val location = headers["LOCATION"] ?: continue
                    if (!seen.add(location)) continue
                    // This is a blocking HTTP fetch inside the loop, and its time counts against
                    // the same deadline.
                    val found = describe(location, headers) ?: continue
                    if (deviceType == DeviceType.ALL || found.deviceType == deviceType) emitter.onNext(found)
                }
            } catch (e: SocketTimeoutException) {
            } catch (e: SocketException) {
                // stopDiscover closed the socket
            } finally {
                socket.close()
            }
            // Completion follows a timeout, a stop or the deadline alike; subscribing blocks the
            // caller's thread for about three seconds plus any description fetches, unless
            // subscribeOn moves the work.
            emitter.onComplete()
        }

    /** The TV behind an SSDP answer, from its device description; null for a brand not handled here. */
    private fun describe(location: String, headers: Map<String, String>): Device? = try {
        // Reads the whole description; an error status does not throw, its body just yields empty
        // tags and therefore no brand.
        val xml = http.newCall(Request.Builder().url(location).build()).execute().use { it.body!!.string() }
        // Takes the first match only, as text without nested tags, trimmed; a missing tag gives
        // "". Example: <modelName> X1 </modelName> gives "X1".
        fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)?.trim() ?: ""
        val manufacturer = tag("manufacturer")
        val brand = manufacturer.lowercase()
        val deviceType = when {
            "samsung" in brand -> DeviceType.SAMSUNG
            "roku" in brand -> DeviceType.ROKU
            "sony" in brand -> DeviceType.SONY
            "vizio" in brand -> DeviceType.VIZIO
            "amazon" in brand -> DeviceType.FIRETV
            else -> null
        }
        // URL.port is -1 when the location names no port, and that -1 is stored as the Device's
        // port.
        val url = URL(location)
        deviceType?.let {
            // The id comes from UDN, service comes from the answer's ST header, and
            // serviceDescription holds the SSDP headers, not the XML.
            Device(tag("UDN"), tag("friendlyName"), it, url.host, url.port.toString(), manufacturer,
                headers["ST"] ?: "", tag("modelNumber"), tag("modelName"), JSONObject(headers))
        }
    } catch (e: Exception) {
        Timber.tag(TAG).w("description at %s: %s", location, e.message)
        null
    }

    fun stopDiscover() {
        searchSocket?.close()
    }
    // endregion

    // region connection
    /** Succeeds once the TV is connected: a Sony, Vizio or Fire TV after it accepted the PIN. */
    fun connectDevice(device: Device): Single<Boolean> = Single.create { emitter ->
        this.device = device
        // These are the brands that need a PIN or a token before the connection counts.
        val pairs = device.deviceType in listOf(DeviceType.SONY, DeviceType.VIZIO, DeviceType.FIRETV)
        // The Single now completes only through the wrapped notifyAllowConnect; this replaces any
        // still-pending emitter from an earlier call.
        if (pairs) pairing = emitter
        // LG, CHROMECAST, NONE and ALL reach the else branch, and its exception, like any thrown
        // above, ends the Single in onError.
        when (device.deviceType) {
            // runBlocking ties up the subscribing thread until the brand's suspend connect
            // returns.
            DeviceType.SAMSUNG -> runBlocking { SamsungSmartViewService.instance.connect(device, APP_NAME) }
            DeviceType.ROKU -> RokuSocket.instance.initAddress(device.address)
            DeviceType.SONY -> runBlocking { SonyManager.instance.connect(device) }
            DeviceType.VIZIO -> runBlocking { VizioManager.getInstance().connect(device, VizioManager.PORT) }
            DeviceType.FIRETV -> {
                // Wakes the TV's remote service, which then shows a PIN to enter with sendPairKey.
                MLFireTVService.execute(device.address, MLFTVAction.ON(), fireTVCertificate).close()
                MLFireTVService.execute(device.address, MLFTVAction.SHOW_CODE(), fireTVCertificate).close()
                managerListener?.notifyPairRequire(4)
            }
            else -> throw UnsupportedOperationException("${device.deviceType} is not supported")
        }
        // Brands that do not pair count as connected once their call returns: probing starts, then
        // success is reported.
        if (!pairs) {
            watch(device, alivePort(device.deviceType))
            emitter.onSuccess(true)
        }
    }

    /** Opens the ADB connection to a Fire TV (the TV asks the user to allow it the first time). */
    fun sendAdbConnect(device: Device): Observable<Boolean> = Observable.fromCallable {
        this.device = device
        // An open connection to the same address is reused; a different address closes the old
        // connection first.
        if (adb == null || adbHost != device.address) {
            adb?.close()
            // The plain Socket connect blocks until the TV answers or the connect fails; the key
            // pair comes from adbCrypto.
            val connection = AdbConnection.create(Socket(device.address, ADB_PORT), adbCrypto())
            // Gives the handshake 30 seconds; a false result closes the socket and ends the
            // Observable in onError.
            if (!connection.connect(30, TimeUnit.SECONDS, false)) {
                connection.close()
                throw IOException("The Fire TV did not allow the connection")
            }
            adb = connection
            adbHost = device.address
        }
        watch(device, ADB_PORT)
        true
    }

    /**
     * Nothing happens until this is subscribed; watch subscribes with empty handlers.
     */
    fun disconnectDevice(device: Device): Single<Boolean> = Single.fromCallable {
        // Probing stops first, so a TV closed here on purpose is not reported as lost.
        aliveCheck?.dispose()
        when (device.deviceType) {
            DeviceType.SAMSUNG -> {
                SamsungSmartViewService.instance.disconnect()
                samsungPlayer.removeService()
            }
            DeviceType.ROKU -> RokuSocket.instance.disconnect()
            DeviceType.FIRETV -> {
                adb?.close()
                adb = null
            }
            else -> {}
        }
        if (this.device?.address == device.address) this.device = null
        true
    }

    private fun alivePort(deviceType: DeviceType) = when (deviceType) {
        DeviceType.SAMSUNG -> 8001
        DeviceType.ROKU -> RokuSocket.PORT
        DeviceType.VIZIO -> VizioManager.PORT
        DeviceType.FIRETV -> 8080
        else -> 80
    }

    /** Probes the TV's port; the first probe that fails reports the TV as gone. */
    private fun watch(device: Device, port: Int) {
        aliveCheck?.dispose()
        // interval fires first after one period and then every period on the io scheduler; the
        // probe captures this device, not the field.
        aliveCheck = Observable.interval(ALIVE_MILLIS, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe {
            val alive = try {
                // A refused connect and a timed-out connect both count as gone, and one miss is
                // enough.
                Socket().use { it.connect(InetSocketAddress(device.address, port), 1000) }
                true
            } catch (e: IOException) {
                false
            }
            if (!alive) {
                Timber.tag(TAG).d("%s stopped answering", device.name)
                // Subscribed at once with errors ignored; it disposes aliveCheck, so this is the
                // last probe for the device.
                disconnectDevice(device).subscribe({}, {})
                // The report goes out after cleanup, so a listener that reacts finds the TV
                // already disconnected.
                emitter.onNext(Pair(device, DeviceDisconnectedException()))
            }
        }
    }

    private fun adbCrypto(): AdbCrypto {
        val base64 = { data: ByteArray -> Base64.encodeToString(data, Base64.NO_WRAP) }
        // Without a context the key pair is new and unsaved, so the TV sees an unknown key each
        // time.
        val dir = context?.filesDir ?: return AdbCrypto.generateAdbKeyPair(base64)
        val private = File(dir, "adbkey")
        val public = File(dir, "adbkey.pub")
        // Both files must exist; if either is missing, a new pair is made and written over both.
        if (private.exists() && public.exists()) return AdbCrypto.loadAdbKeyPair(base64, private, public)
        return AdbCrypto.generateAdbKeyPair(base64).also { it.saveAdbKeyPair(private, public) }
    }

    /** Runs a shell command on the Fire TV and returns its output. */
    private fun shell(command: String): String {
        // Each call opens a new stream on the one ADB connection; the shell: prefix selects the
        // shell service.
        val stream = adb?.open("shell:$command") ?: throw IOException("No ADB connection")
        val output = StringBuilder()
        try {
            while (true) output.append(String(stream.read()))
        } catch (e: IOException) {
            // the TV closes the stream when the command ends
        }
        return output.toString()
    }

    fun sendPairKey(key: String?) {
        when (type) {
            DeviceType.SONY -> SonyManager.instance.sendPreSharedKey(key ?: "")
            DeviceType.VIZIO -> VizioManager.getInstance().sendPairCode(key ?: "")
            DeviceType.FIRETV -> inOrder {
                // The device is read when the block runs, so a disconnect that happened before
                // then makes the block skip.
                val device = device ?: return@inOrder
                // On success the wrapped listener's notifyAllowConnect completes the pending
                // connectDevice; on failure notifyConnectionFailed is sent and the connect stays
                // pending.
                runCatching {
                    MLFireTVService.execute(device.address, MLFTVAction.VERIFY(key ?: ""), fireTVCertificate).use { response ->
                        if (!response.isSuccessful) throw IOException(response.message)
                        // The client token is the description field of the reply; a reply without
                        // it throws and counts as a failure.
                        fireTVCertificate.clientToken = JSONObject(response.body!!.string()).getString("description")
                    }
                }.onSuccess { managerListener?.notifyAllowConnect(device) }
                    .onFailure { managerListener?.notifyConnectionFailed(it.message) }
            }
            else -> {}
        }
    }
    // endregion

    // region keys and text
    fun postSocketCommand(command: SocketCommand) {
        // SAMSUNG is sent the key name itself; other brands are sent its Command, and keys without
        // a Command are dropped.
        if (type == DeviceType.SAMSUNG) {
            SamsungSmartViewService.instance.postCommand(command.name)
        } else {
            command.command?.let { postCommand(it) }
        }
    }

    fun postCommand(command: Command) {
        when (type) {
            // Reverse lookup through SocketCommand; a Command that has no key there, such as
            // KEY_MENU, is dropped.
            DeviceType.SAMSUNG -> SocketCommand.entries.firstOrNull { it.command == command }
                ?.let { SamsungSmartViewService.instance.postCommand(it.name) }
            DeviceType.SONY -> SonyManager.instance.postCommand(command)
            DeviceType.VIZIO -> VizioManager.getInstance().postCommand(command)
            // Commands without a ROKU key name are dropped, and presses are queued on the key
            // thread.
            DeviceType.ROKU -> rokuKey(command)?.let { key ->
                inOrder { ApiRukoService.instance.rokuClient.keyPress(key) }
            }
            // Without ADB the remote service gets a combined down-up press; with ADB the Android
            // key code goes through input keyevent.
            DeviceType.FIRETV -> if (adb == null) fireTVKey(command, MLFireTVActionKey.DOWN_UP)
                else fireTVKeyCode(command)?.let { code -> inOrder { shell("input keyevent $code") } }
            else -> {}
        }
    }

    /**
     * Press and hold go to the Fire TV's remote service, the one API here with key down and up; so do
     * the keys of a Fire TV paired over that service rather than ADB.
     */
    fun keyHold(command: Command) = fireTVKey(command, MLFireTVActionKey.DOWN)

    fun keyRelease(command: Command) = fireTVKey(command, MLFireTVActionKey.UP)

    private fun fireTVKey(command: Command, key: MLFireTVActionKey) {
        val device = device?.takeIf { it.deviceType == DeviceType.FIRETV } ?: return
        // D-pad, HOME and volume carry the given key phase, while other commands exist only as
        // clicks: keyHold(OK) returns without sending, but postCommand(OK) without ADB sends
        // SELECT.
        val action = when (command) {
            Command.UP -> MLFTVAction.DPAD_UP(key)
            Command.DOWN -> MLFTVAction.DPAD_DOWN(key)
            Command.LEFT -> MLFTVAction.DPAD_LEFT(key)
            Command.RIGHT -> MLFTVAction.DPAD_RIGHT(key)
            Command.HOME -> MLFTVAction.HOME(key)
            Command.VOLUME_UP -> MLFTVAction.VOLUME_UP(key)
            Command.VOLUME_DOWN -> MLFTVAction.VOLUME_DOWN(key)
            else -> (if (key == MLFireTVActionKey.DOWN_UP) fireTVClick(command) else null) ?: return
        }
        // The action and address are fixed now; the send runs later on the key thread, and its
        // response is closed unread.
        inOrder { MLFireTVService.execute(device.address, action, fireTVCertificate).close() }
    }

    /** The Fire TV remote service's keys that have no key down and up. */
    private fun fireTVClick(command: Command): MLFTVAction? = when (command) {
        Command.POWER -> MLFTVAction.SLEEP()
        Command.BACK, Command.EXIT -> MLFTVAction.BACK()
        Command.OK -> MLFTVAction.SELECT()
        Command.MUTE -> MLFTVAction.MUTE()
        Command.PLAY, Command.PAUSE -> MLFTVAction.PLAY()
        Command.SETTING, Command.KEY_MENU -> MLFTVAction.MENU()
        else -> null
    }

    private fun rokuKey(command: Command): String? = when (command) {
        Command.POWER -> "Power"
        Command.BACK, Command.EXIT -> "Back"
        Command.HOME -> "Home"
        Command.OK -> "Select"
        Command.UP -> "Up"
        Command.DOWN -> "Down"
        Command.LEFT -> "Left"
        Command.RIGHT -> "Right"
        Command.VOLUME_UP -> "VolumeUp"
        Command.VOLUME_DOWN -> "VolumeDown"
        Command.MUTE -> "VolumeMute"
        Command.CH_UP -> "ChannelUp"
        Command.CH_DOWN -> "ChannelDown"
        Command.PLAY, Command.PAUSE -> "Play"
        Command.SEEK_FORWARD -> "Fwd"
        Command.SEEK_BACKWARD -> "Rev"
        Command.KEY_INPUT -> "InputHDMI1"
        Command.SETTING, Command.KEY_MENU -> "Info"
        else -> if (command.name.startsWith("KEY_NUMBER_")) "Lit_" + command.name.last() else null
    }

    /** Android key codes, as the Fire TV's input keyevent takes them. */
    private fun fireTVKeyCode(command: Command): Int? = when (command) {
        Command.POWER -> 26
        Command.BACK, Command.EXIT -> 4
        Command.HOME -> 3
        Command.OK -> 23
        Command.UP -> 19
        Command.DOWN -> 20
        Command.LEFT -> 21
        Command.RIGHT -> 22
        Command.VOLUME_UP -> 24
        Command.VOLUME_DOWN -> 25
        Command.MUTE -> 164
        Command.CH_UP -> 166
        Command.CH_DOWN -> 167
        Command.PLAY, Command.PAUSE -> 85
        Command.SEEK_FORWARD -> 90
        Command.SEEK_BACKWARD -> 89
        Command.SETTING, Command.KEY_MENU -> 82
        else -> if (command.name.startsWith("KEY_NUMBER_")) 7 + command.name.last().digitToInt() else null
    }

    fun sendText(text: String?) {
        // A null text sends nothing; SAMSUNG and VIZIO also fall to else here.
        val value = text ?: return
        when (type) {
            DeviceType.SONY -> SonyManager.instance.sendText(value)
            DeviceType.ROKU -> inOrder {
                // Sends one key press per character, URL-encoded: "a b" sends Lit_a, Lit_+, Lit_b,
                // because URLEncoder turns a space into +.
                value.forEach { ApiRukoService.instance.rokuClient.keyPress("Lit_" + URLEncoder.encode(it.toString(), "UTF-8")) }
            }
            DeviceType.FIRETV -> inOrder {
                val device = device ?: return@inOrder
                if (adb == null) MLFireTVService.execute(device.address, MLFTVAction.TEXT(value), fireTVCertificate).close()
                else shell("input text '" + value.replace("'", "'\\''").replace(" ", "%s") + "'")
            }
            else -> {}
        }
    }

    /** No brand here takes a volume level, so the level moves the TV's volume one step its way. */
    fun setVolume(volume: Float) {
        // Example: from 0, setVolume(0.5f) sends one VOLUME_UP and stores 0.5; setVolume(0.2f)
        // then sends one VOLUME_DOWN, however large the gap.
        if (volume == this.volume) return
        postCommand(if (volume > this.volume) Command.VOLUME_UP else Command.VOLUME_DOWN)
        this.volume = volume
    }
    // endregion

    // region media
    /** The Samsung player's play, pause and end, as its TV tells them. */
    private val samsungPlayerListener = object : VideoPlayer.OnVideoPlayerListener, AudioPlayer.OnAudioPlayerListener {
        override fun onPlay() { managerListener?.notifyMediaPlayState(StateInfo(isPlaying = true)) }

        override fun onPause() { managerListener?.notifyMediaPlayState(StateInfo(isPlaying = false)) }

        override fun onEnd() { managerListener?.notifyMediaPlayState(StateInfo(isFinish = true)) }
    }

    /**
     * Runs on subscribe and never emits an item: SAMSUNG completes from the player's callback,
     * ROKU and FIRETV complete as soon as their call returns, and a missing device or any other
     * brand ends in onError.
     */
    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String,
        loop: Boolean, inPlaylist: Boolean?, appName: String
    ): Observable<Pair<Any, Any?>> = Observable.create { emitter ->
        val device = device ?: throw IllegalStateException("No TV connected")
        when (device.deviceType) {
            DeviceType.SAMSUNG -> samsungPlayer.playContent(
                device.address, mimeType, Uri.parse(url), title, description, Uri.parse(icon),
                object : Result<Boolean?> {
                    override fun onSuccess(result: Boolean?) {
                        isPaused = false
                        if (result == true) {
                            // The player tells its events only to a listener added after playContent.
                            samsungPlayer.addVideoListener(samsungPlayerListener)
                            samsungPlayer.addAudioListener(samsungPlayerListener)
                            emitter.onComplete()
                        } else {
                            emitter.tryOnError(IOException("The TV did not play $url"))
                        }
                    }

                    override fun onError(error: Error) {
                        emitter.tryOnError(IOException(error.toString()))
                    }
                })
            DeviceType.ROKU -> {
                val mediaType = when {
                    mimeType.startsWith("image") -> MediaRokuType.Photo
                    mimeType.startsWith("audio") -> MediaRokuType.Audio
                    else -> MediaRokuType.Video
                }
                RokuSocket.instance.cast(MediaRoku(mediaType, url, title, mimeType, icon, description))
                emitter.onComplete()
            }
            DeviceType.FIRETV -> {
                // This needs ADB: without it shell throws and the Observable ends in onError. Both
                // values are single-quoted, with ' escaped as '\''.
                shell("am start -a android.intent.action.VIEW -d '${url.replace("'", "'\\''")}' -t '${mimeType.replace("'", "'\\''")}'")
                emitter.onComplete()
            }
            else -> throw UnsupportedOperationException("${device.deviceType} cannot play media")
        }
    }

    fun playMedia(mediaRoku: MediaRoku) {
        if (type == DeviceType.ROKU) RokuSocket.instance.cast(mediaRoku)
    }

    fun displayImage(url: String, mimeType: String): Completable? =
        Completable.fromObservable(playMedia(url, mimeType, "", "", "", false, null, ""))

    fun playPauseMedia() {
        when (type) {
            DeviceType.SAMSUNG -> {
                // The flag flips on every call without asking the TV, so it counts calls rather
                // than reading the player's state.
                if (isPaused) samsungPlayer.resume() else samsungPlayer.pause()
                isPaused = !isPaused
            }
            DeviceType.ROKU -> RokuSocket.instance.sendPlayPause()
            DeviceType.FIRETV -> postCommand(Command.PLAY)
            else -> {}
        }
    }

    /**
     * Nothing runs until this is subscribed; FIRETV needs ADB, otherwise shell's IOException
     * arrives as onError.
     */
    fun closeMedia(): Observable<Boolean> = Observable.fromCallable {
        when (type) {
            DeviceType.SAMSUNG -> samsungPlayer.closePlayer()
            DeviceType.ROKU -> RokuSocket.instance.stopMedia()
            DeviceType.FIRETV -> shell("input keyevent 86")
            else -> {}
        }
        true
    }

    /** Samsung's media player takes the position to seek to; no other brand here does. */
    fun seek(position: Long) {
        if (type == DeviceType.SAMSUNG) samsungPlayer.seek(position)
    }

    /** The broadcast receiver is a Cast app; no Cast device is reached from here. */
    fun connectBroadcast(content: String?) {}

    fun stopBroadcast() {}

    fun sendData(data: String) {}
    // endregion

    // region apps
    /** Emits the TV's apps: Channels, or for a Fire TV the lines of `pm list packages -f`. */
    fun listChannel(): Observable<List<Any>> = when (type) {
        DeviceType.SONY -> SonyManager.instance.listChannel().map { it }
        DeviceType.VIZIO -> VizioManager.getInstance().listChannel().map { it }
        DeviceType.SAMSUNG -> {
            // The TV answers on the remote-control channel, and each app arrives as notifyChannelFound.
            SamsungSmartViewService.instance.getInstalledApp()
            Observable.empty()
        }
        DeviceType.ROKU -> Observable.fromCallable {
            // Icon URLs point back at the TV: id x gets host + /query/icon/x.
            val host = "http://${device?.address}:${RokuSocket.PORT}"
            val xml = runBlocking { ApiRukoService.instance.rokuClient.queryActiveApps().body()?.string() ?: "" }
            // Example: <app id="x" type="y">Name</app> gives Channel("x", "Name", icon).
            Regex("<app id=\"([^\"]+)\"[^>]*>([^<]*)</app>").findAll(xml)
                .map { Channel(it.groupValues[1], it.groupValues[2], "$host/query/icon/${it.groupValues[1]}") }.toList()
        }
        // Emits raw lines from the package manager, not Channels; this needs ADB, otherwise
        // shell's IOException arrives as onError.
        DeviceType.FIRETV -> Observable.fromCallable { shell("pm list packages -f").lines().filter { it.startsWith("package:") } }
        else -> Observable.empty()
    }

    fun openChannel(device: Device, id: String): Observable<Boolean> = when (device.deviceType) {
        DeviceType.SAMSUNG -> SamsungSmartViewService.instance.launchApp(device, id).toObservable()
        DeviceType.SONY -> SonyManager.instance.openChannel(id)
        DeviceType.VIZIO -> VizioManager.getInstance().openChannel(id)
        DeviceType.ROKU -> Observable.fromCallable { runBlocking { ApiRukoService.instance.rokuClient.launchApp(id).isSuccessful } }
        DeviceType.FIRETV -> Observable.fromCallable {
            // The shell output is not read, and the result is true whenever shell returns.
            shell("monkey -p $id -c android.intent.category.LAUNCHER 1")
            true
        }
        else -> Observable.empty()
    }

    fun openChannel(id: String): Observable<Boolean> = device?.let { openChannel(it, id) } ?: Observable.empty()

    /**
     * Example: for ROKU, "youtube" resolves to "837" and opens that channel; a brand or name
     * without an entry emits nothing.
     */
    private fun openApp(name: String): Observable<Boolean> =
        APP_IDS[type]?.get(name)?.let { openChannel(it) } ?: Observable.empty()

    fun openNetflix(content: String?) = openApp("netflix")

    fun openHulu(content: String?) = openApp("hulu")

    fun openYoutube(content: String?, startTime: Float) = openApp("youtube")

    fun openBrowser(content: String?): Observable<Boolean> {
        if (type != DeviceType.SAMSUNG) return Observable.empty()
        SamsungSmartViewService.instance.launchBrowser()
        return Observable.just(true)
    }

    /**
     * Exact, case-sensitive match: "SAMSUNG" gives true, "samsung" gives false.
     */
    fun isSupportBrowser(deviceType: String): Boolean = deviceType == DeviceType.SAMSUNG.type
    // endregion

    fun onDestroy() {
        // Ends any running discovery, probing and ADB connection; the device field, pairing and
        // the brand managers are left as they are.
        stopDiscover()
        aliveCheck?.dispose()
        adb?.close()
        adb = null
    }
}
