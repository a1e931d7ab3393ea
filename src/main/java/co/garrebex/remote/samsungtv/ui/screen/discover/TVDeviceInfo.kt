/*
 * Holds a TV's device description decoded with kotlinx.serialization; every field defaults to
 * null, so absent JSON keys still decode.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "isSupport" lands in isSupportJson as an undecoded string.
 */
@Serializable
data class TVDeviceInfo(
    val device: DeviceInfo? = null,
    val id: String? = null,
    @SerialName("isSupport")
    val isSupportJson: String? = null,
    val name: String? = null,
    val remote: String? = null,
    val type: String? = null,
    val uri: String? = null,
    val version: String? = null
)
