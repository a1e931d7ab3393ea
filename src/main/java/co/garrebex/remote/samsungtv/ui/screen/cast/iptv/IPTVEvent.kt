/*
 * Results the IPTV view model sends the screen: new playlist and stream lists, sheet visibility
 * and the current stream's index.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import co.garrebex.remote.samsungtv.data.model.IPChannel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class IPTVEvent {
    data class UpdateListChannel(val channels: List<IPChannel>) : IPTVEvent()
    data class UpdateListIPTV(val listIPTV: List<LocalMedia>) : IPTVEvent()
    data class UpdateShowIPTV(val isIPTV: Boolean) : IPTVEvent()
    data class UpdateShowCast(val isCast: Boolean) : IPTVEvent()
    data class UpdateIPTVCurrent(val index: Int?) : IPTVEvent()
}
