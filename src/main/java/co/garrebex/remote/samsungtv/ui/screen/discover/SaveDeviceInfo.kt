/*
 * Model name and OS text of a connected TV, encoded to JSON with the shared JsonUtils builder.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import kotlinx.serialization.Serializable

@Serializable
data class SaveDeviceInfo(
    val modelName: String = "",
    val os: String = "",
) {
    fun toJson(): String = JsonUtils.jsonBuilder.encodeToString(serializer(), this)
}
