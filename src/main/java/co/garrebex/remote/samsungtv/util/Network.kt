/*
 * Turns the packed int address of the Wi-Fi connection into dotted text, unless a system property
 * overrides it.
 */
package co.garrebex.remote.samsungtv.util

import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress

object Network {
    /**
     * The device's Wi-Fi address, which the TV uses to reach the local media server. The system
     * property app.host.address replaces it (runs and tests use 127.0.0.1).
     */
    fun getIpAddress(context: Context): String {
        System.getProperty("app.host.address")?.let { return it }
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The int holds the lowest byte first: 0x0101A8C0 is 192.168.1.1.
        @Suppress("DEPRECATION")
        val ip = wifiManager.connectionInfo.ipAddress
        // Shifting by 0, 8, 16 and 24 bits puts the lowest byte at index 0, the first octet, and
        // four bytes make getByAddress return an IPv4 address.
        return InetAddress.getByAddress(ByteArray(4) { (ip shr (it * 8)).toByte() }).hostAddress ?: ""
    }
}
