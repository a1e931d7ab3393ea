/*
 * Renders one list item of the online image results, marks the currently selected image, and gates
 * casting behind a usage limit. When limitCast is set, a tap opens the subscription screen instead
 * of casting. Otherwise it reports a cast press and asks the view model to cast the tapped image
 * at its index.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg

class CastImageOnlineItemContent(
    private val limitCast: MutableState<Boolean>,
    private val navController: NavHostController,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val viewModel: CastImageOnlineViewModel,
    private val imageOnlineState: MutableState<CastImageOnlineState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val media = imageOnlineState.value.imagesResult[index]
        val state = imageOnlineState.value.imageCurrent
        ItemImageOnline(
            media = media,
            imageCurrent = state,
            onClick = {
                if (limitCast.value) {
                    navController.cusNavigateWithArg(
                        route = ScreenName.SubscriptionScreen,
                        launchSingleTop = true,
                        arg = SubscriptionArg(
                            screenName = "ONLINEIMAGE_CASTING",
                            sourceName = "LAUNCH_APP"
                        )
                    )
                } else {
                    // The press is counted before the cast action is posted, the same order the
                    // grid item uses.
                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                    viewModel.postAction(
                        CastImageOnlineAction.ShowCastMedia(
                            isCast = true,
                            it,
                            index
                        )
                    )
                }
            }
        )
    }

}
