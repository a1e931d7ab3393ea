/*
 * Controls a networked media device over two channels: HTTP calls through ApiRukoService on port
 * 8060 for device info, player state, app launch and input, and a WebSocket session for key
 * presses, cast commands and state notifications. initAddress must run first, because it stores
 * the address, configures the HTTP service, checks whether the device is a TV and opens the
 * socket. The socket answers the device's authenticate notify with a challenge response and an
 * event subscription, then forwards media-player state changes to the registered listener. A
 * "buffer" notification starts getPlayState, a once-a-second HTTP poll that reports seek position,
 * play, pause, finish or error through jobMedia, the scope that cast, stopMedia and disconnect
 * cancel.
 */
package co.garrebex.fluttv.service.roku

import android.util.Base64
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.roku.data.AuthenticationCode
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.fluttv.service.roku.network.ApiRukoService
import com.google.gson.Gson
import java.io.StringReader
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber

/**
 * Callers use the shared companion instance, so the listener, socket, request counter and auth
 * flag are shared by every caller, and they are changed from OkHttp's socket thread and from IO
 * coroutines.
 */
class RokuSocket {

    /**
     * Holds the scope of the polling loop. Cancelling a scope ends it for good, so getPlayState
     * builds a new one on each call rather than reusing this one.
     */
    private var jobMedia: CoroutineScope? = null
    private var jobReconnect: CoroutineScope? = null
    private var webSocket: WebSocket? = null
    /**
     * The request counter starts at -1, so the first getRequestId returns "0". Int addition wraps,
     * so after 2147483647 the next id is "-2147483648".
     */
    private var _id: Int = -1
    /**
     * This value is sent as param-channel-id in cast, and state notifications are accepted only
     * when their param-channel-id equals it or appId.
     */
    private var channelId: String = "15985"
    /**
     * castOnline launches this id and looks it up over HTTP; it is also accepted as a channel id
     * in state notifications.
     */
    private var appId: String = "ROKU_APP_ID"
    /**
     * Set on the first authenticate notify so that each socket answers the challenge once.
     * reconnect and disconnect clear it, so a new socket authenticates again.
     */
    private var isAuth = false


    /**
     * Holds the bare host, without scheme or port. Both the HTTP base URL and the WebSocket URL
     * are built from it.
     */
    private var urlAddress: String? = null
    private var managerListener: Community.ManagerListener? = null


    companion object {
        val TAG = "RokuSocketManager"
        val PORT = 8060

        val instance = RokuSocket()
    }

