/*
 * Renders the cast-video screen body: player controls fed from CastVideoState, and below them a
 * white sheet that lists videos in a three-column grid. The class holds the view models, state
 * holders and NavController, and invoke reads the state on each composition. Each UI callback is
 * routed to a private companion helper. Each helper posts a CastVideoAction or LimitUsageAction,
 * sets a MutableState flag, or navigates. A cast press checks limitCast first and then either
 * navigates to the subscription screen or records the press and posts NextMedia.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color080
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite

/**
 * Keeps the screen's dependencies so invoke and the grid builder share them; the State holders are
 * kept, and their values are read only at composition or click time.
 */
class CastVideoPaddingContent constructor(
    private val videoOnlineViewModel: CastVideoViewModel,
    private val viewState: State<CastVideoState>,
    private val limitCast: State<Boolean>,
    private val navController: NavController,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val openVolumeControl: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // These local aliases are what the callback lambdas below capture.
        val videoOnlineViewModelLocal = videoOnlineViewModel
        val limitUsageViewModelLocal = limitUsageViewModel
        // Only the top inset of the incoming padding is used, plus 20dp; a 56dp top inset gives
        // 76dp above the player.
        Column(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .padding(top = 20.dp)
        ) {
            // Reading viewState.value during composition subscribes this scope, so any
            // CastVideoState change redraws the player controls.
            val mediaCurrent = viewState.value.mediaCurrent
            val thumbnail = mediaCurrent?.videoInfo?.thumbnail
            val stateInfo = viewState.value.mediaStateInfo
            val seekingInfo = viewState.value.mediaSeekingInfo
            // Missing seek info is shown as position 0.
            val position = seekingInfo?.position ?: 0L
            // The duration is multiplied by 1000 before it is passed alongside position; 90
            // becomes 90000, and a missing media or duration gives 0.
            val duration = viewState.value.mediaCurrent?.videoInfo?.duration
                ?.times(1000) ?: 0L
            val enablePrevious = viewState.value.enablePrevious
            val enableNext = viewState.value.enableNext
            val isAutoPlay = viewState.value.isAutoPlay
            // onPlayPressed goes through onCastPressed, so the limit check runs before any cast
            // action; every other callback posts one action or sets the volume flag.
            UIVideoCast(
                thumbnail,
                stateInfo = stateInfo,
                position = position,
                duration = duration,
                onPauseVideo = { onPauseVideo(videoOnlineViewModelLocal) },
                onAutoPlayChanger = { onAutoPlayToggle(videoOnlineViewModelLocal, viewState) },
                onPlayPressed = {
                    onCastPressed(
                        navController,
                        limitUsageViewModelLocal,
                        videoOnlineViewModelLocal,
                        limitCast
                    )
                },
                onPreviousMedia = { onPreviousMedia(videoOnlineViewModelLocal) },
                isPreviousValid = enablePrevious,
                isNextValid = enableNext,
                isAutoPlayEnabled = isAutoPlay,
                onVolumeControl = { showVolumeControl(openVolumeControl) },
                onSeek = { onSeek(videoOnlineViewModelLocal, it) },
                navController = navController
            )

            // The white sheet with rounded top corners fills the height left below the player.
            Column(
                modifier = Modifier
                    .background(ColorWhite, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .fillMaxSize()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A small rounded bar drawn above the sheet title.
                Spacer(
                    modifier = Modifier
                        .width(32.dp)
                        .height(4.dp)
                        .background(Color080, RoundedCornerShape(16.dp))
                )
                Text(
                    text = stringResource(R.string.slide_show),
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = AppTextStyle.typography.titleLarge.copy(
                        color = Color86B,
                        fontSize = 16.sp
                    )
                )

                val listVideo = viewState.value.listVideo
                // With an empty list no grid is emitted, leaving only the bar and the title.
                if (listVideo.isNotEmpty()) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        content = {
                            buildVideoGrid(viewState, limitCast, navController, limitUsageViewModelLocal, videoOnlineViewModelLocal)
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Emits one cell per video and rereads listVideo from the state. Keys are the index as a
         * string, so they never collide. Each cell builds a new CastVideoListItemContent and
         * renders Item with the grid item scope and its index.
         */
        private fun LazyGridScope.buildVideoGrid(
            viewState: State<CastVideoState>,
            limitCast: State<Boolean>,
            navController: NavController,
            limitUsageViewModel: LimitUsageViewModel,
            videoOnlineViewModel: CastVideoViewModel,
        ) {
            val listVideo = viewState.value.listVideo
            items(
                count = listVideo.size,
                key = { index -> index.toString() },
                itemContent = { index ->
                    CastVideoListItemContent(limitUsageViewModel, navController, videoOnlineViewModel, viewState, limitCast).Item(this, index)
                }
            )
        }

        /**
         * Forwards the seek target chosen in the player as a ChangeSeek action.
         */
        private fun onSeek(viewModel: CastVideoViewModel, seekingInfo: Community.SeekingInfo) {
            viewModel.postAction(CastVideoAction.ChangeSeek(seekingInfo))
        }

        private fun onPauseVideo(viewModel: CastVideoViewModel) {
            viewModel.postAction(CastVideoAction.PauseVideo)
        }

        private fun onPreviousMedia(viewModel: CastVideoViewModel) {
            viewModel.postAction(CastVideoAction.PreviousMedia)
        }

        /**
         * Sets the caller-owned flag to true; nothing here resets it.
         */
        private fun showVolumeControl(openVolumeControl: MutableState<Boolean>) {
            openVolumeControl.value = true
        }

        /**
         * Reads autoplay at click time and posts its negation, so true leads to
         * AutoPlayAction(false).
         */
        private fun onAutoPlayToggle(viewModel: CastVideoViewModel, viewState: State<CastVideoState>) {
            val isAutoPlay = viewState.value.isAutoPlay
            viewModel.postAction(CastVideoAction.AutoPlayAction(!isAutoPlay))
        }

        private fun onCastPressed(navController: NavController, limitUsageViewModel: LimitUsageViewModel, viewModel: CastVideoViewModel, limitCast: State<Boolean>) {
            // Once the cast limit is reached, the subscription screen is shown instead of casting
            val isSubscriptionRequired = limitCast.value
            // This branch navigates with a SubscriptionArg built from two fixed strings and posts
            // nothing to either view model.
            if(isSubscriptionRequired) {
                navController.cusNavigateWithArg(
                    ScreenName.SubscriptionScreen,
                    true,
                    arg = SubscriptionArg("VIDEO_CASTING", "LAUNCH_APP")
                )
            } else {
                // The press is recorded with the usage limiter before NextMedia is posted.
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                viewModel.postAction(CastVideoAction.NextMedia)
            }
        }
    }
}
