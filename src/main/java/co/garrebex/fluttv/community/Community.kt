/*
 * Groups the shared data types under one class that serves only as a namespace. ManagerListener
 * carries everything the TV layer reports, the small request classes carry what the app sends, and
 * the result and state classes carry outcomes. Almost every field is nullable with a null default,
 * so a caller sets only what a call needs and a receiver must treat null as absent.
 */
package co.garrebex.fluttv.community

/**
 * The types the SDK facade and the app exchange: requests going to the TV, and the listener and
 * results coming back from it.
 */
class Community {
    /**
     * The app's side of the SDK: every event from the TV layer reaches the app through these calls.
     */
    interface ManagerListener {
        fun notifyDeviceConnected(deviceArg: Device)
        fun notifyDeviceDisconnected(deviceArg: Device?)
        /**
         * TVConnectionService passes 4 here for FIRETV, right after asking that TV to show its
         * PIN.
         */
        fun notifyPairRequire(pairCodeLength: Int)
        /**
         * TVConnectionService wraps this call: when the device matches the TV being connected, the
         * pending connectDevice also succeeds.
         */
        fun notifyAllowConnect(device: Device)
        fun notifyError(message: String?)
        fun notifyFireTVRemoteInstall(isInstalled: Boolean)
        fun notifyDeviceFound(deviceArg: Device)
        fun notifyChannelFound(channel: TVApp)
        fun notifyVolumeState(infoArg: VolumeInfo)
        fun notifyMediaSeeking(infoArg: SeekingInfo)
        fun notifyMediaPlayState(infoArg: StateInfo)
        /**
         * TVConnectionService sends this, rather than notifyError, when a FIRETV rejects the PIN
         * given to sendPairKey.
         */
        fun notifyConnectionFailed(message: String?)
        fun notifyRemoteTV(ipAddress: String)
        fun notifyWifiConnecting(isConnecting: Boolean)
        fun notifyIsTV(isTV: Boolean)
        fun reconnect()
    }

    /**
     * The plugin-channel side of the SDK. No host listens on that channel in this app, so these
     * calls have nowhere to go.
     */
    class Api {
        fun notifyDeviceDisconnected(deviceArg: Device) {}
        fun notifyConnectionFailed(resultArg: ApiResult) {}
        fun notifyMediaLoading(resultArg: MediaResult) {}
        fun notifyAppFound(appArg: TVApp) {}
    }

    data class ApiResult(var success: Boolean? = null)

    data class MediaResult(var success: Boolean? = null)

    data class TVApp(val id: String, val name: String, val iconURL: String, val appType: String? = null)

    data class DeviceFilter(val type: String? = null, val services: Map<String, String>? = null)

    data class SeekingInfo(val totalMilliSeconds: Long? = null, val position: Long? = null)

    data class StateInfo(
        val isPlaying: Boolean? = null,
        val isFinish: Boolean? = null,
        val isError: Boolean? = null
    )

    data class VolumeInfo(val volume: Float? = null)

    /**
     * Requests carry volume as a Double, while VolumeInfo reports it as a Float.
     */
    data class VolumeRequest(val volume: Double? = null)

    data class SendTextRequest(val text: String? = null)

    data class PairKeyRequest(val key: String? = null)

    data class OpenAppRequest(val content: String? = null, val startTime: Double? = null)

    data class FrameInfo(val frameUrl: String? = null)

    /**
     * A plain class with mutable properties rather than a data class: create it, then set the
     * fields one at a time.
     */
    class PlayMediaRequest {
        var url: String? = null
        var mimeType: String? = null
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        var appName: String? = null
        var loop: Boolean? = null
        var inPlaylist: Boolean? = null
    }
}