    /**
     * This replaces any earlier listener rather than adding a second one. Every notify goes
     * through ?., so events that arrive before a listener is set are dropped.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    // region public func
    fun initAddress(urlAddress: String) {
        // Must run before any other public call, because reconnect reads urlAddress and every HTTP
        // query uses the service configured here.
        this.urlAddress = urlAddress
        val hostUrl = "http://$urlAddress:$PORT"
        ApiRukoService.instance.configService(hostUrl, null)

        // The device-info query runs on its own IO scope in parallel with connectSocket, so
        // notifyIsTV may arrive before or after the socket opens. If the HTTP call fails, the
        // error is only logged and no isTV notification is sent.
        CoroutineScope(Dispatchers.IO).launch {
            val result = runCatching {
                ApiRukoService.instance.rokuClient.queryDeviceInfo()
            }
            result.getOrNull()?.let {
                it.body()?.charStream()?.run {
                    val res = readText()
                    Timber.tag(TAG).d(res)
                    // checkTV is not inside runCatching, so an XML parse error is thrown inside
                    // this coroutine rather than logged.
                    val isTV = checkTV(res)
                    managerListener?.notifyIsTV(isTV)
                }
            }
            result.exceptionOrNull()?.let {
                Timber.tag(TAG).d(it.message)
            }
        }
        // An existing socket is not closed here. The field is simply overwritten, so a later
        // failure of the old socket fails the identity check in onFailure and does not trigger a
        // reconnect.
        connectSocket(urlAddress)
    }

    fun sendPlayPause() {
        // Sends a single key-press with param-key "Play" over the socket. If no socket is open,
        // sendSocket drops the request without any signal.
        val currentId = getRequestId()
        val data = linkedMapOf(
            "request" to "key-press",
            "request-id" to currentId,
            "param-key" to "Play"
        )
        // linkedMapOf keeps insertion order, so Gson writes request, request-id and the parameters
        // in that order.
        val jsonObject = Gson().toJson(data)
        sendSocket(jsonObject)
    }

    fun getPlayState() {
        // Cancelling the previous loop first means that repeated calls, such as several "buffer"
        // notifications, restart polling instead of running several loops.
        jobMedia?.cancel()
        // Local to this loop and starting at 0, it detects a position that has stopped moving
        // between polls.
        var lastPosition: Long = 0
        jobMedia = CoroutineScope(Dispatchers.IO).apply {
            launch {
                while (isActive) {
                    // The delay sits outside the try block, so once the scope is cancelled it
                    // throws CancellationException and ends the loop. The first poll therefore
                    // happens about one second after the call.
                    delay(1000)
                    try {
                        // With no socket open, this tick skips the HTTP poll but the loop keeps
                        // running.
                        if (webSocket == null) {
                            Timber.tag(TAG).d("getPlayState")
                            continue
                        }
                        val res = runCatching {
                            ApiRukoService.instance.rokuClient.queryMediaPlayer()
                        }
                        res.getOrNull()?.body()?.charStream()?.run {
                            val data = readText()
                            Timber.tag(TAG).d("getPlayState")
                            val position = getPositionMedia(data)
                            Timber.tag(TAG).d("media position %s", position)
                            val state = getStateMedia(data)
                            // The state is the state attribute of the first player element, or
                            // null if that element is missing or the XML cannot be parsed.
                            when (state) {
                                "play" -> {
                                    val seek = getPositionMedia(data)
                                    val duration = getDurationMedia(data)//current duration
                                    managerListener?.notifyMediaSeeking(
                                        Community.SeekingInfo(
                                            duration.toLong(),
                                            seek.toLong()
                                        )
                                    )
                                    // For example, polls that read 1000 and then 2000 each report
                                    // isPlaying. A third read of 2000 equals lastPosition, which
                                    // is non-zero, so polling is cancelled and isFinish is sent. A
                                    // position stuck at 0 matches neither branch and keeps the
                                    // loop polling.
                                    if (lastPosition != seek.toLong()) {
                                        managerListener?.notifyMediaPlayState(
                                            Community.StateInfo(isPlaying = true)
                                        )
                                        lastPosition = seek.toLong()
                                    } else if (lastPosition != 0L) {
                                        // Cancelling does not stop the rest of this iteration, so
                                        // the duration check below still runs. The loop ends at
                                        // the next delay.
                                        jobMedia?.cancel()
                                        managerListener?.notifyMediaPlayState(
                                            Community.StateInfo(isFinish = true)
                                        )
                                    }
                                    Timber.tag(TAG).d("getPlayState")
                                    // The comparison is on digit strings. Duration "60000" with
                                    // position "60000" reports finish. Duration "0", which is also
                                    // what both parsers return when the element is missing, never
                                    // finishes here.
                                    if (getDurationMedia(data) == seek && getDurationMedia(data) != "0") {
                                        managerListener?.notifyMediaPlayState(
                                            Community.StateInfo(isFinish = true)
                                        )
                                        jobMedia?.cancel()
                                    }
                                }
                                "pause" -> {
                                    // Pause only reports isPlaying false and keeps polling, so
                                    // playback that resumes is picked up on the next tick.
                                    managerListener?.notifyMediaPlayState(
                                        Community.StateInfo(isPlaying = false)
                                    )
                                    Timber.tag(TAG).d("getPlayState")
                                }
                                "stop" -> {
                                    managerListener?.notifyMediaPlayState(
                                        Community.StateInfo(isFinish = true)
                                    )
                                    Timber.tag(TAG).d("getPlayState")
                                    jobMedia?.cancel()
                                }
                                "close" -> {
                                    // A "close" state stops polling without sending anything to
                                    // the listener.
                                    jobMedia?.cancel()
                                }
                                // If the state could not be read, this tick does nothing and the
                                // loop tries again one second later.
                                null -> {}
                                else -> {
                                    // For any other state, an error attribute of "true" anywhere
                                    // in the response reports isError and stops polling; other
                                    // values are ignored.
                                    if (getErrorMedia(data) == "true") {
                                        managerListener?.notifyMediaPlayState(
                                            Community.StateInfo(isError = true)
                                        )
                                        jobMedia?.cancel()
                                        Timber.tag(TAG).d("getPlayState")
                                    }
                                }
                            }
                        }
                        // A failed HTTP call is only logged, and the loop continues on the next
                        // tick.
                        res.exceptionOrNull()?.let {
                            Timber.tag(TAG).d(it)
                        }
                    } catch (e: Exception) {
                        // Any other exception in a tick is logged and the loop goes on.
                        // Cancellation still ends the loop through the delay above.
                        Timber.tag("_isLaunchedChannel").e(e)
                    }
                }
            }
        }
    }

    fun reconnect() {
        // The old socket is cancelled before its reference is cleared. Its onFailure runs later on
        // OkHttp's thread, when the field is already null or points to the new socket, so the
        // identity check does not fire a second reconnect. If initAddress was never called,
        // nothing is reopened.
        Timber.tag(TAG).d("reconnect")
        isAuth = false
        webSocket?.cancel()
        webSocket = null
        urlAddress?.let {
            connectSocket(it)
        }
    }

    /**
     * Only the polling loop and the socket are stopped. Coroutines started by initAddress and
     * castOnline run in their own scopes and are not cancelled here.
     */
    fun disconnect() {
        isAuth = false
        jobMedia?.cancel()
        // urlAddress stays set, so reconnect() can reopen the same device later. The reference is
        // cleared so the cancelled socket's failure does not reconnect.
        webSocket?.cancel()
        webSocket = null
    }

