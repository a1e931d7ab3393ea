/*
 * Defines a closed set of actions. Some carry a media item, a search keyword or a media index, and
 * the rest are singleton objects with no data.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastImageOnlineAction {
    data class ActionCastImageOnline(val localMedia: LocalMedia?) : CastImageOnlineAction()
    data class SearchImage(val keyword: String) : CastImageOnlineAction()
    data class ShowCastMediaPosition(val indexMedia: Int?) : CastImageOnlineAction()
    /**
     * Bundles the cast flag with a media item and its index, either of which may be null.
     */
    data class ShowCastMedia(
        val isCast: Boolean,
        val localMedia: LocalMedia?,
        val indexMedia: Int?
    ) : CastImageOnlineAction()
    data object ReOpenCastImageOnline : CastImageOnlineAction()
    data object ClearCast : CastImageOnlineAction()
    data object CloseCast : CastImageOnlineAction()
    data object CloseMedia : CastImageOnlineAction()
    data object NextMedia : CastImageOnlineAction()
    data object PreviousMedia : CastImageOnlineAction()
}
