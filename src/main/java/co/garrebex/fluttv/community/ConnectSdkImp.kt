/*
 * Connects to TV devices by forwarding each request to one TVConnectionService and reporting the
 * outcomes to the Flutter-side Api and to an optional ManagerListener. Most calls subscribe to the
 * Rx stream the service returns, doing the work on the io scheduler and handling results on the
 * Android main thread. The service is created inside the Observable.create block below, which runs
 * when that property is initialised, so it exists before any method can run. The same block's
 * emitter later carries device/error pairs from the service, and disconnect errors among them are
 * passed on. Discovery, connection and app listing results arrive asynchronously through
 * callbacks, never as return values.
 */
package co.garrebex.fluttv.community

import android.annotation.SuppressLint
import android.content.Context
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.community.Community.Api
import co.garrebex.fluttv.community.Community.ApiResult
import co.garrebex.fluttv.community.Community.DeviceFilter
import co.garrebex.fluttv.community.Community.FrameInfo
import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.MediaResult
import co.garrebex.fluttv.community.Community.OpenAppRequest
import co.garrebex.fluttv.community.Community.PairKeyRequest
import co.garrebex.fluttv.community.Community.PlayMediaRequest
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.SendTextRequest
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.community.Community.VolumeRequest
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.networkhandler.ConnectionLiveData
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.connectsdk.service.CastService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber

/**
 * The Disposables returned by subscribeBy are never stored anywhere in this class, so the lint
 * check on ignored results is suppressed.
 */
@SuppressLint("CheckResult")
class ConnectSdkImp(private val context: Context, appCastServiceID: String?) : ConnectSDK {
    private val appCastServiceID = appCastServiceID
    /**
     * Stays null until setManagerListener is called; every notification uses ?. so events before
     * that reach only the Flutter side or nothing.
     */
    private var managerListener: ManagerListener? = null
    /**
     * Assigned inside the create block on the next line; Observable.create runs that block as soon
     * as subscribeBy subscribes, on the constructing thread, so it is set by the time the
     * constructor finishes.
     */
    private lateinit var connectionService: TVConnectionService
    /**
     * Held for the object's lifetime; each event is a pair of a device and an optional error from
     * the service.
     */
    private val deviceObservable: Disposable = Observable.create<Pair<Any, Throwable?>> { emitter ->
        connectionService = TVConnectionService(emitter)
        connectionService.initContext(context)
        // Sets up the shared storage singleton with this context as part of the same construction
        // step.
        MLConnectSDKStorage.getInstance().setup(context)
    }.subscribeBy(onError = {
        Timber.e(
            "deviceObservable error: ${it.message} in thread: ${Thread.currentThread().name}"
        )
    }, onComplete = {
        Timber.i("deviceObservable: completed")
    }, onNext = {
        Timber.tag(TAG).d(
            "deviceObservable event - device: ${it.first} , error: ${it.second}"
        )
        var error = it.second
        if (error != null) {
            // Only DeviceDisconnectedException triggers notifications; other errors are only
            // logged above. The first element is cast to Device, which throws inside onNext if it
            // is anything else.
            if (error is DeviceDisconnectedException) {
                Timber.tag(TAG).d(
                    "Device: %s disconnected",
                    (it.first as Device).name
                )
                flutterApi.notifyDeviceDisconnected(it.first as Device)
                managerListener?.notifyDeviceDisconnected(it.first as Device)

            }
        }
    })

    /**
     * Property initialisers run in declaration order, so this Api is created after the service
     * setup above.
     */
    private val flutterApi = Api()

    /**
     * Runs after both properties above are initialised.
     */
    init {
        if (!appCastServiceID.isNullOrBlank()) {
            setCastServiceID(appCastServiceID)
        }
    }

