/*
 * Inputs to the IPTV screen's view model: choosing a playlist or stream, stepping and controlling
 * playback, and closing sheets.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import co.garrebex.remote.samsungtv.data.model.IPChannel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class IPTVAction {
    /**
     * media and index are nullable, so the action can arrive without a chosen stream.
     */
    data class ShowCastIPTV(val isCast: Boolean, val media: LocalMedia?, val index: Int?) : IPTVAction()
    data class ChannelIPTVChannel(val channel: IPChannel) : IPTVAction()
    /**
     * A null flag is left as it is.
     */
    data class ActionBack(val isCast: Boolean? = null, val isIPTV: Boolean? = null) : IPTVAction()
    data object NextMedia : IPTVAction()
    data object PreviousMedia : IPTVAction()
    data object PauseVideo : IPTVAction()
    data object CloseMedia : IPTVAction()
    data object ReOpenCastIPTV : IPTVAction()
    data object ClearCast : IPTVAction()
}
