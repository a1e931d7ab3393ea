package co.garrebex.remote.samsungtv.data.limit.ad

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * From "limit_show_interstitial_ads": how many presses of each kind lead to one interstitial.
 */
@Keep
@Serializable
data class LimitInterstitialInfo(
    @SerializedName("limit_show_ads_remote") val limit_show_ads_remote: Int = 0,
    @SerializedName("limit_show_ads_cast") val limit_show_ads_cast: Int = 0,
    @SerializedName("limit_show_ads_bottom_tab") val limit_show_ads_bottom_tab: Int = 0
)
