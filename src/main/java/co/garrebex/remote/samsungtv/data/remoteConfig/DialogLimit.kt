/*
 * Holds one dialog's remote settings: a background image URL, a title, button title and
 * description texts, and a step count. The @SerializedName values give the JSON keys that Gson
 * reads.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization every key is required, because no property has a default value.
 */
@Serializable
@Keep
data class DialogLimit(
    @Expose @SerializedName("background_url") val backgroundUrl: String,
    @Expose @SerializedName("description_text_button") val descriptionTextButton: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("title_text_button") val titleTextButton: String,
    @Expose @SerializedName("steps_show_dialog") val stepsShowDialog: Int
)
