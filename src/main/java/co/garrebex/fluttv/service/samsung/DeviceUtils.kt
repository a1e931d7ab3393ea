/*
 * Probes a Samsung TV on port 8001. One call reads the device info over HTTP with 2-second
 * timeouts, and the other only tests whether a TCP connection opens. Both turn every failure into
 * a negative answer instead of throwing.
 */
package co.garrebex.fluttv.service.samsung

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object DeviceUtils {
    private const val PORT = 8001

    private val client = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.SECONDS)
        .readTimeout(2, TimeUnit.SECONDS)
        .build()

    /**
     * Reads the TV's info at :8001/api/v2/ and returns its Wi-Fi MAC and network type; both null
     * when the TV does not answer.
     */
    fun getMACAddress(ipAddress: String): Pair<String?, String?> = try {
        val request = Request.Builder().url("http://$ipAddress:$PORT/api/v2/").build()
        client.newCall(request).execute().use { response ->
            val device = JSONObject(response.body!!.string()).getJSONObject("device")
            // optString gives an empty string for a missing key, and ifEmpty turns that into null.
            Pair(device.optString("wifiMac").ifEmpty { null }, device.optString("networkType").ifEmpty { null })
        }
    } catch (e: Exception) {
        Pair(null, null)
    }

    /** Whether the TV accepts a connection on its REST port within a second, i.e. it is on. */
    fun isPort8001Alive(ipAddress: String): Boolean = try {
        // The socket closes right after connecting; all that counts is whether connect succeeds
        // within 1000 ms.
        Socket().use { it.connect(InetSocketAddress(ipAddress, PORT), 1000) }
        true
    } catch (e: Exception) {
        false
    }
}
