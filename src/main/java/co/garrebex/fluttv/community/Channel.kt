/*
 * toTVApp copies the four fields unchanged into the TVApp type that
 * ManagerListener.notifyChannelFound takes.
 */
package co.garrebex.fluttv.community

import co.garrebex.fluttv.community.Community.TVApp

/** An app installed on the TV, as a brand manager lists it. */
data class Channel(val id: String, val name: String, val iconURL: String = "", val appType: String? = null) {
    fun toTVApp(): TVApp = TVApp(id, name, iconURL, appType)
}
