/*
 * Describes one remote-config list entry as an id, a product id and an active flag.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * All three properties are nullable, so readers must handle null.
 */
@Serializable
@Keep
data class DialogLimitItem(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("productId") val productId: String?,
    @Expose @SerializedName("isActive") val isActive: Boolean?
)
