/*
 * Looks up the current Wi-Fi SSID and subnet broadcast address through Android's connectivity and
 * Wi-Fi services. getCurrentWifiInfo returns a pair of nulls in several cases: a service is
 * missing, there is no active network or no capabilities, or the active network is not Wi-Fi.
 * Otherwise it returns the SSID as the system reports it, quotes included, together with the
 * broadcast address.
 */
package co.garrebex.remote.samsungtv.connectmanager.wol

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.net.NetworkInterface

object NetworkUtils {
    fun getCurrentWifiInfo(context: Context): Pair<String?, InetAddress?> {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return Pair(null, null)

        val activeNetwork = connectivityManager.activeNetwork ?: return Pair(null, null)
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return Pair(
                null,
                null
            )

        if (!networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return Pair(
            null,
            null
        )

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                ?: return Pair(null, null)

        val ssid = wifiManager.connectionInfo.ssid
        val broadcastAddress = NetworkUtils.getBroadcastAddress(wifiManager)
        return Pair(
            ssid,
            broadcastAddress
        )
    }

    private fun getBroadcastAddress(wifiManager: WifiManager): InetAddress? {
        val ipAddress = wifiManager.connectionInfo.ipAddress
        // Finds the interface holding the Wi-Fi IP, then its address entry for that exact IP. The
        // result is null when no entry matches or the entry has no broadcast address, as with
        // IPv6.
        return NetworkInterface.getByInetAddress(inetAddressFromInt(ipAddress))
            ?.interfaceAddresses?.firstOrNull { it.address == inetAddressFromInt(ipAddress) }
            ?.broadcast
    }

    /**
     * The int holds the IPv4 address low byte first, so 0x0501A8C0 yields 192.168.1.5.
     */
    private fun inetAddressFromInt(address: Int): InetAddress =
        ByteArray(4) { n ->
            address.shr(n * 8).toByte()
        }.let { InetAddress.getByAddress(it) }
}
