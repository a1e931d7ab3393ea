/*
 * Holds per-screen banner on/off flags read from JSON, with Gson's @SerializedName mapping each
 * snake_case key to a property. Every flag defaults to null, so a missing key stays null rather
 * than false, leaving callers to pick their own fallback.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BannerSettings(
    @SerializedName("intro_screen") val introScreen: Boolean? = null,
    @SerializedName("home_screen") val homeScreen: Boolean? = null,
    @SerializedName("cast_screen") val castScreen: Boolean? = null,
    @SerializedName("channel_screen") val channelScreen: Boolean? = null,
    @SerializedName("setting_screen") val settingScreen: Boolean? = null,
    @SerializedName("discover_screen") val discoverScreen: Boolean? = null,
    @SerializedName("cast_image_screen") val castImageScreen: Boolean? = null,
    @SerializedName("cast_video_screen") val castVideoScreen: Boolean? = null,
    @SerializedName("cast_music_screen") val castMusicScreen: Boolean? = null,
    @SerializedName("cast_browser_screen") val castBrowserScreen: Boolean? = null,
    @SerializedName("cast_online_image") val castOnlineImage: Boolean? = null,
    @SerializedName("cast_iptv") val castIptv: Boolean? = null
)
