/*
 * Holds two string lists read from the remote config JSON keys subscriptions and iaps.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Gson can still leave either list null when its key is absent, despite the non-null types.
 */
@Keep
@Serializable
data class RemoteSubscriptionProducts(
    @Expose
    @SerializedName("subscriptions")
    val subscriptions: List<String>,

    @Expose
    @SerializedName("iaps")
    val iaps: List<String>
)
