/*
 * Carries screen and source names as Gson keys, defaulting to HOME and LAUNCH_APP when omitted.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionArg(
    @field:SerializedName("screenName") val screenName: String = "HOME",
    @field:SerializedName("sourceName") val sourceName: String = "LAUNCH_APP"
)