    /**
     * Always returns ApiResult(true) at once; success or failure is reported later through the
     * listener and flutterApi. Fire TV goes through ADB unless isUniversal is true, Chromecast
     * connects twice in sequence, and every other type connects once.
     */
    override fun connect(device: Device, isUniversal: Boolean?): ApiResult {
        Timber.tag(TAG).i(
            "connect device: ${device}"
        )
        // A null isUniversal counts as false here, because only an exact true skips the ADB path.
        if (device.deviceType == DeviceType.FIRETV && isUniversal != true) {
            connectionService.run {
                // After the first ADB connect emits, its onNext starts a second sendAdbConnect for
                // the same device.
                sendAdbConnect(device).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                        Timber.tag(TAG).d(
                            "Connect failed"
                        )
                        flutterApi.notifyConnectionFailed(
                            ApiResult().apply {
                                // Failure is reported to Flutter with success set to false; the
                                // listener gets the error message instead.
                                success = false
                            }
                        )
                        managerListener?.notifyConnectionFailed(
                            it.message
                        )
                    }, onNext = { _ ->
                        Timber.tag(TAG).d("adb connect succeeded")
                        try {
                            sendAdbConnect(device).observeOn(mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribeBy(onError = {
                                    Timber.tag(TAG).w(
                                        "connection adb to device error"
                                    )
                                    flutterApi.notifyConnectionFailed(ApiResult(false))
                                    managerListener?.notifyConnectionFailed(
                                        it.message
                                    )
                                }, onNext = {
                                    // connect device success
                                    Timber.tag(TAG).d(
                                        "connect device success"
                                    )
                                    managerListener?.notifyDeviceConnected(device)
                                })
                            managerListener?.notifyDeviceConnected(device)
                        } catch (e: Exception) {
                            // Catches only exceptions thrown while building or subscribing; errors
                            // emitted by the stream go to its onError.
                            managerListener?.notifyConnectionFailed(e.message)
                            Timber.tag(TAG).d("connect device failed")
                        }
                    })
            }
        } else if (device.deviceType == DeviceType.CHROMECAST) {
            connectionService.run {
                // The second connectDevice starts only after the first succeeds, and the listener
                // hears about the connection only after the second succeeds.
                connectDevice(device).observeOn(mainThread()).subscribeOn(
                    Schedulers.io()
                ).subscribeBy(onError = {
                    Timber.tag(TAG).w(
                        "connect device error"
                    )
                    flutterApi.notifyConnectionFailed(ApiResult(false))
                    managerListener?.notifyConnectionFailed(
                        it.message
                    )
                }, onSuccess = {
                    // connect again once the first connection has been made
                    connectDevice(device).observeOn(mainThread()).subscribeOn(
                        Schedulers.io()
                    ).subscribeBy(onError = {
                        Timber.tag(TAG).w(
                            "connect device error"
                        )
                        flutterApi.notifyConnectionFailed(ApiResult(false))
                        managerListener?.notifyConnectionFailed(
                            it.message
                        )
                    }, onSuccess = {
                        Timber.tag(TAG).i(
                            "connect success: ${device}"
                        )
                        managerListener?.notifyDeviceConnected(device)
                    })
                })
            }
        } else {
            connectionService.run {
                // Flutter is told only about failures; success goes to the listener alone.
                connectDevice(device).subscribeOn(Schedulers.io()).observeOn(mainThread())
                    .subscribeBy(onError = {
                        flutterApi.notifyConnectionFailed(ApiResult(false))
                        managerListener?.notifyConnectionFailed(it.message)
                    }, onSuccess = {
                        Timber.tag(TAG).d(
                            "connect success: ${device}"
                        )
                        managerListener?.notifyDeviceConnected(device)
                    })
            }
        }

