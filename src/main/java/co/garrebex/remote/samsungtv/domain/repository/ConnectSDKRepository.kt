/*
 * Declares the TV operations as two kinds: Flow-returning queries that screens collect for
 * devices, pairing, connection, playback, volume and TV apps, and commands that return Unit.
 * Because commands return nothing, their outcome reaches callers only through those flows or a
 * callback parameter such as onError or allowConnect.
 */
package co.garrebex.remote.samsungtv.domain.repository

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV
import kotlinx.coroutines.flow.Flow

/** The TV as the domain layer sees it; ConnectSDKRepositoryImp serves it from ConnectSDKApi. */
interface ConnectSDKRepository {
    fun isAllowConnect(): Flow<Device?>
    fun allowConnect(allowConnect: (Device?) -> Unit)
    fun pairRequire(): Flow<Int>
    fun wifiConnecting(): Flow<Boolean>
    fun getChannel(): Flow<List<Community.TVApp>>
    fun openApp(device: Device, app: Community.TVApp)
    fun deviceFound(): Flow<List<Device>>
    fun discover()
    fun stopDiscover()
    fun connectDevice(device: Device)
    fun deviceConnected(): Flow<Device?>
    fun disconnectDevice()
    fun powerOff()
    fun castVideoUrl(app: VideoInfo?)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)
    fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    )
    fun castIPTV(iptv: IPTV)
    /**
     * contentUri is nullable only in castPhoto; the video and audio casts always take a Uri along
     * with url.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)
    fun closeMedia()
    fun playPauseMedia(isPlay: Boolean)
    fun mediaPlayState(): Flow<Community.StateInfo?>
    fun mediaSeeking(): Flow<Community.SeekingInfo?>
    /**
     * setSeek is the only playback call with an error callback, and that callback carries no
     * detail.
     */
    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit)
    fun volumeInfo(): Flow<Community.VolumeInfo?>
    fun setVolume(volumeRequest: Community.VolumeRequest)
    /**
     * postCommandSocket takes a SocketCommand such as RemoteKey.socketCmd, while postCommand takes
     * the separate Command type.
     */
    fun postCommandSocket(command: SocketCommand)
    fun postCommand(command: Command)
    fun sendPaidCode(verifyCode: String)
    fun clearVerifyCode()
    fun connectionError(onError: (String) -> Unit)
    fun sendText(request: Community.SendTextRequest)
    fun isTV(): Flow<Boolean>
}
