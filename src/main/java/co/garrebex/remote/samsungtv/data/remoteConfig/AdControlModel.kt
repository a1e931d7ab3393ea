/*
 * Mirrors the "ad_control" JSON for Gson, which maps the snake_case keys through SerializedName.
 * Keep keeps those field names, which reflection reads, through code shrinking, and every group
 * defaults to null so a JSON holding only some groups still decodes.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Per-screen ad switches from "ad_control"; a group or switch absent from the JSON stays null,
 * which callers treat as off.
 */
@Serializable
@Keep
data class AdControlModel(
    @SerializedName("banner") val banner: BannerSettings? = null,
    @SerializedName("interstitial") val interstitial: InterstitialSettings? = null,
    @SerializedName("open") val open: OpenSettings? = null,
    @SerializedName("native") val native: NativeSettings? = null
)

/**
 * One switch per screen or flow that may show an interstitial; the key in SerializedName fills the
 * property beside it, e.g. "bottom_nav" fills bottomNav.
 */
@Serializable
@Keep
data class InterstitialSettings(
    @SerializedName("bottom_nav") val bottomNav: Boolean? = null,
    @SerializedName("remote_screen") val remoteScreen: Boolean? = null,
    @SerializedName("cast_image_screen") val castImageScreen: Boolean? = null,
    @SerializedName("cast_video_screen") val castVideoScreen: Boolean? = null,
    @SerializedName("cast_music_screen") val castMusicScreen: Boolean? = null,
    @SerializedName("cast_browser_screen") val castBrowserScreen: Boolean? = null,
    @SerializedName("cast_online_image") val castOnlineImage: Boolean? = null,
    @SerializedName("cast_iptv") val castIptv: Boolean? = null,
    @SerializedName("cast_mirroring") val castMirroring: Boolean? = null
)
