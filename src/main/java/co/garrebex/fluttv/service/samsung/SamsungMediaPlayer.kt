/*
 * Connects to a TV service at a given IP address through the multiscreen library, then plays
 * video, audio or images on it and sends playback commands. playContent waits for a connection,
 * builds a VideoPlayer, AudioPlayer or PhotoPlayer from the MIME type prefix, stores it in player
 * and sends the content URI with metadata. The service, player and retry fields are shared by all
 * calls. The listener and control methods do nothing until playContent has stored a player, and
 * the listener methods act only when that player is of the matching kind. Control commands go out
 * as strings on the shared Player.channel, not through the player instance.
 */
package co.garrebex.fluttv.service.samsung

import android.net.Uri
import android.util.Log
import com.samsung.multiscreen.AudioPlayer
import com.samsung.multiscreen.AudioPlayer.OnAudioPlayerListener
import com.samsung.multiscreen.Error
import com.samsung.multiscreen.ErrorCode
import com.samsung.multiscreen.PhotoPlayer
import com.samsung.multiscreen.PhotoPlayer.OnPhotoPlayerListener
import com.samsung.multiscreen.Player
import com.samsung.multiscreen.PlayerRegistration
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Service
import com.samsung.multiscreen.VideoPlayer
import com.samsung.multiscreen.VideoPlayer.OnVideoPlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

class SamsungMediaPlayer {
    /**
     * Set when a connection succeeds and cleared by removeService. While it is non-null,
     * createService does not connect; playContent dereferences it with !! after connecting.
     */
    private var service: Service? = null

    private val scope = CoroutineScope(Dispatchers.IO)
    private var connectedIPAddress: String? = null

    /**
     * The player most recently built by playContent; it is replaced on every video, audio or image
     * request.
     */
    private var player: Player? = null

    /**
     * Failed attempts counted across the whole retry chain. It is reset to zero on success and by
     * createService.
     */
    private var retry = 0
    private val maxRetry = 3

    /**
     * Asks for the service once and, on error, relaunches itself until retry reaches maxRetry.
     * Starting from retry 0, that is one first attempt plus three retries, each retry 1000 ms
     * later and each attempt timing out after 2000 ms, before onFailed runs. Exactly one of
     * onSuccess or onFailed ends the chain.
     */
    private suspend fun connectService(ipAddress: String, isRetry: Boolean = false, onSuccess: () -> Unit, onFailed: () -> Unit) {
        if (isRetry) {
            delay(1000)
        }

        this.getSamsungService(ipAddress, object : Result<Service?> {
            override fun onError(err: Error) {
                Log.e("SamsungMediaPlayer", "getSamsungService error: $err")

                if (retry < maxRetry) {
                    retry += 1
                    // onError is a plain callback, so the suspending retry with its delay has to
                    // be started in a new coroutine.
                    scope.launch {
                        connectService(ipAddress, true, onSuccess, onFailed)
                    }
                } else {
                    onFailed()
                }
            }

            override fun onSuccess(connected: Service?) {
                Log.d("SamsungMediaPlayer", "getSamsungService onSuccess: $connected")
                connectedIPAddress = ipAddress
                service = connected
                retry = 0
                onSuccess()
            }
        })
    }

    /**
     * Puts the address into a fixed HTTP base URL with port 8001 and the /api/v2/ path.
     */
    private fun formatApiSamsung(ipAddress: String): String = "http://$ipAddress:8001/api/v2/"

    private fun getSamsungService(ipAddress: String, result: Result<Service?>) {
        // The timeout is two seconds converted to 2000 ms and passed to getByURI as an Int.
        val timeout = TimeUnit.SECONDS.toMillis(2).toInt()

        Service.getByURI(
            Uri.parse(formatApiSamsung(ipAddress)),
            timeout,
            result
        )
    }

    /**
     * Turns the callback chain into a suspension that resumes true on connection and false once
     * retries run out.
     */
    private suspend fun waitForServiceConnected(ipAddress: String): Boolean = suspendCancellableCoroutine { continuation ->
        scope.launch {
            connectService(ipAddress, false, onSuccess = {
                continuation.resume(true)
            }, onFailed = {
                continuation.resume(false)
            })
        }
    }

    /**
     * Sets the listener and registers the player on the shared channel only when the current
     * player is an AudioPlayer; otherwise it only logs.
     */
    fun addAudioListener(listener: OnAudioPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", this.player)
        if (this.player != null && this.player is AudioPlayer) {
            Timber.tag("SamsungMediaPlayer").d("%s", player)

            (this.player as AudioPlayer).playerListener = listener

            Player.channel.addListener(PlayerRegistration((this.player as AudioPlayer), 0))
        }
    }

    fun addPhotoListener(listener: OnPhotoPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", this.player)
        if (this.player != null && this.player is PhotoPlayer) {
            Timber.tag("SamsungMediaPlayer").d("%s", player)

            (this.player as PhotoPlayer).playerListener = listener

            Player.channel.addListener(PlayerRegistration((this.player as PhotoPlayer), 1))
        }
    }

    fun addVideoListener(listener: OnVideoPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", this.player)
        if (this.player != null && this.player is VideoPlayer) {
            Timber.tag("SamsungMediaPlayer").d("%s", player)

            (this.player as VideoPlayer).playerListener = listener

            Player.channel.addListener(PlayerRegistration((this.player as VideoPlayer), 2))
        }
    }

    /**
     * Publishes the same "stop" command as stop.
     */
    fun closePlayer() {
        if (this.player != null) {
            Player.channel.publish("stop", "playerControl")
        }
    }

