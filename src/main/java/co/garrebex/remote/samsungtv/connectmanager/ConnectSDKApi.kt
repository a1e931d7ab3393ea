/*
 * Interface between the screens and the TV connection layer: discovery, pairing, connection,
 * remote commands, volume, playback and casting. Ongoing state comes back as Flows for callers to
 * collect. Errors and connect prompts arrive through callbacks. Commands and requests use the
 * fluttv SDK's own types directly.
 */
package co.garrebex.remote.samsungtv.connectmanager

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.community.Community.VolumeInfo
import co.garrebex.fluttv.community.Community.VolumeRequest
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV
import kotlinx.coroutines.flow.Flow

/** The app's TV control: what ConnectSDKService offers over the fluttv SDK. */
interface ConnectSDKApi {
    fun discover()
    fun stopDiscover()
    fun deviceConnected(): Flow<Device?>
    fun getDeviceFound(): Flow<List<Device>>
    fun getChannel(): Flow<List<TVApp>>
    fun setSeek(request: SeekingInfo, onError: () -> Unit)
    fun mediaSeeking(): Flow<SeekingInfo?>
    fun mediaPlayState(): Flow<StateInfo?>
    fun wifiConnecting(): Flow<Boolean>
    fun volumeInfo(): Flow<VolumeInfo?>
    fun isAllowConnect(): Flow<Device?>
    fun isTV(): Flow<Boolean>
    /**
     * Takes a callback rather than returning a value or a Flow.
     */
    fun allowConnect(allowConnect: (Device?) -> Unit)
    fun pairRequire(): Flow<Int>
    fun sendPaidCode(verifyCode: String)
    fun clearVerifyCode()
    fun connectDevice(device: Device)
    fun openApp(device: Device, app: TVApp)
    fun postCommand(command: Command)
    fun disconnectDevice()
    /**
     * Errors reach the caller as text through the callback.
     */
    fun connectionError(onError: (String) -> Unit)
    fun setVolume(volumeRequest: VolumeRequest)
    fun powerOff()
    fun closeMedia()
    fun playPauseMedia(isPlay: Boolean)
    fun sendText(request: Community.SendTextRequest)
    /**
     * Only castPhoto takes a nullable contentUri; the local video and audio casts require one.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)
    fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    )
    /**
     * Accepts a null VideoInfo.
     */
    fun castVideoUrl(videoInfo: VideoInfo?)
    fun castIPTV(iptv: IPTV)
    /**
     * Takes a SocketCommand, a type separate from postCommand's Command.
     */
    fun postCommandSocket(command: SocketCommand)
}
