/*
 * Stand-in TVs: a test double for the real TVs the app's TV layer talks to (Samsung, Roku, Vizio,
 * Sony, Fire TV), speaking each brand's network protocol on the ports the app's code names. Each
 * answers SSDP discovery, takes the PIN it is started with, records every key, text, volume, app
 * launch and media URL it gets, and fetches each media URL. Several can share the machine on
 * 127.0.0.1, 127.0.0.2, ...
 */
package standin.tv

import com.google.gson.Gson
import io.ktor.network.tls.certificates.buildKeyStore
import io.ktor.server.application.install
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.applicationEngineEnvironment
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.routing.Routing
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

enum class Brand(
    val manufacturer: String,
    val model: String,
    val searchTarget: String,
    /** HTTP port and path of the UPnP description SSDP answers point to. */
    val descriptionPort: Int,
    val descriptionPath: String
) {
    SAMSUNG("Samsung Electronics", "UE43TU7100", "urn:samsung.com:device:RemoteControlReceiver:1", 8001, "/description.xml"),
    ROKU("Roku", "3930X", "roku:ecp", 8060, "/"),
    VIZIO("VIZIO", "V435-J01", "urn:dial-multiscreen-org:service:dial:1", 8008, "/ssdp/device-desc.xml"),
    SONY("Sony Corporation", "KD-43X80J", "urn:schemas-sony-com:service:ScalarWebAPI:1", 80, "/description.xml"),
    FIRETV("Amazon", "AFTMM", "urn:dial-multiscreen-org:service:dial:1", 8009, "/dd.xml")
}

/**
 * One stand-in TV of [brand] listening on [host]. [pin] is the PIN (Vizio, Fire TV) or pre-shared
 * key (Sony) it accepts. A Samsung TV asks its user to allow each new remote: [allow] is that user's
 * answer, given by itself after [allowAfterMillis] when that is 0 or more.
 */