    /**
     * Starts a background connection with no-op callbacks, and only when no service is held.
     */
    fun createService(ipAddress: String) {
        if (this.service == null) {
            this.retry = 0
            scope.launch {
                connectService(ipAddress, false, {}, {})
            }
        }
    }

    /**
     * Dropping the service lets the next createService call connect again.
     */
    fun removeService() {
        this.service = null
    }

    fun pause() {
        if (this.player != null) {
            Player.channel.publish("pause", "playerControl")
        }
    }

    /**
     * Reports through result: onSuccess(false) when the connection fails or the type is
     * unsupported, onError for a bad URI, otherwise whatever the player's playContent reports.
     */
    fun playContent(
        ipAddress: String,
        mimeType: String,
        contentUrl: Uri,
        title: String,
        albumName: String,
        thumbnailUri: Uri,
        result: Result<Boolean?>
    ) {
        Timber.tag("SamsungMediaPlayer").d("%s", player)
        Timber.tag("SamsungMediaPlayer").d("%s", this.service)

        scope.launch {
            // Connects again on every call, even when a service is already held, and suspends
            // until that succeeds or fails.
            val isConnected = waitForServiceConnected(ipAddress)

            if (!isConnected) {
                // A connection failure is reported as a false success, not through onError.
                result.onSuccess(false)
                return@launch
            }

            // The mime type is matched by prefix only. Any other type sets no player and reports
            // false to result.
            if (mimeType.startsWith("video")) {
                // The player is built against the connected service and that service's own URI.
                val demoPlayer = VideoPlayer(this@SamsungMediaPlayer.service!!, Uri.parse(this@SamsungMediaPlayer.service!!.uri), "Video")

                // New players start without a listener, so addVideoListener must be called after
                // playContent to receive events.
                demoPlayer.playerListener = null

                Timber.tag("SamsungMediaPlayer").d("%s", player)

                // Stored before the content is sent, so control and listener calls made from now
                // on act on this player.
                this@SamsungMediaPlayer.player = demoPlayer

                val params = JSONObject()

                // An empty or missing URI is reported and nothing is played
                run {
                    try {
                        // Treats an empty URI string as invalid and leaves the run block without
                        // calling playContent.
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val error: ErrorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")

                            if (result != null) {
                                result.onError(Error.create(error.code, error.name, error.name))
                            }
                            return@run
                        }
                        // Video sends only the content URI; title, album and thumbnail are not
                        // used.
                        params.put("uri", contentUrl)
                    } catch (e: Exception) {
                        val error: ErrorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")

                        if (result != null) {
                            result.onError(Error.create(error.code, error.name, error.name))
                        }
                    }

                    demoPlayer.playContent(params, 2, result)
                }

                Timber.tag("SamsungMediaPlayer").d("%s", player)
            } else if (mimeType.startsWith("audio")) {
                val demoPlayer = AudioPlayer(this@SamsungMediaPlayer.service!!, Uri.parse(this@SamsungMediaPlayer.service!!.uri), "Audio")

                demoPlayer.playerListener = null

                this@SamsungMediaPlayer.player = demoPlayer

                Timber.tag("SamsungMediaPlayer").d("%s", player)

                val params = JSONObject()

                // An empty or missing URI is reported and nothing is played
                run {
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val error: ErrorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")

                            if (result != null) {
                                result.onError(Error.create(error.code, error.name, error.name))
                            }
                            return@run
                        }
                        params.put("uri", contentUrl)
                        // Audio adds title, album name and album art keys next to the URI.
                        if (title != null) params.put("title", title)
                        if (albumName != null) params.put("albumName", albumName)
                        if (thumbnailUri != null) params.put("albumArt", thumbnailUri)
                    } catch (e: Exception) {
                        val error: ErrorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")

                        if (result != null) {
                            result.onError(Error.create(error.code, error.name, error.name))
                        }
                    }

                    demoPlayer.playContent(params, 1, result)
                }

                Timber.tag("SamsungMediaPlayer").d("%s", player)
            } else if (mimeType.startsWith("image")) {
                val demoPlayer = PhotoPlayer(this@SamsungMediaPlayer.service!!, Uri.parse(this@SamsungMediaPlayer.service!!.uri), "Photo")

                demoPlayer.playerListener = null

                Timber.tag("SamsungMediaPlayer").d("%s", player)

                this@SamsungMediaPlayer.player = demoPlayer

                val params = JSONObject()

                // An empty or missing URI is reported and nothing is played
                run {
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val error: ErrorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")

                            if (result != null) {
                                result.onError(Error.create(error.code, error.name, error.name))
                            }
                            return@run
                        }
                        // Images send the URI and title only.
                        params.put("uri", contentUrl)
                        if (title != null) params.put("title", title)
                    } catch (e: Exception) {
                        val error: ErrorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")

                        if (result != null) {
                            result.onError(Error.create(error.code, error.name, error.name))
                        }
                    }

                    demoPlayer.playContent(params, 3, result)
                }

                Timber.tag("SamsungMediaPlayer").d("%s", player)
            } else {
                result.onSuccess(false)
            }
        }
    }

    /**
     * Resuming publishes "play" on the control channel.
     */
    fun resume() {
        if (this.player != null) {
            Player.channel.publish("play", "playerControl")
        }
    }

    /** Moves the playing content to position milliseconds. */
    fun seek(position: Long) {
        if (this.player != null) {
            // The position goes into the command string itself, so a position of 5000 is sent as
            // "seekTo:5000".
            Player.channel.publish("seekTo:$position", "playerControl")
        }
    }

    /**
     * Does nothing when no player has been created.
     */
    fun stop() {
        if (this.player != null) {
            Player.channel.publish("stop", "playerControl")
        }
    }
}
