/*
 * Gives the screens one object for every TV operation by passing each call straight to the
 * ConnectSDKRepository it is built with. Nothing is cached, checked or moved to another thread
 * here, so every rule about call order or threads belongs to the repository. Each flow returned is
 * the very object the repository returns.
 */
package co.garrebex.remote.samsungtv.domain.usecase

import android.net.Uri
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository
import kotlinx.coroutines.flow.Flow

/** What the screens ask of the TV, answered by the repository. */
class ConnectSDKUseCase(private val connectSDKRepository: ConnectSDKRepository) {
    /**
     * discover and stopDiscover are plain forwards: nothing here stops a search that was never
     * started, or prevents starting one twice; those cases fall to the repository.
     */
    fun discover() = connectSDKRepository.discover()
    fun stopDiscover() = connectSDKRepository.stopDiscover()
    /**
     * Only this getter carries a different name; it returns the repository's deviceFound().
     */
    fun getDeviceFound(): Flow<List<Device>> = connectSDKRepository.deviceFound()
    fun wifiConnecting(): Flow<Boolean> = connectSDKRepository.wifiConnecting()
    fun connectDevice(device: Device) = connectSDKRepository.connectDevice(device)
    fun disconnectDevice() = connectSDKRepository.disconnectDevice()
    fun deviceConnected(): Flow<Device?> = connectSDKRepository.deviceConnected()
    fun isAllowConnect(): Flow<Device?> = connectSDKRepository.isAllowConnect()
    /**
     * The callback is handed on as is, so it runs on whatever thread the repository calls it from.
     */
    fun allowConnect(allowConnect: (Device?) -> Unit) = connectSDKRepository.allowConnect(allowConnect)
    fun connectionError(onError: (String) -> Unit) = connectSDKRepository.connectionError(onError)
    fun pairRequire(): Flow<Int> = connectSDKRepository.pairRequire()
    /**
     * The code string is passed on without trimming or validation.
     */
    fun sendPaidCode(verifyCode: String) = connectSDKRepository.sendPaidCode(verifyCode)
    fun clearVerifyCode() = connectSDKRepository.clearVerifyCode()
    fun isTV(): Flow<Boolean> = connectSDKRepository.isTV()
    fun getChannel(): Flow<List<Community.TVApp>> = connectSDKRepository.getChannel()
    fun openApp(device: Device, app: Community.TVApp) = connectSDKRepository.openApp(device, app)
    fun postCommandSocket(command: SocketCommand) = connectSDKRepository.postCommandSocket(command)
    fun sendText(request: Community.SendTextRequest) = connectSDKRepository.sendText(request)
    fun powerOff() = connectSDKRepository.powerOff()
    fun volumeInfo(): Flow<Community.VolumeInfo?> = connectSDKRepository.volumeInfo()
    fun setVolume(volumeRequest: Community.VolumeRequest) = connectSDKRepository.setVolume(volumeRequest)
    /**
     * castPhoto alone accepts a null contentUri, matching the repository signature.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String) =
        connectSDKRepository.castPhoto(name, extMineType, contentUri, url)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String) =
        connectSDKRepository.castVideoLocal(name, extMineType, contentUri, url)
    fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    ) = connectSDKRepository.castAudioLocal(name, extMineType, thumbnail, artist, contentUri, url)
    /**
     * The parameter is named videoInfo here but app in the repository; a null value is passed
     * through.
     */
    fun castVideoUrl(videoInfo: VideoInfo?) = connectSDKRepository.castVideoUrl(videoInfo)
    fun castIPTV(iptv: IPTV) = connectSDKRepository.castIPTV(iptv)
    fun closeMedia() = connectSDKRepository.closeMedia()
    fun playPauseMedia(isPlay: Boolean) = connectSDKRepository.playPauseMedia(isPlay)
    fun mediaPlayState(): Flow<Community.StateInfo?> = connectSDKRepository.mediaPlayState()
    fun mediaSeeking(): Flow<Community.SeekingInfo?> = connectSDKRepository.mediaSeeking()
    /**
     * onError is passed through untouched, and the result is whatever the repository's setSeek
     * returns.
     */
    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) =
        connectSDKRepository.setSeek(request, onError)
}
