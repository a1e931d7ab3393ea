/*
 * Builds the online-video sheet from two view models: CastVideoViewModel's state drives the
 * browser or the player, and LimitUsageViewModel's state decides whether a cast is allowed. The
 * UI-only states made here (URL text, load progress, bar visibility, the WebView holder, the list
 * sheet flag) are handed to CastVideoSheetContent, which writes them. Effects report isCast, and
 * the current media with its next and previous flags, to the caller. Picking a video from the list
 * either opens the subscription screen or counts a cast press and asks the view model to cast.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.browser.CastVideoBottomSheet
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.util.LoadImageFromUrl
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.launch

/**
 * The online-video sheet: a browser on YouTube whose watch pages the view model turns into
 * castable streams (the count on the bottom bar opens them), and the player of the stream on the
 * TV with the list to move through. Each cast counts against the free user's limit.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastVideoScreen(
    navController: NavHostController,
    videoOnlineViewModel: CastVideoViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onCloseDialog: () -> Unit,
    isCasting: Boolean,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    val viewState = videoOnlineViewModel.viewState.collectAsState()
    val limitState by limitUsageViewModel.viewState.collectAsState()
    // Keyed on isLimitCast, so each new limit value replaces this state with that value.
    val limitCast = remember(limitState.isLimitCast) { mutableStateOf(limitState.isLimitCast) }
    val isPremium = remember { derivedStateOf { viewState.value.isPremium } }
    val openVolumeControl = remember { mutableStateOf(false) }
    // onTextUrl and url both start from urlCurrent at first composition only; later changes of
    // urlCurrent do not reset them.
    val onTextUrl = remember { mutableStateOf(viewState.value.urlCurrent) }
    val url = remember { mutableStateOf(viewState.value.urlCurrent) }
    val progress = remember { mutableFloatStateOf(0f) }
    val visible = remember { mutableStateOf(false) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val isShowCastModalSheet = remember { mutableStateOf(false) }
    // skipHalfExpanded makes the list sheet move straight between hidden and expanded.
    val castModalSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Runs on first composition and on every change of isCast.
    LaunchedEffect(viewState.value.isCast) { onScreenCast(viewState.value.isCast) }
    // Keyed on mediaCurrent alone, so a change of enableNext or enablePrevious without a new media
    // is not reported.
    LaunchedEffect(viewState.value.mediaCurrent) {
        onEnableNextPrevious(viewState.value.mediaCurrent, viewState.value.enableNext, viewState.value.enablePrevious)
    }
    // Auto play: the next stream follows when the TV reports the end of this one.
    LaunchedEffect(viewState.value.mediaStateInfo?.isFinish) {
        // Keyed on isFinish, so this runs on each change of that flag and posts NextMedia only on
        // a change to true. Example: isFinish going from false to true, with auto play on and a
        // next stream, posts NextMedia once.
        val state = viewState.value
        if (state.mediaStateInfo?.isFinish == true && state.isAutoPlay && state.enableNext) {
            videoOnlineViewModel.postAction(CastVideoAction.NextMedia)
        }
    }
    LaunchedEffect(isShowCastModalSheet.value) {
        // Only showing happens here; hiding runs through CastModalSheetHideEffect, launched from
        // the sheet's callbacks below.
        if (isShowCastModalSheet.value) castModalSheet.show()
    }

    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            Box(modifier = Modifier.fillMaxSize()) {
                Column {
                    CastVideoSheetContent(
                        modalBottomSheetState, viewState, navController, videoOnlineViewModel, onCloseDialog, isPremium,
                        limitCast, limitUsageViewModel, openVolumeControl, onTextUrl, progress, visible, url, isCasting,
                        webView, isShowCastModalSheet, scrollState, scope
                    )
                }
                if (isShowCastModalSheet.value) {
                    // The list sheet is composed only while the flag is true.
                    CastVideoBottomSheet(
                        castModalSheet,
                        viewState.value.listVideo,
                        { scope.launch { CastModalSheetHideEffect(castModalSheet, isShowCastModalSheet) } }
                    ) { media, index ->
                        if (limitCast.value) {
                            // At the limit, no cast happens and no cast press is counted; the
                            // subscription screen opens with its source arguments instead.
                            navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("VIDEO_CASTING", "LAUNCH_APP"))
                        } else {
                            // The press is counted before the cast is asked for.
                            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                            videoOnlineViewModel.postAction(CastVideoAction.ShowCastMedia(true, media, index))
                        }
                        // The list sheet is hidden after either branch.
                        scope.launch { CastModalSheetHideEffect(castModalSheet, isShowCastModalSheet) }
                    }
                }
            }
            if (openVolumeControl.value) {
                // The dialog is composed only while openVolumeControl is true, and it receives
                // that same state.
                VolumeControlDialog(openVolumeControl)
            }
        }
    ) {
        // The lambda reads the current isCast each time it runs.
        backScreen(viewState.value.isCast, videoOnlineViewModel, onCloseDialog)
    }
}

/** While casting, back leaves the player for the browser; otherwise it closes the sheet. */
fun backScreen(isCast: Boolean, viewModel: CastVideoViewModel, onCloseDialog: () -> Unit) {
    if (isCast) {
        // ShowCastMedia with false and two nulls leaves the player and shows the browser again.
        viewModel.postAction(CastVideoAction.ShowCastMedia(false, null, null))
    } else {
        onCloseDialog()
    }
}

