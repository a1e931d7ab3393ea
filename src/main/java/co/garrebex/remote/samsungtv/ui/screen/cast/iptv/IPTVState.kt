package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import co.garrebex.remote.samsungtv.data.model.IPChannel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

/**
 * The IPTV sheet: the channel list, the streams of the picked playlist (isIPTV) and the stream
 * being cast (isCast).
 */
data class IPTVState(
    val isCast: Boolean = false,
    val isIPTV: Boolean = false,
    val iptvCurrent: LocalMedia? = null,
    val indexIPTV: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val listIPTV: List<LocalMedia> = emptyList(),
    val listIPChannel: List<IPChannel> = emptyList()
)
