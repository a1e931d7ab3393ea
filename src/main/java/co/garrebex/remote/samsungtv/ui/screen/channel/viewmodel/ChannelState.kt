/*
 * Keeps favorites as plain strings, unlike the TVApp list in UpdateFavorite; the device defaults
 * to null.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device

data class ChannelState(
    val listFavorite: List<String> = mutableListOf(),
    val listChannels: List<Community.TVApp> = mutableListOf(),
    val deviceConnected: Device? = null
)