class StandInTv(
    val brand: Brand,
    val host: String = "127.0.0.1",
    val pin: String = "1234",
    val allowAfterMillis: Long = -1
) {
    val name = "[TV] Stand-in ${brand.name.lowercase()}"
    val id = UUID.nameUUIDFromBytes("$brand@$host".toByteArray()).toString()

    /** What the TV received, in order. */
    val keys = CopyOnWriteArrayList<String>()
    val texts = CopyOnWriteArrayList<String>()
    val volumes = CopyOnWriteArrayList<Int>()
    val apps = CopyOnWriteArrayList<String>()
    val media = CopyOnWriteArrayList<String>()
    /** The products (ASINs) a Fire TV was asked to install. */
    val installs = CopyOnWriteArrayList<String>()

    /** The HTTP status the TV got fetching each media URL (-1: no answer). */
    val fetched = ConcurrentHashMap<String, Int>()

    /** The apps installed on the TV: id to name. */
    val installedApps: Map<String, String> = when (brand) {
        Brand.SAMSUNG -> mapOf("11101200001" to "Netflix", "111299001912" to "YouTube", "3201512006785" to "Prime Video")
        Brand.ROKU -> mapOf("12" to "Netflix", "837" to "YouTube", "2285" to "Hulu")
        Brand.SONY -> mapOf("com.sony.dtv.com.netflix.ninja.com.netflix.ninja.MainActivity" to "Netflix",
            "com.sony.dtv.com.google.android.youtube.tv.com.google.android.apps.youtube.tv.activity.ShellActivity" to "YouTube")
        Brand.VIZIO -> mapOf("1" to "Netflix", "3" to "Hulu")
        Brand.FIRETV -> mapOf("com.netflix.ninja" to "Netflix", "com.amazon.firetv.youtube" to "YouTube", "com.hulu.plus" to "Hulu")
    }

    /** The Wi-Fi MAC a Samsung TV reports, made from its address. */
    val mac = "02:00:" + host.split(".").joinToString(":") { "%02x".format(it.toInt()) }

    @Volatile
    var volume = 20
        private set

    /** The token or key the TV gave the paired remote; null until it paired. */
    @Volatile
    var token: String? = null
        internal set

    private val prompts = CopyOnWriteArrayList<CompletableDeferred<Unit>>()
    private var server: ApplicationEngine? = null
    internal val sockets = CopyOnWriteArrayList<DefaultWebSocketServerSession>()
    private var ssdp: DatagramSocket? = null
    private var adb: AdbServer? = null
    private val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    internal val gson = Gson()

    /** Whether the TV is showing its allow prompt. */
    val prompting get() = prompts.any { !it.isCompleted }

    fun allow() {
        prompts.forEach { it.complete(Unit) }
    }

    internal suspend fun awaitAllow() {
        val prompt = CompletableDeferred<Unit>()
        prompts.add(prompt)
        if (allowAfterMillis >= 0) thread(isDaemon = true) { Thread.sleep(allowAfterMillis); prompt.complete(Unit) }
        prompt.await()
        prompts.remove(prompt)
    }

    internal fun key(key: String, volumeStep: Int = 0) {
        keys.add(key)
        if (volumeStep != 0) {
            volume = (volume + volumeStep).coerceIn(0, 100)
            volumes.add(volume)
        }
    }

    /** Records a media URL and fetches it, as the TV's player would. */
    internal fun play(url: String) {
        media.add(url)
        thread(isDaemon = true) {
            fetched[url] = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { it.body?.bytes(); it.code }
            } catch (e: Exception) {
                -1
            }
        }
    }

    internal fun description() = """<?xml version="1.0"?>
        |<root xmlns="urn:schemas-upnp-org:device-1-0"><device>
        |<deviceType>urn:schemas-upnp-org:device:tvdevice:1</deviceType><friendlyName>$name</friendlyName>
        |<manufacturer>${brand.manufacturer}</manufacturer><modelName>${brand.model}</modelName>
        |<modelNumber>1.0</modelNumber><UDN>uuid:$id</UDN></device></root>""".trimMargin()

    fun start(): StandInTv {
        val password = "standin".toCharArray()
        val keyStore = buildKeyStore { certificate("standin") { this.password = "standin"; domains = listOf("localhost") } }
        val tv = this
        val environment = applicationEngineEnvironment {
            fun http(port: Int) = connector { host = tv.host; this.port = port }
            fun https(port: Int) = sslConnector(keyStore, "standin", { password }, { password }) { host = tv.host; this.port = port }
            when (brand) {
                Brand.SAMSUNG -> { http(8001); https(8002) }
                Brand.ROKU -> http(8060)
                Brand.VIZIO -> { https(7345); http(8008) }
                Brand.SONY -> http(80)
                Brand.FIRETV -> { https(8080); http(8009) }
            }
            module {
                install(WebSockets)
                routing { routes(this) }
            }
        }
        server = embeddedServer(Netty, environment).start(wait = false)
        if (brand == Brand.FIRETV) adb = AdbServer(this).also { it.start() }
        startSsdp()
        return this
    }

    private fun routes(routing: Routing) = when (brand) {
        Brand.SAMSUNG -> routing.samsung(this)
        Brand.ROKU -> routing.roku(this)
        Brand.VIZIO -> routing.vizio(this)
        Brand.SONY -> routing.sony(this)
        Brand.FIRETV -> routing.fireTv(this)
    }

    /** Answers M-SEARCH for its own search target (or ssdp:all) on the port the setting names. */
    private fun startSsdp() {
        val socket = DatagramSocket(InetSocketAddress(host, Integer.getInteger(SSDP_PORT, 1900)))
        ssdp = socket
        thread(isDaemon = true, name = "standin-ssdp-$host") {
            val buffer = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    socket.receive(packet)
                } catch (e: Exception) {
                    break
                }
                val search = String(packet.data, 0, packet.length)
                val st = search.lines().firstOrNull { it.startsWith("ST:", ignoreCase = true) }?.substringAfter(":")?.trim()
                if (!search.startsWith("M-SEARCH") || (st != brand.searchTarget && st != "ssdp:all")) continue
                val answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n" +
                    "LOCATION: http://$host:${brand.descriptionPort}${brand.descriptionPath}\r\n" +
                    "SERVER: Linux UPnP/1.0 StandIn/1.0\r\nST: $st\r\nUSN: uuid:$id::$st\r\n\r\n"
                socket.send(DatagramPacket(answer.toByteArray(), answer.length, packet.socketAddress))
            }
        }
    }

    /** Turns the TV off: every port stops answering. */
    fun stop() {
        ssdp?.close()
        adb?.stop()
        // Open sockets end while the server still runs, so none is left to a stopped event loop.
        runBlocking { withTimeoutOrNull(500) { sockets.forEach { it.cancel(); it.coroutineContext.job.join() } } }
        server?.stop(0, 1000)
        allow()
    }

    companion object {
        /** Setting: the UDP port stand-ins answer SSDP on. */
        const val SSDP_PORT = "standin.ssdp.port"
    }
}

/**
 * Starts stand-in TVs until the process ends: args like samsung@127.0.0.1 roku@127.0.0.2. The PIN
 * comes from -Dstandin.pin (1234); a Samsung TV allows each remote after -Dstandin.allow.millis (2000).
 */
fun main(args: Array<String>) {
    val pin = System.getProperty("standin.pin", "1234")
    val allowAfter = System.getProperty("standin.allow.millis", "2000").toLong()
    val tvs = args.ifEmpty { arrayOf("samsung@127.0.0.1", "roku@127.0.0.2", "vizio@127.0.0.3", "sony@127.0.0.4", "firetv@127.0.0.5") }
        .map { StandInTv(Brand.valueOf(it.substringBefore("@").uppercase()), it.substringAfter("@", "127.0.0.1"), pin, allowAfter).start() }
    tvs.forEach { println("stand-in ${it.brand} on ${it.host}, PIN ${it.pin}") }
    Runtime.getRuntime().addShutdownHook(Thread { tvs.forEach { it.stop() } })
    Thread.currentThread().join()
}
