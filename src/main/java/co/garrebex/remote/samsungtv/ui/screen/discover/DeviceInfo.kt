/*
 * Models a device description decoded with kotlinx.serialization, keeping each reported property
 * as a nullable string so that flags and numbers reach callers as raw text.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that omits a key still decodes instead of failing.
 * The SerialName annotations map keys such as "OS", "FrameTVSupport" or "wifiMac" onto the Kotlin
 * names, and the other properties use their own names as keys.
 */
@Serializable
data class DeviceInfo(
    @SerialName("FrameTVSupport")
    val frameTVSupport: String? = null,
    @SerialName("GamePadSupport")
    val gamePadSupport: String? = null,
    @SerialName("ImeSyncedSupport")
    val imeSyncedSupport: String? = null,
    @SerialName("OS")
    val os: String? = null,
    @SerialName("TokenAuthSupport")
    val tokenAuthSupport: String? = null,
    @SerialName("VoiceSupport")
    val voiceSupport: String? = null,
    val countryCode: String? = null,
    val description: String? = null,
    val developerIP: String? = null,
    val developerMode: String? = null,
    val duid: String? = null,
    val firmwareVersion: String? = null,
    val id: String? = null,
    val ip: String? = null,
    val model: String? = null,
    val modelName: String? = null,
    val name: String? = null,
    val networkType: String? = null,
    val resolution: String? = null,
    val smartHubAgreement: String? = null,
    val ssid: String? = null,
    val type: String? = null,
    val udn: String? = null,
    @SerialName("wifiMac")
    val wifiMAC: String? = null
)