    /**
     * This stops local polling only; no command is sent to the device.
     */
    fun stopMedia() {
        jobMedia?.cancel()
    }

    fun cast(mediaRoku: MediaRoku) {
        // Polling is cancelled and not restarted here. It starts again when the device sends a
        // "buffer" state notification.
        jobMedia?.cancel()
        val currentId = getRequestId()
        val data = linkedMapOf(
            "request" to "input",
            "request-id" to currentId,
            "param-channel-id" to channelId
        )
        when (mediaRoku.type) {
            MediaRokuType.Photo -> {
                // A malformed url makes the URL constructor throw MalformedURLException out of
                // cast, before anything is sent.
                val url = URL(mediaRoku.url)
                val albumUrl = mediaRoku.url!!
                val preFetchUrl = mediaRoku.url
                // The host is taken without its port.
                val host = url.host.toString()
                val dataExtra = linkedMapOf(
                    "a" to "sta",
                    "t" to "p",
                    "u" to albumUrl,
                    "prefetch" to preFetchUrl,
                    "h" to host,
                    "tr" to "cut"
                )
                data["param-params"] = replaceParam(Gson().toJson(dataExtra))
                val jsonObject = Gson().toJson(data)
                sendSocket(replaceParam(jsonObject))
            }
            MediaRokuType.Audio -> {
                val url = URL(mediaRoku.url)
                val albumUrl = mediaRoku.url !!
                val host = url.host.toString()
                // Dots are removed from the title, so "song.mp3" becomes "songmp3". A null title
                // gives "".
                val songName = mediaRoku.title?.replace(".", "") ?: ""
                // Only the part of the MIME type before the slash is kept: "audio/mpeg" gives
                // "audio", and a null type gives "".
                val songFormat = (mediaRoku.mimeType?.split("/")?.first() ?: "")
                val albumUrlArt = mediaRoku.thumbnail ?: ""
                val artistName = mediaRoku.artist ?: ""
                val albumName = mediaRoku.title?.replace(".", "") ?: ""
                val dataExtra = linkedMapOf(
                    "a" to "sta",
                    "t" to "a",
                    "u" to albumUrl,
                    "h" to host,
                    "albumname" to albumName,
                    "songformat" to songFormat,
                    "albumarturl" to albumUrlArt,
                    "artistname" to artistName,
                    "songname" to songName,
                )
                data["param-params"] = replaceParam(Gson().toJson(dataExtra))
                val jsonObject = Gson().toJson(data)
                sendSocket(replaceParam(jsonObject))
            }
            MediaRokuType.Video -> {
                val url = URL(mediaRoku.url)
                val albumUrl = mediaRoku.url !!
                // A colon is appended to the host but no port, so host h is sent as "h:".
                val host = url.host.toString() + ":"
                // The thumbnail, MIME type and title are required for video. If any is null, a
                // NullPointerException is thrown before anything is sent.
                val thumnail = mediaRoku.thumbnail !!
                // Frame rate and resolution are fixed values, whatever the media is.
                val frameRate = "30"
                val videoFormat = (mediaRoku.mimeType?.split("/")?.first() !!)
                val videoName = mediaRoku.title !!
                val videoResolution = "720"
                val dataExtra = linkedMapOf(
                    "a" to "sta",
                    "t" to "v",
                    "u" to albumUrl,
                    "h" to host,
                    "k" to thumnail,
                    "videoformat" to videoFormat,
                    "videoname" to videoName,
                    "videoresolution" to videoResolution,
                    "framerate" to frameRate,
                )
                data["param-params"] = replaceParam(Gson().toJson(dataExtra))
                val jsonObject = Gson().toJson(data)
                sendSocket(replaceParam(jsonObject))
            }
            MediaRokuType.OnlineMedia, MediaRokuType.Youtube , MediaRokuType.IPTV, MediaRokuType.OnlineImages -> {
                jobMedia?.cancel()
                // Online types go over HTTP through an app launch instead of the socket request
                // built above.
                castOnline(mediaRoku)
            }
            else -> {}
        }
    }
    // endregion

