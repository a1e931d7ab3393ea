/*
 * Part of the stand-in TVs (see StandInTv.kt): each brand's protocol, only what the app sends and
 * reads.
 */
package standin.tv

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

private suspend fun ApplicationCall.json(value: Any, status: HttpStatusCode = HttpStatusCode.OK) =
    respondText(com.google.gson.Gson().toJson(value), ContentType.Application.Json, status)

private suspend fun ApplicationCall.xml(text: String) = respondText(text, ContentType.Text.Xml)

private suspend fun ApplicationCall.body(): JsonObject = JsonParser.parseString(receiveText()).asJsonObject

/** Each text frame of the session, as JSON; the TV holds the session open until it stops. */
private suspend fun DefaultWebSocketServerSession.eachMessage(tv: StandInTv, block: suspend (JsonObject) -> Unit) {
    tv.sockets.add(this)
    for (frame in incoming) {
        if (frame is Frame.Text) block(JsonParser.parseString(frame.readText()).asJsonObject)
    }
}

private fun token() = UUID.randomUUID().toString().take(8)

/**
 * Samsung: REST on 8001, the remote-control channel on WSS 8002, the media-player channel on 8001.
 * The player tells the media-player channel when it plays, pauses and ends, whether a player control
 * or a remote key made it.
 */
internal fun Routing.samsung(tv: StandInTv) {
    val players = CopyOnWriteArrayList<DefaultWebSocketServerSession>()
    val states = mapOf("play" to "play", "pause" to "pause", "stop" to "end", "KEY_PLAY" to "play", "KEY_PAUSE" to "pause", "KEY_STOP" to "end")
    suspend fun playerState(control: String) = states[control]?.let { state ->
        players.forEach { runCatching { it.send(Frame.Text("""{"event":"playerStateChange","data":"$state"}""")) } }
    }
    get(tv.brand.descriptionPath) { call.xml(tv.description()) }
    get("/api/v2/") {
        val device = mapOf("OS" to "Tizen", "modelName" to tv.brand.model, "name" to tv.name, "networkType" to "wireless",
            "wifiMac" to tv.mac, "type" to "Samsung SmartTV", "TokenAuthSupport" to "true")
        call.json(mapOf("device" to device, "id" to tv.id, "name" to tv.name, "type" to "Samsung SmartTV",
            "uri" to "http://${tv.host}:8001/api/v2/", "version" to "2.0.25", "isSupport" to "{}"))
    }
    post("/api/v2/applications/{id}") {
        val id = call.parameters["id"]!!
        if (id in tv.installedApps) tv.apps.add(id)
        call.respond(if (id in tv.installedApps) HttpStatusCode.OK else HttpStatusCode.NotFound, "")
    }
    webSocket("/api/v2/channels/samsung.remote.control") {
        // A remote without the TV's token waits until the user allows it on the TV.
        if (call.request.queryParameters["token"].let { it == null || it != tv.token }) {
            tv.awaitAllow()
            tv.token = tv.token ?: token()
        }
        send(Frame.Text("""{"event":"ms.channel.connect","data":{"token":"${tv.token}","clients":[]}}"""))
        eachMessage(tv) { message ->
            val params = message.getAsJsonObject("params")
            when (message.get("method")?.asString) {
                "ms.remote.control" -> {
                    // Any message of this method counts as one key press of DataOfCmd; a real set
                    // also reads Cmd, telling Click from Press and Release.
                    val key = params.get("DataOfCmd").asString
                    tv.key(key, when (key) { "KEY_VOLUP" -> 1; "KEY_VOLDOWN" -> -1; else -> 0 })
                    playerState(key)
                }
                "ms.channel.emit" -> when (params.get("event").asString) {
                    "ed.installedApp.get" -> {
                        val apps = tv.installedApps.map { (id, name) ->
                            mapOf("appId" to id, "app_type" to 2, "icon" to "/opt/share/webappservice/apps_icon/$id.png", "is_lock" to 0, "name" to name)
                        }
                        send(Frame.Text(tv.gson.toJson(mapOf("event" to "ed.installedApp.get", "data" to mapOf("data" to apps)))))
                    }
                    "ed.apps.launch" -> tv.apps.add(params.getAsJsonObject("data").get("appId").asString)
                }
            }
        }
    }
    webSocket("/api/v2/channels/samsung.default.media.player") {
        players.add(this)
        eachMessage(tv) { message ->
            val params = message.getAsJsonObject("params")
            when (params.get("event").asString) {
                "playerContentChange" -> {
                    tv.play(params.getAsJsonObject("data").get("uri").asString)
                    playerState("play")
                }
                "playerControl" -> {
                    tv.key("player:" + params.get("data").asString)
                    playerState(params.get("data").asString)
                }
            }
        }
        players.remove(this)
    }
}

