/*
 * Forwards every ConnectSDKRepository call to the injected ConnectSDKApi and adds no logic of its
 * own. Methods that return a Flow hand back the api's flow unchanged, so discovered devices,
 * connection, pairing, media state and volume reach collectors directly from the api. Command
 * methods pass their arguments straight through, and callbacks are handed on to the api rather
 * than invoked here. The one naming difference is that deviceFound calls getDeviceFound.
 */
package co.garrebex.remote.samsungtv.data.repository

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state beyond the api reference, so its behaviour is entirely that of the ConnectSDKApi
 * passed in.
 */
class ConnectSDKRepositoryImp(
    private val connectSDKApi: ConnectSDKApi
) : ConnectSDKRepository {

    /**
     * The api's flow is returned as is, so a null Device emission reaches collectors unchanged.
     */
    override fun isAllowConnect(): Flow<Device?> {
        return connectSDKApi.isAllowConnect()
    }

    /**
     * The callback is only passed on; the api decides when it runs and with which Device, possibly
     * null.
     */
    override fun allowConnect(allowConnect: (Device?) -> Unit) {
        connectSDKApi.allowConnect(allowConnect)
    }

    override fun pairRequire(): Flow<Int> {
        return connectSDKApi.pairRequire()
    }

    override fun wifiConnecting(): Flow<Boolean> {
        return connectSDKApi.wifiConnecting()
    }


    override fun getChannel(): Flow<List<Community.TVApp>> {
        return connectSDKApi.getChannel()
    }

    override fun openApp(device: Device, app: Community.TVApp) {
        connectSDKApi.openApp(device, app)
    }

    /**
     * This is the only method whose api call has a different name.
     */
    override fun deviceFound(): Flow<List<Device>> {
        return connectSDKApi.getDeviceFound()
    }

    override fun discover() {
        connectSDKApi.discover()
    }

    override fun stopDiscover() {
        connectSDKApi.stopDiscover()
    }

    override fun connectDevice(device: Device) {
        connectSDKApi.connectDevice(device)
    }

    override fun deviceConnected(): Flow<Device?> {
        return connectSDKApi.deviceConnected()
    }

    override fun disconnectDevice() {
        connectSDKApi.disconnectDevice()
    }

    override fun powerOff() {
        connectSDKApi.powerOff()
    }

    /**
     * A null VideoInfo is forwarded as well, and any handling of it happens in the api.
     */
    override fun castVideoUrl(app: VideoInfo?) {
        connectSDKApi.castVideoUrl(app)
    }

    override fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String) {
        connectSDKApi.castVideoLocal(name, extMineType, contentUri, url)
    }

    override fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    ) {
        connectSDKApi.castAudioLocal(name, extMineType, thumbnail, artist, contentUri, url)
    }

    override fun castIPTV(iptv: IPTV) {
        connectSDKApi.castIPTV(iptv)
    }

    /**
     * Here contentUri is nullable, while castVideoLocal and castAudioLocal require a Uri.
     */
    override fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String) {
        connectSDKApi.castPhoto(name, extMineType, contentUri, url)
    }

    override fun closeMedia() {
        connectSDKApi.closeMedia()
    }

    override fun playPauseMedia(isPlay: Boolean) {
        connectSDKApi.playPauseMedia(isPlay)
    }

    override fun mediaPlayState(): Flow<Community.StateInfo?> {
        return connectSDKApi.mediaPlayState()
    }

    override fun mediaSeeking(): Flow<Community.SeekingInfo?> {
        return connectSDKApi.mediaSeeking()
    }

    /**
     * onError is forwarded rather than called, so this class never reports a seek failure itself.
     */
    override fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) {
        connectSDKApi.setSeek(request, onError)
    }

    override fun volumeInfo(): Flow<Community.VolumeInfo?> {
        return connectSDKApi.volumeInfo()
    }

    override fun setVolume(volumeRequest: Community.VolumeRequest) {
        connectSDKApi.setVolume(volumeRequest)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDKApi.postCommandSocket(command)
    }

    override fun postCommand(command: Command) {
        connectSDKApi.postCommand(command)
    }

    /**
     * verifyCode is sent without any check, so empty or malformed input reaches the api as is.
     */
    override fun sendPaidCode(verifyCode: String) {
        connectSDKApi.sendPaidCode(verifyCode)
    }

    override fun clearVerifyCode() {
        connectSDKApi.clearVerifyCode()
    }

    /**
     * Each call forwards a new listener, and nothing here removes an earlier one.
     */
    override fun connectionError(onError: (String) -> Unit) {
        connectSDKApi.connectionError(onError)
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDKApi.sendText(request)
    }

    override fun isTV(): Flow<Boolean> {
        return connectSDKApi.isTV()
    }
}
