package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One paywall item from "subscription_item" or "intro_subscription_item". name, subName,
 * trialText, highlightedText and descriptionText are keys into the multi-language texts. Gson
 * leaves an absent field null (discount 0).
 */
@Serializable
@Keep
data class RemoteConfigSubscription(
    val id: String? = null,
    val productId: String? = null,
    val name: String? = null,
    val subName: String? = null,
    val discount: Int = 0,
    val dayTrial: Int? = null,
    val trialText: String? = null,
    val order: Int? = null,
    val isActive: Boolean? = null,
    val unit: Int? = null,
    val highlightedText: String? = null,
    val isHighlighted: Boolean? = null,
    val descriptionText: String? = null
)

/**
 * The named list type lets Gson decode a top-level JSON array without a TypeToken.
 */
@Serializable
@Keep
class ListRemoteConfigSubscription : ArrayList<RemoteConfigSubscription>()
