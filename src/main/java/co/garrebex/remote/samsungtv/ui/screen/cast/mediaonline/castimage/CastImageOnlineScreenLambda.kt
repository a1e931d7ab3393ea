/*
 * Renders the body of the online image cast screen as a Compose lambda that receives scaffold
 * padding, reading everything from imageOnlineState. In cast mode it shows the current image, the
 * previous and next controls and a three-column grid of results. Otherwise it shows a spinner, a
 * list of results built with gridItems, or a search prompt when there are no results. User input
 * leaves as actions posted to CastImageOnlineViewModel and LimitUsageViewModel, and limitCast
 * decides whether Next advances or opens the subscription screen. The grid scroll state and search
 * text belong to the caller, so they outlive any one instance of this class.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.util.ImageFromUrl
import co.garrebex.remote.samsungtv.widget.gridItems

/**
 * Implements the composable function type itself, so an instance can be passed anywhere a content
 * lambda taking PaddingValues is expected. The class keeps only references; all mutable state is
 * owned by the caller.
 */
class CastImageOnlineScreenLambda(
    private val imageOnlineState: State<CastImageOnlineState>,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val viewModel: CastImageOnlineViewModel,
    private val limitCast: MutableState<Boolean>,
    private val navController: NavHostController,
    private val stateGrid: LazyGridState,
    private val onTextField: MutableState<String>
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Reading the State value during composition subscribes this composable to it, so flipping
        // isCast recomposes and switches between the two branches.
        val isCast = imageOnlineState.value.isCast
        /*isCast : casting mode
        *  not isCast : choose image online mode*/
        if (isCast) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 12.dp)
            ) {
                // The preview box is left out entirely while no image is selected; the list
                // controls below still render.
                if (imageOnlineState.value.imageCurrent != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(210.dp)
                            .background(Color.Black),
                    ) {
                        // The current image is read again here, so it is typed as nullable, hence
                        // the safe call on urlImage below.
                        val imageCast = imageOnlineState.value.imageCurrent
                        ImageFromUrl(
                            imageCast?.urlImage,
                            Modifier
                                .align(Alignment.TopCenter)
                                .fillMaxHeight()
                        )
                    }
                }

                val enablePrev = imageOnlineState.value.enablePrevious
                val enableNext = imageOnlineState.value.enableNext
                // Callbacks are positional: the second posts PreviousMedia and the fourth handles
                // Next, while the first and third do nothing. The enable flags come straight from
                // state.
                UIActionImageCast({
                }, {
                    viewModel.postAction(CastImageOnlineAction.PreviousMedia)
                }, {
                }, {
                    // Only Next is gated: when limitCast is true the press opens the subscription
                    // screen with fixed source and launch arguments instead of advancing. Previous
                    // is never gated.
                    if (limitCast.value) {
                        navController.cusNavigateWithArg(
                            ScreenName.SubscriptionScreen,
                            true,
                            arg = SubscriptionArg(
                                "ONLINEIMAGE_CASTING",
                                "LAUNCH_APP",
                            )
                        )
                    } else {
                        // Each permitted Next press is reported as a CastPress before the
                        // viewModel moves to the next image.
                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                        viewModel.postAction(CastImageOnlineAction.NextMedia)
                    }
                }, enablePrev, enableNext, false, false, null
                )
                Row(
                    modifier = Modifier
                        .background(Color.Black, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    // With an empty result list the black panel stays empty rather than showing a
                    // placeholder.
                    if (imageOnlineState.value.imagesResult.isNotEmpty()) {
                        // Three fixed columns; scrolling position is kept in the caller's
                        // stateGrid across recompositions.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            state = stateGrid,
                            content = buildLazyGridContent()
                        )
                    }
                }
            }
        } else {
            val isLoading = imageOnlineState.value.isLoading
            // Loading takes precedence, so stale results are hidden while a search is running.
            if (isLoading) {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        color = Color7FC,
                    )
                }
            } else {
                if (imageOnlineState.value.imagesResult.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = AppDimens.regularSpacing),
                        content = buildLazyColumnContent()
                    )
                } else {
                    // The empty state doubles as the search entry point: icon, prompt text and the
                    // search field.
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 80.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_image_search),
                                contentDescription = "ic_image_search",
                                modifier = Modifier.size(120.dp, 108.dp)
                            )
                            VSpacing()
                            Text(
                                text = stringResource(R.string.search_image),
                                style = AppTextStyle.typography.displayLarge.copy(
                                    color = Color(0xFF4E586B),
                                    fontSize = 20.sp,
                                    lineHeight = 21.sp
                                )
                            )
                            VSpacing()
                            // The field edits the caller-owned onTextField; submitting posts
                            // SearchImage with the value passed to the second callback, and the
                            // third callback does nothing.
                            InputImageSearch(onTextField, {
                                viewModel.postAction(CastImageOnlineAction.SearchImage(it))
                            }, {
                            })
                        }
                    }


                }
            }
        }
    }

    /*region View*/
    private fun buildLazyGridContent(): LazyGridScope.() -> Unit {
        // The returned lambda reads imagesResult when the lazy grid builds its items, so the item
        // count follows the latest state.
        return {
            val size = imageOnlineState.value.imagesResult.size
            // Keys are the index as a string, so five results get keys "0" to "4", and a new
            // result list of the same length reuses the same keys for different images.
            items(size, key = {
                it.toString()
            }) { index ->
                ImageFromUrl(imageOnlineState.value.imagesResult[index].urlImage, Modifier.fillMaxWidth())
            }
            // The trailing spacer is an ordinary single-cell item, so with five images it sits in
            // the sixth cell, the last slot of the second row.
            item {
                VSpacing()
            }
        }
    }

    private fun buildLazyColumnContent(): LazyListScope.() -> Unit {
        return {
            if (imageOnlineState.value.imagesResult.isNotEmpty()) {
                val size = imageOnlineState.value.imagesResult.size
                // Each cell loads its image by URL at full cell width; the count and index range
                // both come from the same imagesResult snapshot.
                gridItems(size, 2) { index ->
                    ImageFromUrl(imageOnlineState.value.imagesResult[index].urlImage, Modifier.fillMaxWidth())
                }
            }

        }
    }
}