    // region private func
    private fun connectSocket(urlAddress: String) {
        val url = "ws://$urlAddress:$PORT/ecp-session"
        Timber.tag(TAG).d("connectSocket")
        // A new OkHttpClient is built on every connect.
        val client = OkHttpClient
            .Builder()
            .callTimeout(60, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(url)
            .addHeader("Sec-WebSocket-Origin", "Android")
            .addHeader("Sec-WebSocket-Protocol", "ecp-2")
            .build()
        // These callbacks run on OkHttp's threads, so the state they touch, such as isAuth and
        // webSocket, is also read by IO coroutines.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            // A clean close only logs. Only onFailure leads to a reconnect.
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                Timber.tag(TAG).e("onClosed")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Timber.tag(TAG).e("onFailure")
                // reconnect() opens a new socket at once. Failures of the current socket keep
                // retrying straight away until disconnect() drops it.
                if (webSocket === this@RokuSocket.webSocket) reconnect()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Timber.tag(TAG).d("onMessage")
                try {
                    // Replies to requests carry no notify key and are ignored. A notify that lacks
                    // a key read by getString throws JSONException, which the catch below prints.
                    val json = JSONObject(text)

                    if (!json.isNull("notify")) {
                        if (json.getString("notify") == "authenticate") {
                            // Only the first authenticate on a socket is answered. Later
                            // challenges on the same socket are ignored until reconnect or
                            // disconnect clears the flag.
                            if (!isAuth) {
                                isAuth = true
                                // The authenticate request and the request-events request share
                                // this one id.
                                val currentId = getRequestId()
                                val challenge = json.getString("param-challenge")
                                // The challenge response is sent before the event subscription,
                                // and both go on the same socket in that order.
                                sendSocketAuthenticate(currentId, challenge)
                                sendSocketRequestEvents(currentId)
                                jobReconnect?.cancel()
                            }
                        } else if (json.getString("notify") == "media-player-state-changed" &&
                            (json.getString("param-channel-id") == channelId ||
                                    json.getString("param-channel-id") == appId) &&
                            !json.isNull("param-media-player-state")
                        ) {
                            // Play and pause are forwarded directly. "buffer" reports not playing
                            // and starts the HTTP poll, which then follows position and finish.
                            when (json.getString("param-media-player-state")) {
                                "play" -> {
                                    managerListener?.notifyMediaPlayState(
                                        Community.StateInfo(isPlaying = true)
                                    )
                                }
                                "pause" -> {
                                    managerListener?.notifyMediaPlayState(
                                        Community.StateInfo(isPlaying = false)
                                    )
                                }
                                "buffer" -> {
                                    managerListener?.notifyMediaPlayState(
                                        Community.StateInfo(isPlaying = false)
                                    )
                                    Community.SeekingInfo(0L, 0L)
                                    getPlayState()
                                }
                                else -> {}
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Timber.tag(TAG).d("onOpen")
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                Timber.tag(TAG).d("onMessage")
            }
        })
    }

    /**
     * Returns the text after the first is-tv start tag read as a boolean, where only "true" (any
     * letter case) gives true. A document with no is-tv element returns true.
     */
    private fun checkTV(xmlContent: String): Boolean {
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(StringReader(xmlContent))
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.name == "is-tv") {
                parser.next()
                return parser.text.toBoolean()
            }
            event = parser.next()
        }
        return true
    }

