/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `registrar`: the device registrar, only the members FireTVRemoteInstallService and
 * app/fire/install use. It finds Fire TVs by an SSDP search for DIAL devices whose description names
 * Amazon, sent where the TV layer's setting `ssdp.address` says (default the SSDP group), and lists
 * each with one "inet" route to the install service ("amzn.wp.install").
 */
package registrar

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import org.apache.thrift.TProcessor
import org.apache.thrift.protocol.TProtocol
import util.DiscoveryTarget

class ServiceEntry(@JvmField val serviceId: String)

/** [host] is where the device's install service answers. */
class DiscoveredDevice(
    @JvmField val uuid: String,
    @JvmField val friendlyName: String,
    @JvmField val routes: MutableMap<String, ServiceEntry>,
    @JvmField val host: String
)

interface RegistrarListener {
    fun onInstallServiceAdded(device: DiscoveredDevice, service: ServiceEntry, filterId: String)
    fun onInstallServiceRemoved(device: DiscoveredDevice, service: ServiceEntry, filterId: String)
    fun onDiscoveryComplete(filterId: String)
    fun onSearchComplete(filterId: String)
}

/** The registrar reaches listeners in this process directly, so no Thrift call comes in. */
class RegistrarInstallProcessor(val listener: RegistrarListener) : TProcessor {
    override fun process(input: TProtocol, output: TProtocol) = throw UnsupportedOperationException("no remote registrar here")
}

/** One registrar for the process: every connection sees the devices the searches found. */
class Registrar {
    companion object {
        private const val SSDP_GROUP = "239.255.255.250:1900"
        private const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
        private val devices = ConcurrentHashMap<String, DiscoveredDevice>()
    }

    /** Devices are only read back through getDevices, so listeners are taken and not called. */
    fun registerCallback(description: String) {}

    fun removeListener(description: String) {}

    fun getExplorerIds(): MutableList<String> = mutableListOf("inet")

    fun searchAll(filter: DiscoveryTarget?, explorers: List<String>, refresh: Boolean) {
        if ("inet" !in explorers) return
        DatagramSocket().use { socket ->
            for (target in System.getProperty("ssdp.address", SSDP_GROUP).split(",")) {
                val search = "M-SEARCH * HTTP/1.1\r\nHOST: $SSDP_GROUP\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: $DIAL\r\n\r\n".toByteArray()
                val address = InetAddress.getByName(target.substringBefore(":").trim())
                socket.send(DatagramPacket(search, search.size, address, target.substringAfter(":", "1900").trim().toInt()))
            }
            val end = System.currentTimeMillis() + 2000
            try {
                while (true) {
                    socket.soTimeout = (end - System.currentTimeMillis()).coerceAtLeast(1).toInt()
                    val packet = DatagramPacket(ByteArray(2048), 2048)
                    socket.receive(packet)
                    val location = Regex("(?im)^LOCATION:\\s*(\\S+)").find(String(packet.data, 0, packet.length))?.groupValues?.get(1)
                    location?.let { describe(it) }?.let { devices[it.uuid] = it }
                }
            } catch (e: SocketTimeoutException) {
            }
        }
    }

    private fun describe(location: String): DiscoveredDevice? {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 2000
        connection.readTimeout = 2000
        val xml = try { connection.inputStream.bufferedReader().use { it.readText() } } catch (e: Exception) { return null }
        fun tag(name: String) = Regex("<$name>([^<]*)</$name>").find(xml)?.groupValues?.get(1)?.trim() ?: ""
        if (!tag("manufacturer").startsWith("Amazon")) return null
        return DiscoveredDevice(tag("UDN").removePrefix("uuid:"), tag("friendlyName"),
            mutableMapOf("inet" to ServiceEntry("amzn.wp.install")), URL(location).host)
    }

    fun getDevices(filter: DiscoveryTarget?): List<DiscoveredDevice> = devices.values.toList()
}
