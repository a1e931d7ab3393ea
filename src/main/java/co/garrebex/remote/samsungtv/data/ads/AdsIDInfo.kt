/*
 * Holds the four Android ad identifiers as one mutable record: banner, interstitial and app-open
 * unit IDs, plus the ad app ID.
 */
package co.garrebex.remote.samsungtv.data.ads

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps each property to the upper-case JSON key in SerializedName, while kotlinx
 * serialization ignores those and uses the property names.
 */
@Serializable
@Keep
data class AdsIDInfo(
    @Expose
    @SerializedName("BANNER_AD_UNIT_ID_ANDROID")
    var bannerAdId: String,
    @Expose
    @SerializedName("INTERSTITIAL_AD_UNIT_ID_ANDROID")
    var interstitialAdId: String,
    @Expose
    @SerializedName("AD_APP_ID_ANDROID")
    var appId: String,
    @Expose
    @SerializedName("APP_OPEN_AD_UNIT_ID_ANDROID")
    var openAdId: String
)