/** Roku: the External Control Protocol on 8060 and its ecp-session WebSocket. */
internal fun Routing.roku(tv: StandInTv) {
    var playerState = "close"
    get(tv.brand.descriptionPath) { call.xml(tv.description()) }
    get("/query/device-info") {
        call.xml("<device-info><udn>${tv.id}</udn><vendor-name>Roku</vendor-name><model-name>${tv.brand.model}</model-name>" +
            "<friendly-device-name>${tv.name}</friendly-device-name><is-tv>true</is-tv></device-info>")
    }
    get("/query/media-player") {
        // Position and duration are always 0 ms, and the state only ever moves from close to play,
        // unlike a real player, which reports its progress, pause and stop.
        call.xml("<player error=\"false\" state=\"$playerState\"><position>0 ms</position><duration>0 ms</duration></player>")
    }
    get("/query/apps") {
        call.xml("<apps>" + tv.installedApps.entries.joinToString("") { "<app id=\"${it.key}\" type=\"appl\" version=\"1.0\">${it.value}</app>" } + "</apps>")
    }
    post("/launch/{id}") {
        tv.apps.add(call.parameters["id"]!!)
        call.respond(HttpStatusCode.OK, "")
    }
    post("/install/{id}") {
        tv.apps.add("install:" + call.parameters["id"])
        call.respond(HttpStatusCode.OK, "")
    }
    post("/input") {
        call.request.queryParameters["url"]?.let { tv.play(it) }
        playerState = "play"
        call.respond(HttpStatusCode.OK, "")
    }
    post("/keypress/{key}") {
        val key = call.parameters["key"]!!
        if (key.startsWith("Lit_")) tv.texts.add(URLDecoder.decode(key.removePrefix("Lit_"), "UTF-8"))
        tv.key(key, when (key) { "VolumeUp" -> 1; "VolumeDown" -> -1; else -> 0 })
        call.respond(HttpStatusCode.OK, "")
    }
    webSocket("/ecp-session", protocol = "ecp-2") {
        val challenge = Base64.getEncoder().encodeToString(Random.nextBytes(16))
        val expected = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((challenge + "F3A278B8-1C6F-44A9-9D89-F1979CA4C6F1").toByteArray()))
        var authenticated = false
        send(Frame.Text("""{"notify":"authenticate","param-challenge":"$challenge"}"""))
        eachMessage(tv) { message ->
            val request = message.get("request")?.asString
            val id = message.get("request-id")?.asString
            if (request == "authenticate") authenticated = message.get("param-response")?.asString == expected
            if (!authenticated) {
                send(Frame.Text("""{"response":"$request","response-id":"$id","status":"401"}"""))
                return@eachMessage
            }
            when (request) {
                "key-press" -> tv.key(message.get("param-key").asString)
                "input" -> {
                    val params = JsonParser.parseString(message.get("param-params").asString).asJsonObject
                    tv.play(params.get("u").asString)
                    playerState = "play"
                    send(Frame.Text("""{"notify":"media-player-state-changed","param-channel-id":"15985","param-media-player-state":"play"}"""))
                }
            }
            send(Frame.Text("""{"response":"$request","response-id":"$id","status":"200"}"""))
        }
    }
}

/** Vizio: pairing with the PIN, keys and app launch over HTTPS on 7345 (PUT or POST). */
internal fun Routing.vizio(tv: StandInTv) {
    var pairingToken = 0
    fun success(item: Map<String, Any>? = null) = mapOf("STATUS" to mapOf("RESULT" to "SUCCESS", "DETAIL" to "Success")) +
        (item?.let { mapOf("ITEM" to it) } ?: emptyMap())
    suspend fun ApplicationCall.authorized() = (tv.token != null && request.headers["AUTH"] == tv.token)
        .also { if (!it) respond(HttpStatusCode.Forbidden, "") }

    get(tv.brand.descriptionPath) { call.xml(tv.description()) }
    route("/pairing/start") {
        handle {
            pairingToken = Random.nextInt(10000, 99999)
            call.json(success(mapOf("PAIRING_REQ_TOKEN" to pairingToken, "CHALLENGE_TYPE" to 1)))
        }
    }
    route("/pairing/pair") {
        handle {
            val body = call.body()
            if (body.get("RESPONSE_VALUE")?.asString == tv.pin && body.get("PAIRING_REQ_TOKEN")?.asInt == pairingToken) {
                tv.token = token()
                call.json(success(mapOf("AUTH_TOKEN" to tv.token!!)))
            } else {
                call.json(mapOf("STATUS" to mapOf("RESULT" to "PAIRING_DENIED", "DETAIL" to "The PIN is wrong")))
            }
        }
    }
    route("/pairing/cancel") { handle { call.json(success()) } }
    route("/key_command/") {
        handle {
            if (!call.authorized()) return@handle
            for (key in call.body().getAsJsonArray("KEYLIST").map { it.asJsonObject }) {
                val code = "${key.get("CODESET").asInt}:${key.get("CODE").asInt}"
                tv.key(code, when (code) { "5:1" -> 1; "5:0" -> -1; else -> 0 })
            }
            call.json(success())
        }
    }
    route("/app/launch") {
        handle {
            if (!call.authorized()) return@handle
            // Only APP_ID is read; the NAME_SPACE and MESSAGE that a real set uses to pick the app
            // are ignored.
            tv.apps.add(call.body().getAsJsonObject("VALUE").get("APP_ID").asString)
            call.json(success())
        }
    }
}

