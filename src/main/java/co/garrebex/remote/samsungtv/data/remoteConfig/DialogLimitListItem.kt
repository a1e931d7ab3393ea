/*
 * Gives a JSON array of DialogLimitItem entries its own named type for deserialization.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class DialogLimitListItem : ArrayList<DialogLimitItem>()
