/*
 * Supplies the content and tap handling for one cell of the video grid, reading the video list and
 * the current media from the shared view state. A tap opens the subscription screen while the cast
 * limit flag is set. Otherwise it posts a cast press to the usage limiter and asks the video view
 * model to cast that video at its index.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.navigation.NavController

internal class CastVideoListItemContent(
    private val limitUsageViewModel: LimitUsageViewModel,
    private val navController: NavController,
    private val viewModel: CastVideoViewModel,
    private val viewState: State<CastVideoState>,
    private val limitCast: State<Boolean>
) {

    @Composable
    fun Item(scope: LazyGridItemScope, index: Int) {
        // The index must lie within listVideo. Reading viewState.value here lets the cell
        // recompose when the state changes.
        val it = viewState.value.listVideo[index]
        val mediaCurrent = viewState.value.mediaCurrent
        ItemVideoInfo(mediaCurrent = mediaCurrent, it) { _ ->
            if (limitCast.value) {
                navController.cusNavigateWithArg(
                    route = ScreenName.SubscriptionScreen,
                    true,
                    arg = SubscriptionArg(
                        screenName = "VIDEO_CASTING",
                        sourceName = "LAUNCH_APP"
                    )
                )
            } else {
                // The limiter receives the press before the view model receives the cast request.
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                viewModel.postAction(
                    CastVideoAction.ShowCastMedia(
                        isCast = true,
                        localMedia = it,
                        indexMedia = index
                    )
                )
            }
        }

    }
}