    /**
     * Each online cast launches an IO coroutine in a new scope that is not kept anywhere, so
     * stopMedia and disconnect cannot cancel it. Nothing is sent unless isLaunchedChannel emits
     * true.
     */
    private fun castOnline(mediaRoku: MediaRoku) {
        try {
            when (mediaRoku.type) {
                MediaRokuType.OnlineMedia, MediaRokuType.Youtube, MediaRokuType.IPTV -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest {
                            if (!it) return@collectLatest
                            runCatching {
                                val titles = mediaRoku.title
                                // Android Base64 without NO_WRAP adds a newline every 76 output
                                // characters and at the end; trim removes only the outer ones.
                                // Without padding, "Hi" encodes as "SGk".
                                val titleBytes = titles?.toByteArray(StandardCharsets.UTF_8)
                                val title = Base64.encodeToString(
                                    titleBytes,
                                    Base64.NO_PADDING
                                ).trim()

                                // A null url or thumbnail throws inside runCatching, which only
                                // logs the failure.
                                val data = hashMapOf(
                                    Pair("mediaType", "video"),
                                    Pair("url", mediaRoku.url !!),
                                    Pair("title", title),
                                    Pair("urlImage", mediaRoku.thumbnail !!)
                                )

                                Timber.tag(TAG).d("castOnline")
                                ApiRukoService.instance.rokuClient.input(data)
                            }.onSuccess {
                                Timber.tag(TAG).d("castOnline")
                            }.onFailure {
                                Timber.tag(TAG).d("castOnline")
                            }
                        }
                    }
                }
                // Photos send only mediaType and url; no title or thumbnail is included.
                MediaRokuType.OnlineImages -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest {
                            if (!it) return@collectLatest
                            runCatching {
                                val data = hashMapOf(
                                    Pair("mediaType", "photo"),
                                    Pair("url", mediaRoku.url !!)
                                )
                                Timber.tag(TAG).d("castOnline")
                                ApiRukoService.instance.rokuClient.input(data)
                            }.onSuccess {
                                Timber.tag(TAG).d("castOnline")
                            }.onFailure {
                                Timber.tag(TAG).d("castOnline")
                            }
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    // endregion

    //region private-util func
    private fun sendSocketAuthenticate(currentId: String, paramChallenge: String) {
        // param-response is whatever AuthenticationCode.parseCode returns for the device's
        // challenge.
        val data = linkedMapOf(
            "request" to "authenticate",
            "request-id" to currentId,
            "param-response" to AuthenticationCode.parseCode(paramChallenge)
        )
        val jsonObject = Gson().toJson(data)
        sendSocket(jsonObject)
    }

    private fun sendSocketRequestEvents(currentId: String) {
        val jsonObject: String
        // The subscription includes media-player-state-changed, the only event onMessage acts on.
        // Other subscribed events reach onMessage and match no branch.
        val data = linkedMapOf(
            "request" to "request-events",
            "request-id" to currentId,
            "param-events" to "+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated"
        )
        jsonObject = Gson().toJson(data)
        sendSocket(jsonObject)
    }

    private fun sendSocket(str: String) {
        // The full payload is logged. With a null socket the send is skipped, and OkHttp's false
        // return for a closed socket or full queue is ignored.
        Timber.tag(TAG).d(str)
        webSocket?.send(str)
    }

    private fun getRequestId(): String {
        // Successive calls return "0", "1", "2" and so on.
        _id += 1
        return _id.toString()
    }

    private fun isInstalledApp(id: String): Flow<Boolean> {
        // A cold flow: the query runs again on each collection and emits at most one value. When
        // the HTTP call fails or the body is null nothing is emitted, so firstOrNull returns null
        // and isLaunchedChannel treats the app as not installed.
        return flow {
            val res = runCatching {
                ApiRukoService.instance.rokuClient.queryActiveApps()
            }
            res.getOrNull()?.body()?.charStream()?.run {
                val json = readText()
                // This is a plain substring test on the raw response, so the id "12" also matches
                // text that contains "123".
                if (json.contains(id)) {
                    emit(true)
                } else {
                    emit(false)
                }
                Timber.tag(TAG).d("isInstalledApp")
            }
            res.exceptionOrNull()?.let {
                Timber.tag(TAG).d("isInstalledApp")
            }
        }
    }

    // Launches the app on the device. Emits true once it is running, false when the launch
    // request fails; when the app is not installed yet it asks the device to install it instead.
    private suspend fun isLaunchedChannel(id: String): Flow<Boolean> {
        // The launch request runs again on each collection of this cold flow.
        return flow {
            try {
                val res = kotlin.runCatching {
                    ApiRukoService.instance.rokuClient.launchApp(id)
                }
                // getOrNull is null only when launchApp threw, and that case emits false.
                if (res.getOrNull() == null) {
                    Timber.tag(TAG).d("isLaunchedChannel")
                    emit(false)
                    return@flow
                }

                res.getOrNull()?.run {
                    Timber.tag(TAG).d("isLaunchedChannel")
                    // Branches on the HTTP reason phrase rather than the status code. A 200 with
                    // "OK" or a 204 with "No Content" counts as launched; any other phrase goes to
                    // the install check.
                    when (raw().message) {
                        "OK" -> {
                            // Waits 500 ms before reporting the app as running.
                            delay(500)
                            emit(true)
                            return@flow
                        }
                        "No Content" -> {
                            delay(500)
                            emit(true)
                            return@flow
                        }
                        "Not Found" -> {
                            val isInstalled = isInstalledApp(id).firstOrNull()
                            if (isInstalled != true) {
                                // The install flow is collected to completion but nothing is
                                // emitted, so the castOnline collector receives no value and this
                                // cast sends nothing.
                                ApiRukoService.instance.rokuClient.install(id).collectLatest { }
                            } else {
                                delay(500)
                                emit(true)
                            }
                            return@flow
                        }
                        else -> {
                            // Any other reason phrase is handled like "Not Found": install if
                            // missing, otherwise report running after 500 ms.
                            val isInstalled = isInstalledApp(id).firstOrNull()
                            if (isInstalled != true) {
                                ApiRukoService.instance.rokuClient.install(id).collectLatest { }
                            } else {
                                delay(500)
                                emit(true)
                            }
                            return@flow
                        }
                    }
                }
            } catch (t: Throwable) {
                // Errors from the install check or from install are logged and reported as false.
                Timber.tag("_isLaunchedChannel").w(t)
                emit(false)
            }
        }

    }

    /**
     * Returns the state attribute of the first player element. It returns null when there is no
     * such element or the XML fails to parse.
     */
    private fun getStateMedia(xml: String): String? {
        return try {
            val xpp: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
            xpp.setInput(StringReader(xml))
            var eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("player" == xpp.name
                    ) {
                        return xpp.getAttributeValue(null, "state")
                    }
                }
                eventType = xpp.next()
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getErrorMedia(str: String): String {
        // Takes the text between the first error=" and the next quote, so a response containing
        // error="true" gives "true". If error=" does not occur, the result is "".
        return str.substringAfter("error=\"", "").substringBefore("\"")
    }

    private fun getDecoderStateMedia(str: String): String {
        // Uses the same substring rule as getErrorMedia, applied to decoder_state=".
        return str.substringAfter("decoder_state=\"", "").substringBefore("\"")
    }

    private fun getDurationMedia(xml: String): String {
        if (xml.isNotBlank()) {
            // Only the exact form "<duration>60000 ms</duration>" matches, giving "60000". Any
            // other form returns "0", as does a blank response.
            val regex = "<duration>(\\d+) ms</duration>".toRegex()
            val matchResult: MatchResult? = regex.find(xml)
            return matchResult?.groupValues?.get(1)?.trim() ?: "0"
        } else {
            return "0"
        }
    }

    private fun getPositionMedia(xml: String): String {
        if (xml.isNotBlank()) {
            // Uses the same rule as getDurationMedia: "<position>1500 ms</position>" gives "1500",
            // and anything else gives "0".
            val regex = "<position>(\\d+) ms</position>".toRegex()
            val matchResult: MatchResult? = regex.find(xml)
            return matchResult?.groupValues?.get(1)?.trim() ?: "0"
        } else {
            return "0"
        }
    }

    private fun replaceParam(data: String): String {
        return data
            .replace("\\u003d", "=")
            .removeSuffix("\\")
    }
}
//endregion
