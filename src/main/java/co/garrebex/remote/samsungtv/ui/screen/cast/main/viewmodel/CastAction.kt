/*
 * Actions for the cast tab: a cast sheet reporting the media it casts and whether it can step
 * forward or back, a new TV player state, and clearing the cast.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastAction {
    /** The media a sheet now casts (null: none) and whether it has a next/previous one. */
    data class ShowCastAction(val localMedia: LocalMedia?, val isNext: Boolean, val isPrevious: Boolean) : CastAction()
    data class FetchMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastAction()
    object ClearCast : CastAction()
}
