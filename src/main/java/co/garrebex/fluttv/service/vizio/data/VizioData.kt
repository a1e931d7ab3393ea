/*
 * Holds the Gson models for the Vizio pairing, key-press and app-launch calls, plus the app
 * catalog read from bundled JSON. Upper-case property names are the wire names themselves. Where a
 * Kotlin name differs, SerializedName supplies the wire name.
 */
package co.garrebex.fluttv.service.vizio.data

import co.garrebex.fluttv.community.Channel
import com.google.gson.annotations.SerializedName

/** The body of /pairing/start, /pairing/pair and /pairing/cancel. */
data class StartRequest(
    val DEVICE_NAME: String?,
    val DEVICE_ID: String,
    val CHALLENGE_TYPE: Int = 1,
    val RESPONSE_VALUE: String? = null,
    val PAIRING_REQ_TOKEN: Int? = null
)

data class StartResponse(val STATUS: Status? = null, val ITEM: Item? = null) {
    data class Status(@SerializedName("RESULT") val result: String? = null, @SerializedName("DETAIL") val detail: String? = null)
    /**
     * Every field has a default, so Kotlin gives Item a no-argument constructor and an absent
     * token reads as 0.
     */
    data class Item(@SerializedName("PAIRING_REQ_TOKEN") val PAIRINGREQTOKEN: Int = 0)
}

/** The body of /key_command/: the keys to press, each a (codeset, code) pair. */
data class CommandRqt(val KEYLIST: List<KeyList>)

data class KeyList(val ACTION: String, val CODE: Int, val CODESET: Int)

/** The body of /app/launch. */
data class AppVizioRequest(val VALUE: AppValue)

data class AppValue(val NAME_SPACE: Int, val APP_ID: String, val MESSAGE: String? = null)

/** Where an app runs, from vizio_apps_availability.json; the payload is an AppValue as JSON. */
data class AppAvailability(val id: String, val chipsets: Chipsets? = null) {
    /**
     * Only the "*" chipset entry is read, and it goes into x; other chipset keys are ignored.
     */
    data class Chipsets(@SerializedName("*") val x: List<Payload>? = null)
    data class Payload(@SerializedName("app_type_payload") val appTypePayload: String? = null)
}

/** An app a Vizio TV offers, from vizio_apps.json. */
data class VizioApp(val id: String, val name: String, val icon: String? = null)

/**
 * A missing icon becomes an empty string.
 */
fun VizioApp.toChannel(): Channel = Channel(id, name, icon ?: "")
