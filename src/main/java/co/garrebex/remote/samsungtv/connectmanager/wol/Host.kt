/*
 * Names a wake target by its MAC address and the Wi-Fi SSID it is expected on.
 */
package co.garrebex.remote.samsungtv.connectmanager.wol

data class Host(
    val name: String,
    val macAddress: String,
    val ssid: String
)
