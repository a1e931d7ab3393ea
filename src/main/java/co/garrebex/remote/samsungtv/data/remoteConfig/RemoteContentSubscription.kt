package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Gson can still leave intro_subscription null when its key is absent, despite the non-null type.
 * subscription is the list of benefit lines.
 */
@Keep
@Serializable
data class RemoteContentSubscription(
    @Expose
    @SerializedName("subscription")
    val subscription: List<String>?,

    @Expose
    @SerializedName("intro_subscription")
    val intro_subscription: RemoteContentIntroSubs
)
