/*
 * Lists the requests the channel screen sends its view model.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel

import co.garrebex.fluttv.community.Community
import java.util.UUID

sealed class ChannelAction {
    data object Init : ChannelAction()

    /**
     * The default random UUID makes every new request unequal to the one before it.
     */
    data class GetListChannel(
        val uuid: UUID = UUID.randomUUID()
    ) : ChannelAction()

    data class OpenChannelAction(val channel: Community.TVApp) : ChannelAction()

    data class Favorite(val id: String, val name: String) : ChannelAction()

    data class UnFavorite(val id: String) : ChannelAction()
}
