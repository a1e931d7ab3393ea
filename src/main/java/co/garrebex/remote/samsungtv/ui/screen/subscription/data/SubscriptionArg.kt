package co.garrebex.remote.samsungtv.ui.screen.subscription.data

import androidx.annotation.Keep
import h9.c_2

/**
 * Kept from shrinking; defaults HOME and LAUNCH_APP apply when an argument is omitted.
 */
@Keep
data class SubscriptionArg(
    @field:c_2("screenName") val screenName: String = "HOME",
    @field:c_2("sourceName") val sourceName: String = "LAUNCH_APP"
)
