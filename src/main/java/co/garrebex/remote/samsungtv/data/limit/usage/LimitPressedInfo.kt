package co.garrebex.remote.samsungtv.data.limit.usage

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Free-user press limits from remote config "limit_usage". 0 means no limit.
 */
@Keep
data class LimitPressedInfo(
    @Expose @SerializedName("limit_cast_per_session") val limitCastPerSession: Int = 0,
    @Expose @SerializedName("limit_cast_per_day") val limitCastPerDay: Int = 0,
    @Expose @SerializedName("limit_remote_per_session") val limitRemotePerSession: Int = 0,
    @Expose @SerializedName("limit_remote_per_day") val limitRemotePerDay: Int = 0
)
