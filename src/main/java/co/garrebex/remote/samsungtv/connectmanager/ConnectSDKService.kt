/*
 * Wraps a ConnectSDK instance behind ConnectSDKApi and turns its listener callbacks into state
 * flows that callers can observe. The init block registers one ManagerListener. Its callbacks
 * write the discovered devices, the connected device, the pairing code length, the app list, the
 * volume, and the seek and play state into private MutableStateFlows, and the public getters
 * expose these read-only. Outbound calls such as discover, connect, commands and casting go to
 * connectSDK, and each cast method builds a PlayMediaRequest. clearDataConnect resets the
 * connection state, both on a disconnect callback and on disconnectDevice.
 */
package co.garrebex.remote.samsungtv.connectmanager

import android.net.Uri
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Community.DeviceFilter
import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.community.Community.VolumeInfo
import co.garrebex.fluttv.community.Community.VolumeRequest
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ConnectSDKService(
    private val connectSDK: ConnectSDK
) : ConnectSDKApi {
    /**
     * This is set only by connectionError and is null until then, so any error raised before that
     * call is dropped.
     */
    private var _connectionError: ((String) -> Unit)? = null
    /**
     * Devices are kept unique by address in notifyDeviceFound, and nothing here clears the list,
     * so entries survive a disconnect.
     */
    private val _deviceFound = MutableStateFlow<List<Device>>(mutableListOf())
    private val _deviceConnected = MutableStateFlow<Device?>(null)
    /**
     * Holds the pair code length the device asked for, where 0 means no pairing is pending;
     * connectDevice, clearVerifyCode, clearDataConnect and a failed code reset it to 0.
     */
    private val _paidCode = MutableStateFlow(0)
    private val _channel = MutableStateFlow<List<TVApp>>(mutableListOf())
    private val _mediaSeeking = MutableStateFlow<SeekingInfo?>(null)
    private val _mediaPlayState = MutableStateFlow<StateInfo?>(null)
    /**
     * Starts as true until the first notifyWifiConnecting callback.
     */
    private val _isWifiConnecting = MutableStateFlow<Boolean>(true)
    private val _volumeInfo = MutableStateFlow<VolumeInfo?>(null)
    private val _isAllow = MutableStateFlow<Device?>(null)
    /**
     * Starts as true until the first notifyIsTV callback.
     */
    private val _isTV = MutableStateFlow<Boolean>(true)

    init {
        connectSDK.setManagerListener(object : ManagerListener {
            override fun notifyDeviceConnected(deviceArg: Device) {
                // Any type other than Samsung becomes the connected device here, while Samsung
                // waits for notifyAllowConnect. The app list is emptied before listApp so the new
                // notifyChannelFound results are not added to the previous device's apps.
                if (deviceArg.deviceType != DeviceType.SAMSUNG) {
                    _deviceConnected.update { deviceArg }
                    _channel.update {
                        mutableListOf()
                    }
                    connectSDK.listApp()
                    Timber.tag(TAG).d(deviceArg.toString())
                }
            }

            override fun notifyDeviceDisconnected(deviceArg: Device?) {
                clearDataConnect()
            }

            override fun notifyPairRequire(pairCodeLength: Int) {
                _paidCode.update { pairCodeLength }
            }

            // _isAllow is set for every device type, but only a Samsung device also becomes the
            // connected device and has its apps listed.
            override fun notifyAllowConnect(device: Device) {
                if (device.deviceType == DeviceType.SAMSUNG) {
                    _deviceConnected.update { device }
                    _channel.update {
                        mutableListOf()
                    }
                    connectSDK.listApp()
                }
                _isAllow.update { device }
            }

            override fun notifyError(message: String?) {
                // Because errors go through notifyConnectionFailed, they reach the caller only
                // while a pair code is pending.
                notifyConnectionFailed(message)
            }

            override fun notifyFireTVRemoteInstall(isInstalled: Boolean) {
            }

            override fun notifyDeviceFound(deviceArg: Device) {
                // A device whose address is already in the list is ignored, so a TV reported twice
                // appears once.
                if (_deviceFound.value.any { device -> device.address == deviceArg.address }) {
                    return
                }
                // The list is copied into a new one. StateFlow skips values equal to the current
                // one, so changing the old list in place would not emit.
                _deviceFound.update { oldList ->
                    val newList = _deviceFound.value.toMutableList()
                    newList.add(deviceArg)
                    newList
                }
                Timber.tag(TAG).d(deviceArg.toString())
            }

            override fun notifyChannelFound(channel: TVApp) {
                Timber.tag(TAG).d(channel.toString())
                // The list is copied for the same reason, and apps build up until the next connect
                // or clearDataConnect empties it.
                _channel.update { oldList ->
                    val newList = oldList.toMutableList()
                    newList.add(channel)
                    newList
                }
            }

            override fun notifyVolumeState(infoArg: VolumeInfo) {
                Timber.tag(TAG).d(infoArg.toString())
                _volumeInfo.update {
                    infoArg
                }
            }

            override fun notifyMediaSeeking(infoArg: SeekingInfo) {
                _mediaSeeking.update { infoArg }
            }

            override fun notifyMediaPlayState(infoArg: StateInfo) {
                // The old state is read before the update so the log can show the change from the
                // old state to the new one.
                val currentState = _mediaPlayState.value
                Timber.tag(TAG).d("%s -> %s", Objects.toString(currentState), infoArg)
                _mediaPlayState.update {
                    infoArg
                }
            }

            override fun notifyConnectionFailed(message: String?) {
                // The callback fires only for a non-blank message while a code length above 0 is
                // pending. For example, with _paidCode at 4 and message "timeout", the caller gets
                // the fixed text and _paidCode drops to 0, which ends the pairing prompt. With
                // _paidCode at 0, nothing happens.
                message?.let { message ->
                    if (message.isNotBlank() && _paidCode.value.toInt() > 0) {
                        _connectionError?.invoke("Enter the wrong code.")
                        _paidCode.update { 0 }
                    }
                }
            }

            override fun notifyRemoteTV(ipAddress: String) {
                Timber.tag(TAG).d("Remote  address: $ipAddress")
            }

            override fun notifyWifiConnecting(isConnecting: Boolean) {
                _isWifiConnecting.update { isConnecting }
            }

            override fun notifyIsTV(isTV: Boolean) {
                _isTV.update { isTV }
            }

            override fun reconnect() {
            }
        })
    }

    private fun clearDataConnect() {
        // connectSDK is told to disconnect while the device is still known. Setting it to null
        // first would leave nothing to disconnect. Volume, seek, play state and the found devices
        // keep their values.
        _deviceConnected.value?.let { device ->
            connectSDK.disconnect(device)
        }
        _deviceConnected.update {
            null
        }
        _paidCode.update { 0 }
        _channel.update { emptyList() }
        _isAllow.update {
            null
        }
        Timber.tag(TAG).d("clearDataConnect")
    }

    /**
     * Only the play state is reset, and the last seek info stays in _mediaSeeking.
     */
    private fun clearMediaState() {
        _mediaPlayState.update {
            null
        }
    }

    override fun discover() {
        // Discovers every device type and passes a single mapping from the DLNA service to the
        // SSDP discovery provider.
        val filter = DeviceFilter(
            DeviceType.ALL.type,
            mapOf("DLNAService" to "SSDPDiscoveryProvider"))
        connectSDK.discover(filter)
    }

    override fun stopDiscover() {
        connectSDK.stopDiscover()
    }

    override fun deviceConnected(): Flow<Device?> = _deviceConnected.asStateFlow()
    override fun getDeviceFound(): Flow<List<Device>> = _deviceFound.asStateFlow()
    override fun getChannel(): Flow<List<TVApp>> = _channel.asStateFlow()

    override fun setSeek(request: SeekingInfo, onError: () -> Unit) {
        // Seeking is sent only for the five listed types. Any other type, or no connected device,
        // calls onError instead.
        if (_deviceConnected.value?.deviceType == DeviceType.LG ||
            _deviceConnected.value?.deviceType == DeviceType.FIRETV ||
            _deviceConnected.value?.deviceType == DeviceType.VIZIO ||
            _deviceConnected.value?.deviceType == DeviceType.SAMSUNG ||
            _deviceConnected.value?.deviceType == DeviceType.CHROMECAST
        ) {
            connectSDK.seek(request)
            return
        }
        onError.invoke()
    }

    override fun mediaSeeking(): Flow<SeekingInfo?> = _mediaSeeking.asStateFlow()
    override fun mediaPlayState(): Flow<StateInfo?> = _mediaPlayState.asStateFlow()
    override fun wifiConnecting(): Flow<Boolean> = _isWifiConnecting.asStateFlow()
    override fun volumeInfo(): Flow<VolumeInfo?> = _volumeInfo.asStateFlow()
    override fun isAllowConnect(): Flow<Device?> = _isAllow.asStateFlow()
    override fun isTV(): Flow<Boolean> = _isTV.asStateFlow()
    override fun allowConnect(allowConnect: (Device?) -> Unit) {
    }

    override fun pairRequire(): Flow<Int> {
        return _paidCode.asStateFlow()
    }

    override fun sendPaidCode(verifyCode: String) {
        connectSDK.sendPairKey(Community.PairKeyRequest(verifyCode))
    }

    override fun clearVerifyCode() {
        _paidCode.update { 0 }
    }

    /**
     * An empty message goes to the error callback and the pair code is reset, so error or pairing
     * state from an earlier attempt does not carry over.
     */
    override fun connectDevice(device: Device) {
        _connectionError?.invoke("")
        _paidCode.update { 0 }
        connectSDK.connect(device)
    }

    override fun openApp(device: Device, app: TVApp) {
        connectSDK.openApp(device, app)
    }

    override fun postCommand(command: Command) {
        connectSDK.postCommand(command)
    }

    override fun disconnectDevice() {
        clearDataConnect()
    }

    override fun connectionError(onError: (String) -> Unit) {
        _connectionError = onError
    }

    override fun setVolume(volumeRequest: VolumeRequest) {
        connectSDK.setVolume(volumeRequest)
    }

    override fun powerOff() {
        connectSDK.postCommandSocket(SocketCommand.KEY_POWER)
    }

    override fun closeMedia() {
        connectSDK.closeMedia()
    }

    override fun playPauseMedia(isPlay: Boolean) {
        // A true isPlay sends the pause key and a false one sends play, so the flag gives the
        // current state and the call toggles it.
        if (isPlay) {
            connectSDK.postCommandSocket(SocketCommand.KEY_PAUSE)
        } else {
            connectSDK.postCommandSocket(SocketCommand.KEY_PLAY)
        }
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDK.sendText(request)
    }

    override fun castPhoto(
        name: String,
        extMineType: String?,
        contentUri: Uri?,
        url: String,
    ) {
        val request = Community.PlayMediaRequest()
        request.url = url
        request.title = name
        request.description = ""
        request.icon = ""
        request.loop = false
        request.inPlaylist = false
        request.mimeType =
            if (extMineType?.isNotBlank() == true) "image/$extMineType" else "image/*"
        connectSDK.playMedia(request)
    }

    override fun castVideoLocal(
        name: String,
        extMineType: String?,
        contentUri: Uri,
        url: String,
    ) {
        clearMediaState()
        val request = Community.PlayMediaRequest()
        request.url = url
        // The title is always "Video watch", whatever name is passed.
        request.title = "Video watch"
        request.description = ""
        request.icon = ""
        request.loop = false
        request.inPlaylist = false
        request.mimeType =
            if (extMineType?.isNotBlank() == true) "video/$extMineType" else "video/*"
        connectSDK.playMedia(request)
    }

    override fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    ) {
        clearMediaState()
        val request = Community.PlayMediaRequest()
        request.url = url
        request.title = name
        request.description = artist
        request.icon = thumbnail
        request.loop = false
        request.inPlaylist = false
        request.mimeType =
            if (extMineType?.isNotBlank() == true) "audio/$extMineType" else MediaType.AUDIO.type
        connectSDK.playMedia(request)
    }

    override fun castVideoUrl(videoInfo: VideoInfo?) {
        clearMediaState()
        println("QQQQQ castVideoUrl $videoInfo")
        val request = Community.PlayMediaRequest()
        // With a null videoInfo, every field set from it is null. The description falls back to
        // the author when it has no description.
        request.url = videoInfo?.url
        request.title = videoInfo?.title
        request.description = videoInfo?.description ?: videoInfo?.author
        request.icon = videoInfo?.thumbnail
        request.loop = false
        request.inPlaylist = false
        request.mimeType = "video/*"
        connectSDK.playMedia(request)
    }

    override fun castIPTV(iptv: IPTV) {
        clearMediaState()
        Timber.tag(TAG).d(iptv.toString())
        val request = Community.PlayMediaRequest()
        request.url = iptv.url
        request.title = iptv.title
        // The channel title is used as both the title and the description.
        request.description = iptv.title
        request.icon = iptv.tvgLogo
        request.loop = false
        request.inPlaylist = false
        request.mimeType = "video/*"
        connectSDK.playMedia(request)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDK.postCommandSocket(command)
    }

    companion object {
        private const val TAG = "ConnectSDKService"
    }
}