/** Sony: the REST API on port 80, open only with the pre-shared key (the PIN). */
internal fun Routing.sony(tv: StandInTv) {
    suspend fun ApplicationCall.authorized() = (request.headers["X-Auth-PSK"] == tv.pin)
        .also { if (!it) respond(HttpStatusCode.Forbidden, "") }

    get(tv.brand.descriptionPath) { call.xml(tv.description()) }
    // Every system method gets the same empty result and stores the PIN as the TV's token; a real
    // set answers each method, such as getPowerStatus, with its own data.
    post("/sony/system") {
        if (!call.authorized()) return@post
        tv.token = tv.pin
        call.json(mapOf("result" to emptyList<Any>(), "id" to 1))
    }
    post("/sony/appControl") {
        if (!call.authorized()) return@post
        val body = call.body()
        val param = body.getAsJsonArray("params").firstOrNull()
        when (body.get("method").asString) {
            "getApplicationList" -> {
                val apps = tv.installedApps.map { (uri, title) -> mapOf("title" to title, "uri" to uri, "icon" to "http://${tv.host}/icons/$title.png") }
                return@post call.json(mapOf("result" to listOf(apps), "id" to 1))
            }
            "setActiveApp" -> tv.apps.add(param!!.asJsonObject.get("uri").asString)
            "setTextForm" -> tv.texts.add(if (param!!.isJsonObject) param.asJsonObject.get("text").asString else param.asString)
        }
        call.json(mapOf("result" to emptyList<Any>(), "id" to 1))
    }
    post("/sony/IRCC") {
        if (!call.authorized()) return@post
        val code = Regex("<IRCCCode>([^<]*)</IRCCCode>").find(call.receiveText())!!.groupValues[1]
        tv.key(code, when (code) { "AAAAAQAAAAEAAAASAw==" -> 1; "AAAAAQAAAAEAAAATAw==" -> -1; else -> 0 })
        // Answers with an empty body, where a real set returns a SOAP envelope; no SOAPACTION
        // header is checked.
        call.respond(HttpStatusCode.OK, "")
    }
}

/** Fire TV: the remote service (PIN pairing, keys) on HTTPS 8080 and its DIAL wake-up on 8009. */
internal fun Routing.fireTv(tv: StandInTv) {
    suspend fun ApplicationCall.authorized() = (tv.token != null && request.headers["x-client-token"] == tv.token &&
        request.headers["x-api-key"] == "0987654321")
        .also { if (!it) respond(HttpStatusCode.Unauthorized, "") }

    get(tv.brand.descriptionPath) { call.xml(tv.description()) }
    // Answers 201 with no LOCATION header, which a DIAL server sends with the running app's
    // address.
    post("/apps/FireTVRemote") { call.respond(HttpStatusCode.Created, "") }
    post("/v1/FireTV/pin/display") { call.json(mapOf("description" to "OK")) }
    post("/v1/FireTV/pin/verify") {
        if (call.body().get("pin")?.asString != tv.pin) return@post call.json(mapOf("description" to "Invalid PIN"), HttpStatusCode.BadRequest)
        tv.token = token()
        call.json(mapOf("description" to tv.token!!))
    }
    post("/v1/FireTV") {
        if (!call.authorized()) return@post
        tv.key(call.request.queryParameters["action"]!!)
        call.json(mapOf("description" to "OK"))
    }
    post("/v1/media") {
        if (!call.authorized()) return@post
        val action = call.request.queryParameters["action"]!!
        tv.key(action, when (action) { "volume_up" -> 1; "volume_down" -> -1; else -> 0 })
        call.json(mapOf("description" to "OK"))
    }
    post("/v1/FireTV/app/{id}") {
        if (!call.authorized()) return@post
        tv.apps.add(call.parameters["id"]!!)
        call.json(mapOf("description" to "OK"))
    }
    post("/v1/FireTV/text") {
        if (!call.authorized()) return@post
        tv.texts.add(call.body().get("text").asString)
        call.json(mapOf("description" to "OK"))
    }
    // The remote-install service (the SDK stand-in in stubs/tasks): an installed app answers its version.
    get("/install/{id}") { call.respondText(if (call.parameters["id"]!! in tv.installedApps) "1.0" else "PACKAGE_NOT_INSTALLED") }
    post("/install/{asin}") {
        tv.installs.add(call.parameters["asin"]!!)
        call.respondText("OK")
    }
}
