/*
 * Remote Config JSON model with one optional flag that Gson reads from the channel_screen key.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NativeSettings(
    @SerializedName("channel_screen")
    val channelScreen: Boolean? = null,
)
