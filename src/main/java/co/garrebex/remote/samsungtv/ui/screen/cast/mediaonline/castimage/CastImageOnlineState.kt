/*
 * Holds one immutable snapshot of the online image cast screen: loading and cast visibility, the
 * current image and its index, navigation flags, search results and premium status.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia

data class CastImageOnlineState(
    val isLoading: Boolean = false,
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val imagesResult: List<LocalMedia> = ArrayList(),
    val isPremium: Boolean = false
)
