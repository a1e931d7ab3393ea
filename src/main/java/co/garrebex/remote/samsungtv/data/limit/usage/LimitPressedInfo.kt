package co.garrebex.remote.samsungtv.data.limit.usage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * From "limit_usage": how many cast and remote presses a free user gets per session, day and
 * month.
 */
@Keep
@Serializable
data class LimitPressedInfo(
    @SerializedName("limit_cast_per_session") val limit_cast_per_session: Int = 0,
    @SerializedName("limit_cast_per_day") val limit_cast_per_day: Int = 0,
    @SerializedName("limit_cast_per_month") val limit_cast_per_month: Int = 0,
    @SerializedName("limit_remote_per_session") val limit_remote_per_session: Int = 0,
    @SerializedName("limit_remote_per_day") val limit_remote_per_day: Int = 0,
    @SerializedName("limit_remote_per_month") val limit_remote_per_month: Int = 0
)
