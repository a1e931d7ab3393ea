package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The cast tab: its tiles, the connected TV, and the media now on the TV (isCast while there is
 * one) with the state of its player.
 */
data class CastState(
    val isLoading: Boolean = true,
    val listCast: List<FunctionData> = emptyList(),
    val isCast: Boolean = false,
    val mediaCurrent: LocalMedia? = null,
    val isNext: Boolean = false,
    val isPrevious: Boolean = false,
    val mediaStateInfo: Community.StateInfo? = null,
    val deviceConnected: Device? = null,
    val isConnected: Boolean = false
)
