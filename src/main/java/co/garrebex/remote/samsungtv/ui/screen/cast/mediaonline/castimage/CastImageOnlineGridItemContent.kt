/*
 * Renders one grid cell of the online image search results and turns a tap on it into a cast
 * request. The cell's image is read from the shared state at the given index. A click first
 * reports a cast press to the usage limiter, then asks the screen's view model to show that image
 * in cast mode.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel

class CastImageOnlineGridItemContent(
    private val limitUsageViewModel: LimitUsageViewModel,
    private val viewModel: CastImageOnlineViewModel,
    private val imageOnlineState: MutableState<CastImageOnlineState>
) {
    @Composable
    operator fun invoke(scope: BoxScope, index: Int) {
        // The index must lie within imagesResult, or this list lookup throws.
        val media = imageOnlineState.value.imagesResult[index]
        ItemImageOnline(
            media = media,
            onClick = {
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                viewModel.postAction(
                    CastImageOnlineAction.ShowCastMedia(
                        isCast = true,
                        it,
                        index
                    )
                )
            }
        )
    }

}
