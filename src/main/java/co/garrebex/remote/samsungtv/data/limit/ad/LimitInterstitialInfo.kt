package co.garrebex.remote.samsungtv.data.limit.ad

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Presses between two interstitials, from remote config "limit_show_interstitial_ads". 0 means
 * none.
 */
@Keep
data class LimitInterstitialInfo(
    @Expose @SerializedName("limit_show_ads_remote") val limitShowAdsRemote: Int = 0,
    @Expose @SerializedName("limit_show_ads_cast") val limitShowAdsCast: Int = 0,
    @Expose @SerializedName("limit_show_ads_bottom_tab") val limitShowAdsBottomTab: Int = 0
)
