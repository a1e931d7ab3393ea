/*
 * Events that carry new values for the cast tab's state, each matching one or two CastState
 * fields. UpdateShowCast carries the cast flag with its media, and UpdateButtonActionCast carries
 * both navigation flags, so each pair changes together.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastEvent {
    data class UpdateLoading(val isLoading: Boolean) : CastEvent()
    data class UpdateListCast(val list: List<FunctionData>) : CastEvent()
    data class UpdateShowCast(val isCast: Boolean, val media: LocalMedia?) : CastEvent()
    data class UpdateButtonActionCast(val isNext: Boolean, val isPrevious: Boolean) : CastEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastEvent()
    data class UpdateDeviceConnected(val deviceConnected: Device?) : CastEvent()
    data class UpdateConnected(val isConnected: Boolean) : CastEvent()
}
