/*
 * Holds a device's details as plain strings, so the device type is kept as its string form rather
 * than as a DeviceType.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel

import co.garrebex.fluttv.service.DeviceType
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization can decode input missing any of them; the
 * type defaults to DeviceType.NONE's string.
 */
@Serializable
data class LatestDevice(
    val id: String = "",
    val name: String = "",
    val deviceType: String = DeviceType.NONE.type,
    val address: String = "",
    val port: String = "",
    val manufacturer: String = "",
    val service: String = "",
    val modelNumber: String = "",
    val modelName: String = "",
)
