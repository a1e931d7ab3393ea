/*
 * Captures, once at construction, the connected Wi-Fi SSID without its surrounding quotes. It also
 * captures the broadcast address of the interface carrying the Wi-Fi IP. When Wi-Fi has not
 * finished connecting, getWifiInfo yields null, so ssid keeps its initial value and broadcast
 * stays null.
 */
package co.garrebex.remote.samsungtv.connectmanager.wol

import android.content.Context
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import java.net.InetAddress
import java.net.NetworkInterface

class WifiAddresses(context: Context) {
    var ssid: String = ""
    private var deviceIpAddress = 0
    var broadcast: InetAddress? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        var broadcast: InetAddress? = null

        val wifiInfo = getWifiInfo(context)
        var newSsid = wifiInfo?.ssid
        // The SSID is reported wrapped in double quotes
        if (newSsid != null && newSsid.startsWith('"') && newSsid.endsWith('"')) {
            // For example, "Home" with quotes becomes Home.
            newSsid = newSsid.substring(1, newSsid.length - 1)
        }
        if (newSsid != null) {
            ssid = newSsid
        }

        if (wifiInfo != null) {
            deviceIpAddress = wifiInfo.ipAddress
            val address = inetAddressFromInt(deviceIpAddress)
            broadcast = NetworkInterface.getByInetAddress(address)?.interfaceAddresses?.find {
                it.address == address
            }?.broadcast
        }
        this.broadcast = broadcast
    }
}

private fun getWifiInfo(context: Context): WifiInfo? {
    val wifiManager = context.getSystemService(WifiManager::class.java)
    val wifiInfo = wifiManager?.connectionInfo
    // Only a completed supplicant handshake counts as connected; any other state, or a missing
    // WifiManager, gives null.
    if (wifiInfo?.supplicantState != SupplicantState.COMPLETED) {
        return null
    }
    return wifiInfo
}

/**
 * Byte n takes bits 8n to 8n+7 of the int, so the lowest byte becomes the first octet.
 */
private fun inetAddressFromInt(address: Int): InetAddress = ByteArray(4) { n ->
    address.shr(n * Byte.SIZE_BITS).toByte()
}.let {
    InetAddress.getByAddress(it)
}
