/*
 * Lists updates about favorites, one channel, the connected device, or clearing the channel.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device

sealed class ChannelEvent {
    data class UpdateFavorite(
        val listFavorite: List<Community.TVApp>
    ) : ChannelEvent()

    data class UpdateChannel(
        val channel: Community.TVApp
    ) : ChannelEvent()

    data class UpdateDeviceConnected(
        val device: Device?
    ) : ChannelEvent()

    data object ClearChannel : ChannelEvent()
}
