package co.garrebex.remote.samsungtv.connectmanager.wol

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkHandlerTest {
    @After
    fun clear() {
        // Cleared after each test so the address does not leak into other tests.
        System.clearProperty("wol.address")
    }

    @Test
    fun magicPacketReachesTheAddressTheSettingNames() {
        DatagramSocket(9, InetAddress.getByName("127.0.0.1")).use { socket ->
            socket.soTimeout = 5000
            System.setProperty("wol.address", "127.0.0.1")
            runBlocking {
                NetworkHandler(ApplicationProvider.getApplicationContext())
                    .sendMagicPacket(Host("TV", "AA:bb:0C:11:22:ff", "home"))
            }
            val packet = DatagramPacket(ByteArray(200), 200)
            socket.receive(packet)
            val bytes = packet.data.copyOf(packet.length)
            // Six 0xFF bytes, then the MAC sixteen times: 6 + 16 × 6 = 102. The mixed-case MAC
            // string yields the same bytes as its upper-case form.
            assertEquals(102, bytes.size)
            (0 until 6).forEach { assertEquals(0xFF.toByte(), bytes[it]) }
            val mac = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0x0C, 0x11, 0x22, 0xFF.toByte())
            (0 until 16).forEach { repeat ->
                assertEquals(mac.toList(), bytes.copyOfRange(6 + repeat * 6, 12 + repeat * 6).toList())
            }
        }
    }

    @Test
    fun malformedMacIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { convertMacAddressString("AA:BB:CC:DD:EE") }
        assertThrows(IllegalArgumentException::class.java) { convertMacAddressString("AA-BB-CC-DD-EE-FF") }
    }
}
