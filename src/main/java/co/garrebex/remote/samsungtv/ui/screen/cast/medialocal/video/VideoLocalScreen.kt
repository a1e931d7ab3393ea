/*
 * Builds the bottom sheet for casting the phone's videos, driven by VideoLocalViewModel's state.
 * It has the same two views and back order as the image sheet. The cast view adds a seek bar,
 * play/pause, auto play and a volume dialog. Casting steps go through castWithLimit: the buttons,
 * both grids and the auto-play effect. Seeking, play/pause and the auto-play toggle post straight
 * to the view model and are not counted.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.NameInfoAlbum
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.TimeLineTrack
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.TrackVideo
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.util.LoadThumbnailVideo

/**
 * The local video sheet: the album name (tap: the album list) over the video grid; a tapped video
 * goes to the TV and the sheet shows its player: seek bar, previous/play/next, auto play (the
 * next video when one ends), TV volume, and the videos to pick from. Each cast counts against the
 * free user's limit and past it opens the paywall.
 */
@Composable
fun VideoLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavHostController,
    videoLocalViewModel: VideoLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (videoCurrent: LocalMedia?, enableNext: Boolean, enablePrevious: Boolean) -> Unit,
    onScreenCast: (isCast: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
) {
    // The State itself is passed to UIVideoLocal, while state is this composition's snapshot.
    val viewState = videoLocalViewModel.viewState.collectAsState()
    val state = viewState.value
    val limitState by limitUsageViewModel.viewState.collectAsState()
    // The flag is read through a remembered State. A call from the auto-play effect runs the
    // castWithLimit of the composition that launched it, and this still gives it the latest limit.
    val isReachLimitCasted by rememberUpdatedState(limitState.isLimitCast)
    val isPremium = LocalPremiumState.current.isPremium
    val context = LocalContext.current
    val isShowAlbum = remember { mutableStateOf(false) }
    // Only the volume button sets this true; the dialog receives the MutableState itself.
    val openVolumeControlDialog = remember { mutableStateOf(false) }

    // Casts through the limit: past it the paywall opens and nothing is cast or counted.
    fun castWithLimit(action: VideoLocalAction) {
        // If auto play reaches the limit at the end of a video, the paywall opens with no tap.
        if (isReachLimitCasted) {
            navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("VIDEO_CASTING", "LAUNCH_APP"))
        } else {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            videoLocalViewModel.postAction(action)
        }
    }

    // Leaving the cast view only clears isCast; the video keeps playing on the TV.
    fun back() {
        when {
            state.isCast -> videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(false, null, null, null))
            isShowAlbum.value -> isShowAlbum.value = false
            else -> onCloseDialog()
        }
    }

    // videos is null until the first load; afterwards, reopening the sheet does not read the phone
    // again.
    LaunchedEffect(key1 = modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && state.videos == null) {
            videoLocalViewModel.postAction(VideoLocalAction.FetchVideos(context))
        }
    }
    LaunchedEffect(key1 = state.albumCurrent) { isShowAlbum.value = false }
    LaunchedEffect(key1 = state.isCast) { onScreenCast(state.isCast) }
    LaunchedEffect(key1 = state.videoCurrent) {
        onEnableNextPrevious(state.videoCurrent, state.enableNext, state.enablePrevious)
    }
    // Auto play: the next video follows when the TV reports the end of this one.
    LaunchedEffect(key1 = state.mediaStateInfo?.isFinish) {
        // Runs only when isFinish changes, so one finish is handled once. For example, when video
        // 3 of 5 ends with auto play on, NextMedia casts video 4; when the last video ends,
        // enableNext is false and playback stops there.
        if (state.mediaStateInfo?.isFinish == true && state.isAutoPlay && state.enableNext) {
            castWithLimit(VideoLocalAction.NextMedia(context))
        }
    }

    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ToolBarCast(
                            nav = navController,
                            title = stringResource(id = if (state.isCast) R.string.cast_video else R.string.video),
                            isPremium = isPremium,
                            onLeftDrawable = { back() }
                        )
                    },
                    backgroundColor = Color6FF,
                ) {
                    // The cast view reads castVideos; the grid's list can change with the album
                    // without affecting it.
                    if (state.isCast) {
                        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                            // The thumbnail appears only while a video is current.
                            state.videoCurrent?.let {
                                LoadThumbnailVideo(it.contentUri, Modifier.padding(vertical = 20.dp).fillMaxWidth().aspectRatio(1.5f))
                            }
                            // The length comes from the phone's copy, the position from the TV;
                            // seeking skips the limit.
                            TrackVideo(state.videoCurrent?.duration, state.mediaSeekingInfo?.position, state.mediaStateInfo) {
                                videoLocalViewModel.postAction(VideoLocalAction.ChangeSeek(it))
                            }
                            // Time labels use the same position and duration as the seek bar.
                            TimeLineTrack(state.mediaSeekingInfo?.position, state.videoCurrent?.duration, state.mediaStateInfo)
                            // info lets the row reflect the TV's player state.
                            UIActionImageCast(
                                onAutoPlay = { videoLocalViewModel.postAction(VideoLocalAction.AutoPlay(!state.isAutoPlay)) },
                                onPrevious = { castWithLimit(VideoLocalAction.PreviousMedia(context)) },
                                onPlay = { videoLocalViewModel.postAction(VideoLocalAction.PlayPauseMedia(context)) },
                                onNext = { castWithLimit(VideoLocalAction.NextMedia(context)) },
                                isPrevious = state.enablePrevious,
                                isNext = state.enableNext,
                                isAutoPlay = state.isAutoPlay,
                                showAutoPlay = true,
                                info = state.mediaStateInfo,
                                onVolume = { openVolumeControlDialog.value = true },
                            )
                            // As with images, the index is a position in castVideos.
                            VideoCastList(state.castVideos, state.videoCurrent) { media, index ->
                                castWithLimit(VideoLocalAction.ShowCastVideo(true, media, context, index))
                            }
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxSize()) {
                            NameInfoAlbum(state.albumCurrent, stringResource(id = R.string.all_video)) {
                                isShowAlbum.value = !isShowAlbum.value
                            }
                            // Passes castWithLimit by reference, so grid taps are checked against
                            // the limit here.
                            UIVideoLocal(isShowAlbum, viewState, videoLocalViewModel, context, ::castWithLimit)
                        }
                    }
                    // The dialog sits inside the Scaffold content, so it exists only while the
                    // sheet is visible.
                    if (openVolumeControlDialog.value) {
                        VolumeControlDialog(openVolumeControlDialog)
                    }
                }
            }
        }
    ) {
        // Same layer order as the toolbar's back arrow.
        back()
    }
}

/** The videos the cast moves through, the one on the TV framed; a tap casts another. */
@Composable
fun VideoCastList(videos: List<LocalMedia>, videoCurrent: LocalMedia?, onVideo: (LocalMedia, Int) -> Unit) {
    // Three columns, without the side padding of the image grid.
    LazyVerticalGrid(columns = GridCells.Fixed(3)) {
        // Built by count, so each cell can pass its index to onVideo.
        items(videos.size) { index ->
            ItemVideo(videos[index], videoCurrent) { onVideo(it, index) }
        }
    }
}
