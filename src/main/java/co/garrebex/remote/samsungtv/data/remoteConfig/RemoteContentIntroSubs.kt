/*
 * A remote config text block: one title and its description lines, both required.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteContentIntroSubs(
    val title: String,
    val description: List<String>
)