        return ApiResult(true)
    }

    override fun sendText(request: SendTextRequest) {
        connectionService.run {
            sendText(request.text)
        }
    }

    override fun setVolume(request: VolumeRequest) {
        connectionService.run {
            // A null volume throws NullPointerException here.
            setVolume(request.volume!!.toFloat())
        }
    }

    override fun playPauseMedia() {
        connectionService.run {
            playPauseMedia()
        }
    }

    override fun closeMedia() {
        connectionService.run {
            // The handlers are empty, so neither result nor error reaches Flutter or the listener;
            // the same holds for the app-opening calls below.
            closeMedia().subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribeBy({
            }, {
            }, {
            })
        }
    }

    override fun seek(request: SeekingInfo) {
        // A null position skips the seek entirely.
        request.position?.let {
            connectionService.run {
                seek(it.toLong())
            }
        }
    }

    override fun connectBroadcast(request: OpenAppRequest) {
        connectionService.run {
            connectBroadcast(request.content)
        }
    }

    override fun openNetflix(request: OpenAppRequest) {
        connectionService.run {
            openNetflix(request.content).subscribeOn(Schedulers.io()).observeOn(mainThread())
                .subscribeBy({}, {}, {})
        }
    }

    override fun openHulu(request: OpenAppRequest) {
        connectionService.run {
            openHulu(request.content).observeOn(mainThread()).subscribeOn(Schedulers.io()).subscribeBy({
            }, {
            }, {})
        }
    }

    override fun openYoutube(request: OpenAppRequest) {
        // A missing start time opens the video from 0.
        val startTime = request.startTime?.toFloat() ?: 0f
        connectionService.run {
            openYoutube(request.content, startTime).observeOn(mainThread())
                .subscribeOn(Schedulers.io()).subscribeBy({}, {
            }, {})
        }
    }

    override fun openBrowser(request: OpenAppRequest) {
        connectionService.run {
            openBrowser(request.content).subscribeOn(Schedulers.io()).observeOn(mainThread()).subscribeBy({
            }, {
            }, {})
        }
    }

    override fun keyHold(command: Command) {
        connectionService.run { keyHold(command) }
    }

    override fun keyRelease(command: Command) {
        connectionService.run { keyRelease(command) }
    }

    /**
     * The listener is stored here and also handed to the service. Each call registers another
     * ConnectionLiveData observer with observeForever, and each observer reports through whatever
     * managerListener is current.
     */
    override fun setManagerListener(listener: ManagerListener) {
        this.managerListener = listener
        connectionService.run {
            setManagerListener(listener)
        }


        val liveData = ConnectionLiveData(context)
        // isConnected!! throws if the live data ever delivers null.
        liveData.observeForever { isConnected ->
            managerListener?.notifyWifiConnecting(isConnected!!)
        }
    }

    override fun postCommand(command: Command) {
        connectionService.run {
            postCommand(command)
        }
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectionService.run {
            postSocketCommand(command)
        }
    }

    /**
     * Not part of ConnectSDK; tears down the service.
     */
    fun onDestroy() {
        connectionService.run {
            onDestroy()
        }
    }

    override fun disconnect(device: Device) {
        // Logged at error level.
        Timber.tag(TAG).e("disconnect started with device: $device")
        connectionService.run {
            // Flutter and the listener are notified only on success; failures are only logged.
            disconnectDevice(device).subscribeOn(Schedulers.io()).observeOn(mainThread())
                .subscribeBy(onError = {
                    Timber.tag("PluginHandler").e(
                        "disconnect error: ${it.message}"
                    )
                }, onSuccess = {
                    Timber.tag(TAG).d("disconnect success: $device")
                    flutterApi.notifyDeviceDisconnected(device)
                    managerListener?.notifyDeviceDisconnected(device)
                })
        }
    }

    override fun initRepository() {
        connectionService.run {
            initAllRepositoryContext(context)
        }
    }

    /**
     * Picks the first DeviceType whose type equals filter.type; if none matches, discovery runs
     * with NONE.
     */
    override fun discover(filter: DeviceFilter) {
        var deviceType = DeviceType.NONE
        val supportDevice = DeviceType.entries.toTypedArray().firstOrNull {
            (it.type == filter.type)
        }
        if (supportDevice != null) {
            deviceType = supportDevice
        }

        connectionService.run {
            // ALL reinitialises every repository before discovering.
            if (deviceType == DeviceType.ALL) {
                initAllRepositoryContext(context)
            }

            // doOnError logs and then passes the error on, so the onError below logs it a second
            // time.
            val discoverDevices = discoverDevices(deviceType, filter.services)
                .subscribeOn(Schedulers.io())
                .observeOn(
                    mainThread()
                )
                .doOnError {
                    Timber.tag(TAG).e(
                        "discoverDevices error: ${it.message} in thread: ${Thread.currentThread().name}"
                    )
                }

            // Each device found goes only to the listener, not to flutterApi.
            discoverDevices.subscribeBy(onError = {
                Timber.tag(TAG).e(
                    "discoverDevices onError: error => $it in thread: ${Thread.currentThread().name}"
                )
            }, onComplete = {
                Timber.tag("PluginHandler").e("discoverDevices onComplete")
            }, onNext = { device ->
                Timber.tag(TAG).d(
                    "discoverDevices onNext with result ${device}"
                )
                managerListener?.notifyDeviceFound(device)
            })
        }
    }

    override fun stopDiscover() {
        connectionService.run { stopDiscover() }
    }

    override fun playMedia(request: PlayMediaRequest) {
        connectionService.run {
            // A null description or icon goes as an empty string; any other required field
            // throws here when null. appName goes through toString, so a null name is passed as
            // the text "null".
            playMedia(
                request.url!!,
                request.mimeType!!,
                request.title!!,
                request.description ?: "",
                request.icon ?: "",
                request.loop!!,
                request.inPlaylist,
                request.appName.toString()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread()).subscribeBy(onError = {
                    Timber.tag(TAG).d(it.message)
                    flutterApi.notifyMediaLoading(MediaResult(false))
                }, onComplete = {
                    flutterApi.notifyMediaLoading(MediaResult(true))
                }, onNext = {
                    managerListener?.notifyFireTVRemoteInstall(it.first as Boolean)
                })
        }
    }

    override fun playMedia(mediaRoku: MediaRoku) {
        // The Roku overload forwards without subscribing, so any returned stream is not observed
        // here.
        connectionService.run { playMedia(mediaRoku) }
    }

    /**
     * Each emitted batch may mix Channel objects and Strings; items of any other type are skipped.
     */
    override fun listApp() {
        Timber.tag(TAG).d(
            "List app start"
        )

        connectionService.run {
            this.listChannel().subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribeBy(onError = {
                    Timber.tag("PluginHandler").e(it.message)
                }, onComplete = {
                }, onNext = { channels ->
                    for (item in channels) {
                        Timber.tag("PluginHandler").i("app found: %s", item)
                        // A Channel is converted once for each receiver, and continue skips the
                        // String parsing below.
                        if (item is Channel) {
                            flutterApi.notifyAppFound(item.toTVApp())
                            managerListener?.notifyChannelFound(item.toTVApp())
                            continue
                        }
                        if (item is String) {
                            // the id follows the first "=", the name follows the last "."
                            val idStart = item.indexOf("=")
                            val nameStart = item.lastIndexOf(".")
                            // For "app=org.demo.Player", indexOf gives 3 so id is
                            // "org.demo.Player", and lastIndexOf gives 12 so name is "Player".
                            // With no "=" or ".", the index is -1 and the whole string is used.
                            val id = item.substring(idStart + 1)
                            val name = item.substring(nameStart + 1)
                            // Parsed apps get an empty third field.
                            val app = TVApp(id, name, "")
                            flutterApi.notifyAppFound(app)
                            managerListener?.notifyChannelFound(app)
                        }
                    }
                })
        }
    }

    override fun openApp(device: Device, app: TVApp) {
        connectionService.run {
            // Apps with an appType open through the device-specific openChannel; others use the
            // id-only overload.
            if (app.appType != null) {
                openChannel(device, app.id).subscribeOn(Schedulers.io())
                    .observeOn(mainThread())
                    .subscribeBy({

                    }, {

                    }, {

                    })
            } else {
                openChannel(app.id).subscribeOn(Schedulers.io())
                    .observeOn(mainThread())
                    .subscribeBy({

                    }, {

                    }, {

                    })
            }
        }
    }

    /**
     * Returns the service's Completable without subscribing; the caller must subscribe, and the
     * result may be null.
     */
    fun displayImage(url: String, mineType: String): Completable? {
        return connectionService.displayImage(url, mineType)
    }

    fun stopBroadcast() {
        connectionService.stopBroadcast()
    }

    override fun sendFrameData(frame: FrameInfo) {
        // Sends {"type":"iframe","url":...} as a string. org.json removes a key put with a null
        // value, so a null frameUrl sends only the type.
        val output = JSONObject()
        output.put("type", "iframe")
        output.put("url", frame.frameUrl)
        connectionService.sendData(output.toString())
    }

    override fun sendPairKey(request: PairKeyRequest) {
        // Logged at error level; the key is passed to the service unchanged.
        Timber.tag(TAG).e("send request key start")
        val key = request.key
        connectionService.sendPairKey(key)
    }

    private fun setCastServiceID(value: String) {
        // Sets the application ID through a static call on CastService.
        CastService.setApplicationID(value)
    }

    fun isSupportBrowser(deviceType: String): Boolean {
        return connectionService.isSupportBrowser(deviceType)
    }

    companion object {
        /**
         * Some log lines above use the tag "PluginHandler" instead of this one.
         */
        private const val TAG = "ConnectSdkImp"
    }
}
