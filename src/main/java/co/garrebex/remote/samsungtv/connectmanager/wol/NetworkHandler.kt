/*
 * Sends a Wake-on-LAN magic packet for a Host over UDP. sendMagicPacket turns the host's
 * colon-separated MAC into six bytes and builds the 102-byte payload from them. It then reads the
 * current SSID and broadcast address through WifiAddresses. An SSID that differs from the host's
 * is only printed, and the packet is still sent. It goes to the wol.address system property when
 * that is set, otherwise to the Wi-Fi broadcast address.
 */
package co.garrebex.remote.samsungtv.connectmanager.wol

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkHandler(private val context: Context) {
    suspend fun sendMagicPacket(
        host: Host
    ) {
        // Parsing, the interface lookup and the blocking send all run on the IO dispatcher. An
        // invalid MAC makes convertMacAddressString throw IllegalArgumentException out of this
        // call before anything is sent.
        withContext(Dispatchers.IO) {
            val macString = host.macAddress
            val wakeProxy = convertMacAddressString(macString)
            val message = getMagicPacketBytes(wakeProxy)

            val wifiAddresses = WifiAddresses(context = context)
            if (wifiAddresses.ssid !=  host.ssid) {
                val ssidError = if (wifiAddresses.ssid == "<unknown ssid>") {
                    "Failed to read WiFi SSID due to missing location permissions."
                } else {
                    "Device is connected to a different WiFi network."
                }
                println("QQQQ wifiAddresses.ssid ${wifiAddresses.ssid} host.ssid ${host.ssid}")
                println("QQQQ $ssidError")
            }

            // The setting wol.address (a system property) points the packet at another address.
            val broadcast = System.getProperty("wol.address")?.let { InetAddress.getByName(it) }
                ?: wifiAddresses.broadcast

            val packet = DatagramPacket(message, message.size, broadcast, WOL_PORT)

            val socket = DatagramSocket()
            // use closes the socket after the send, including when send throws.
            socket.use {
                socket.send(packet)
            }
        }
    }

}

private const val MAC_ADDRESS_BYTE_LENGTH = 6
private const val SYNC_STREAM_LENGTH = 6
private const val MAGIC_PACKET_LENGTH = MAC_ADDRESS_BYTE_LENGTH * (1 + 16)
private const val WOL_PORT = 9

private val macRegex = Regex("(?:[0-9a-f]{2}:){5}[0-9a-f]{2}", RegexOption.IGNORE_CASE)

fun isMacAddressValid(macAddress: String): Boolean {
    return macRegex.matches(macAddress)
}

fun convertMacAddressString(macAddress: String): ByteArray {
    if (!isMacAddressValid(macAddress)) {
        throw IllegalArgumentException("Invalid MAC address")
    }

    val macAddressBytes = ByteArray(MAC_ADDRESS_BYTE_LENGTH)
    val bytes = macAddress.split(":")
    for (i in 0 until MAC_ADDRESS_BYTE_LENGTH) {
        val hex = bytes[i]
        // Each two-digit hex pair becomes one byte, so "ff" gives 255, which is stored as -1.
        val byte = hex.toInt(16).toByte()
        macAddressBytes[i] = byte
    }
    return macAddressBytes
}

internal fun getMagicPacketBytes(macAddressBytes: ByteArray): ByteArray {
    val bytes = ByteArray(MAGIC_PACKET_LENGTH)
    for (i in 0 until SYNC_STREAM_LENGTH) {
        bytes[i] = 255.toByte()
    }

    // Offsets 6, 12, …, 96 place 16 copies of the MAC after the six 0xFF sync bytes, filling all
    // 102 bytes.
    for (i in 6 until MAGIC_PACKET_LENGTH step MAC_ADDRESS_BYTE_LENGTH) {
        System.arraycopy(macAddressBytes, 0, bytes, i, MAC_ADDRESS_BYTE_LENGTH)
    }
    return bytes
}
