/*
 * Serializable record of whether consent was given and for which app version.
 */
package co.garrebex.remote.samsungtv.data.ads

import kotlinx.serialization.Serializable

@Serializable
data class UserConsent(
    val isConsent: Boolean,
    val versionApp: String
)
