/*
 * Holds one listed app and converts it to the shared TVApp, passing appType as a string and
 * dropping isLock.
 */
package co.garrebex.fluttv.service.samsung.data

import co.garrebex.fluttv.community.Community.TVApp

/** An app installed on a Samsung TV, as ed.installedApp.get lists it. */
data class TVSamsung(val appId: String, val appType: Int, val icon: String, val isLock: Int, val name: String)

fun TVSamsung.toTVApp(): TVApp = TVApp(appId, name, icon, appType.toString())
