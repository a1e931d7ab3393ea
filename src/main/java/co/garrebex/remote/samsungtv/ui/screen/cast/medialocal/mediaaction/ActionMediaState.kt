/*
 * Carries the TV player's reports to the action row: each ActionMediaEvent holds one of the three
 * values kept in ActionMediaState. The file also defines a debug logger.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction

import co.garrebex.fluttv.community.Community
import timber.log.Timber

/** The TV player's state, position and volume, as the TV last reported them. */
data class ActionMediaState(
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val volumeInfo: Community.VolumeInfo? = null
)

sealed class ActionMediaEvent {
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : ActionMediaEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : ActionMediaEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : ActionMediaEvent()
}

/** The action row only shows the TV's state: it takes no action. */
sealed class ActionMediaAction

/** Debug log whose message is built only when a tree is planted. */
internal inline fun d(tag: String, message: () -> String) {
    // d is inline, so the message lambda is not allocated as an object at each call.
    if (Timber.treeCount > 0) Timber.tag(tag).d(message())
}
