/*
 * Declares every operation the app can ask of the TV layer. connect returns an ApiResult directly,
 * while the other calls return nothing. Their outcomes come back, if at all, as calls on the
 * ManagerListener passed to setManagerListener. Requests and results use the types nested in
 * Community, and TVs are described by Device.
 */
package co.garrebex.fluttv

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community.ApiResult
import co.garrebex.fluttv.community.Community.DeviceFilter
import co.garrebex.fluttv.community.Community.FrameInfo
import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.OpenAppRequest
import co.garrebex.fluttv.community.Community.PairKeyRequest
import co.garrebex.fluttv.community.Community.PlayMediaRequest
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.SendTextRequest
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.community.Community.VolumeRequest
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.roku.data.MediaRoku

/** The TV layer as the app sees it: find, connect, pair and control a TV. */
interface ConnectSDK {
    /**
     * isUniversal defaults to null, so callers may leave it out.
     */
    fun connect(device: Device, isUniversal: Boolean? = null): ApiResult
    fun sendText(request: SendTextRequest)
    fun setVolume(request: VolumeRequest)
    fun playPauseMedia()
    fun closeMedia()
    fun seek(request: SeekingInfo)
    fun connectBroadcast(request: OpenAppRequest)
    fun openNetflix(request: OpenAppRequest)
    fun openHulu(request: OpenAppRequest)
    fun openYoutube(request: OpenAppRequest)
    fun openBrowser(request: OpenAppRequest)
    fun keyHold(command: Command)
    fun keyRelease(command: Command)
    fun setManagerListener(listener: ManagerListener)
    /**
     * There are two ways to send a key: postCommand takes the brand-neutral Command, while
     * postCommandSocket takes a SocketCommand, whose name is the key code and which may also carry
     * a Command.
     */
    fun postCommand(command: Command)
    fun postCommandSocket(command: SocketCommand)
    fun disconnect(device: Device)
    fun initRepository()
    fun discover(filter: DeviceFilter)
    fun stopDiscover()
    fun playMedia(request: PlayMediaRequest)
    /**
     * This overload takes a ready MediaRoku instead of a generic PlayMediaRequest.
     */
    fun playMedia(mediaRoku: MediaRoku)
    fun listApp()
    fun openApp(device: Device, app: TVApp)
    fun sendFrameData(frame: FrameInfo)
    fun sendPairKey(request: PairKeyRequest)
}
