/*
 * Remote Config JSON model with two optional flags: Gson maps resume_app to background and
 * launch_app to launchApp.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OpenSettings(
    @SerializedName("resume_app")
    val background: Boolean? = null,
    @SerializedName("launch_app")
    val launchApp: Boolean? = null,
)
