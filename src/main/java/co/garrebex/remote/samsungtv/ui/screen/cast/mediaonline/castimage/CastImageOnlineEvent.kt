/*
 * Defines a closed set of events, each a data class carrying one update: a media list, a flag, or
 * a current media item with its index.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

sealed class CastImageOnlineEvent {
    data class UpdateImagesResult(val imagesResult: List<LocalMedia>) : CastImageOnlineEvent()
    data class UpdateShowCastImage(val isCast: Boolean) : CastImageOnlineEvent()
    data class UpdateMediaCurrent(val media: LocalMedia?, val indexMedia: Int?) : CastImageOnlineEvent()
    data class UpdateLoading(val isLoading: Boolean) : CastImageOnlineEvent()
    data class UpdatePremium(val isPremium: Boolean) : CastImageOnlineEvent()
}
