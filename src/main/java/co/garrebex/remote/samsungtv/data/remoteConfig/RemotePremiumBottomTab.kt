/*
 * Holds two flags from the remote config JSON keys bottom_tab_cast and bottom_tab_channel; Gson
 * leaves a flag null when its key is absent.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Keep preserves the field names under shrinking, which Gson's reflection-based mapping needs.
 */
@Keep
@Serializable
data class RemotePremiumBottomTab(
    @Expose
    @SerializedName("bottom_tab_cast")
    val bottom_tab_cast: Boolean?,
    @Expose
    @SerializedName("bottom_tab_channel")
    val bottom_tab_channel: Boolean?
)
