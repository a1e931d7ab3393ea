package co.garrebex.remote.samsungtv.ui.screen.discover

import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional, so decoding succeeds when either is absent.
 */
@Serializable
data class SaveDeviceInfo(
    val modelName: String = "",
    val os: String = "",
)