/** The player: thumbnail, seek bar, times, and previous/play/next, auto play and TV volume. */
@Composable
fun UIVideoCast(
    thumbnail: String?,
    stateInfo: Community.StateInfo?,
    position: Long,
    duration: Long,
    onPauseVideo: () -> Unit,
    onAutoPlayChanger: () -> Unit,
    onPlayPressed: () -> Unit,
    onPreviousMedia: () -> Unit,
    isPreviousValid: Boolean,
    isNextValid: Boolean,
    isAutoPlayEnabled: Boolean,
    onVolumeControl: () -> Unit,
    onSeek: (Community.SeekingInfo) -> Unit,
    navController: NavController
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        // aspectRatio(1.78f) sets the height to width / 1.78, so a thumbnail 356.dp wide is 200.dp
        // high.
        LoadImageFromUrl(thumbnail, Modifier.fillMaxWidth().aspectRatio(1.78f).clip(RoundedCornerShape(8.dp)))
        // The seek bar and the time labels read the same position, duration and stateInfo.
        TrackVideo(duration, position, stateInfo, onSeek)
        TimeLineTrack(position, duration, stateInfo)
        // The play button runs onPauseVideo and the next button runs onPlayPressed; the auto play
        // switch is always offered here.
        UIActionImageCast(
            onAutoPlay = onAutoPlayChanger,
            onPrevious = onPreviousMedia,
            onPlay = onPauseVideo,
            onNext = onPlayPressed,
            isPrevious = isPreviousValid,
            isNext = isNextValid,
            isAutoPlay = isAutoPlayEnabled,
            showAutoPlay = true,
            info = stateInfo,
            onVolume = onVolumeControl
        )
    }
}

/** One found video: thumbnail and title, the one on the TV framed. */
@Composable
fun ItemVideoInfo(mediaCurrent: LocalMedia?, media: LocalMedia, onClick: (LocalMedia) -> Unit) {
    // clip comes before clickableSingle, so the tap area keeps the rounded corners; when a border
    // is added, it is chained after them.
    var modifier = Modifier.padding(6.dp).fillMaxWidth().clip(RoundedCornerShape(4.dp)).clickableSingle { onClick(media) }
    // Items match by video URL, not by object. When mediaCurrent is null, an item whose videoInfo
    // or URL is null also compares equal (null == null) and gets the frame.
    if (mediaCurrent?.videoInfo?.url == media.videoInfo?.url) {
        modifier = modifier.border(2.dp, Color7FC, RoundedCornerShape(4.dp))
    }
    Column(modifier = modifier) {
        LoadImageFromUrl(media.thumbnailPath, Modifier.fillMaxWidth().aspectRatio(1.78f))
        // A media without videoInfo shows an empty title.
        Text(
            text = media.videoInfo?.title ?: "",
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AppTextStyle.typography.bodySmall.copy(color = Color86B, fontSize = 12.sp)
        )
    }
}
