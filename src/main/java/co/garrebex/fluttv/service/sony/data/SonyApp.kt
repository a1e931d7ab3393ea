/*
 * Holds one Sony app and maps it to a Channel keyed by its launch uri.
 */
package co.garrebex.fluttv.service.sony.data

import co.garrebex.fluttv.community.Channel

/** An app on a Sony TV; uri is what setActiveApp launches. */
data class SonyApp(val title: String, val uri: String, val iconUrl: String)

fun SonyApp.toChannel(): Channel = Channel(uri, title, iconUrl)
