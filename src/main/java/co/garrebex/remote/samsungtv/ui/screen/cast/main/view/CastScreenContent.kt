/*
 * Renders the cast home screen and its media sheets, and routes every user action back into state
 * owned by CastScreen. A tile press goes from onFunctionClick to directionConnect and then to
 * handleCastType, which either sets an open flag at once or asks for a media permission first. A
 * selection in a sheet goes through that sheet's media-changed helper, which calls clearCast and
 * then posts to CastViewModel. A dismiss goes through the matching launch helper, which hides the
 * sheet, clears its flag and brings back the bottom bar. The open flags, screenCast,
 * permissionType and visibleBottom are the same objects that CastScreen reads.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.cast.CastType
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdAction
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import co.garrebex.remote.samsungtv.ui.screen.remote.view.directionConnect
import co.garrebex.remote.samsungtv.ui.screen.remote.view.navigateDiscoverScreen
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.ColorAFF
import co.garrebex.remote.samsungtv.ui.theme.ColorBlack
import co.garrebex.remote.samsungtv.ui.theme.ColorD2D
import co.garrebex.remote.samsungtv.ui.theme.SFCompactFont
import co.garrebex.remote.samsungtv.widget.IconSubscription
import timber.log.Timber
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the cast home screen and, above it, each bottom sheet whose open flag is true. All state
 * holders come from the caller, so the flags and sheet states survive as long as the caller keeps
 * them.
 */
@OptIn(ExperimentalMaterialApi::class)
class CastScreenContent(
    private val openAudio: MutableState<Boolean>,
    private val navController: NavHostController,
    private val modalAudioBottom: ModalBottomSheetState,
    private val audioLocalViewModel: AudioLocalViewModel,
    private val scope: CoroutineScope,
    private val visibleBottom: MutableState<Boolean>,
    private val imageLocalViewModel: ImageLocalViewModel,
    private val videoLocalViewModel: VideoLocalViewModel,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val iptvViewModel: IPTVViewModel,
    private val imageOnlineViewModel: CastImageOnlineViewModel,
    private val castViewModel: CastViewModel,
    private val uiCastState: State<CastState>,
    private val openVideo: MutableState<Boolean>,
    private val modalVideoLocalBottom: ModalBottomSheetState,
    private val openImageLocal: MutableState<Boolean>,
    private val modalImageLocalBottom: ModalBottomSheetState,
    private val openImageOnline: MutableState<Boolean>,
    private val modalImageOnlineBottom: ModalBottomSheetState,
    private val openVideoOnline: MutableState<Boolean>,
    private val modalVideoOnlineBottom: ModalBottomSheetState,
    private val openIPTV: MutableState<Boolean>,
    private val modalIPTVBottom: ModalBottomSheetState,
    private val limitAdViewModel: LimitAdViewModel,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val isPremium: State<Boolean>,
    private val permissionType: MutableState<CastType>,
    private val screenCast: MutableState<Boolean>
) {

    // The helpers take every state holder as a parameter rather than reading the instance, so the
    // lambdas passed to the sheets call them directly.
    companion object {
        /**
         * A plain write. Five of the six sheets pass their cast-state callback through here to
         * screenCast.
         */
        private fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
            flag.value = value
        }
        /**
         * Reached only from a tap on the title block in invoke.
         */
        private fun navigateDiscover(navController: NavHostController) {
            navigateDiscoverScreen(navController)
        }
        /**
         * Called by the local video sheet when its selection changes. Non-null media always goes
         * through clearCast with its own type before it is posted, so the other view models are
         * cleared before the new cast starts.
         */
        private fun onVideoMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            // clearCast receives the new media's own type together with every sheet's view model.
            if (media != null) {
                // The type comes from the media, not from the sheet that reported it. For local
                // media of type VIDEO, clearCast posts ClearCast to the audio, local image, online
                // video, IPTV and online image view models and leaves the local video view model
                // alone.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                // Posted after clearCast, so the other view models have already been sent their
                // ClearCast when CastViewModel receives the new media. isFinish and shouldReload
                // pass through unchanged from the sheet.
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                // With no media, the cast is cleared only when the current media is a local VIDEO.
                // A video sheet reporting no selection therefore leaves audio, image, IPTV or
                // online media started elsewhere playing.
                val mediaCurrent = uiCastState.value.mediaCurrent
                // A null mediaCurrent makes this comparison false, so while nothing is being cast
                // a null selection posts nothing.
                if (mediaCurrent?.mediaType == MediaType.VIDEO) {
                    // Posting no media with both flags false is how the current cast gets cleared
                    // here.
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            // Objects.toString writes "null" for a missing selection, so both branches end with a
            // log line.
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        /**
         * Same flow as onVideoMediaChanged, but a null selection clears the cast only when the
         * current media is AUDIO.
         */
        private fun onAudioMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            if (media != null) {
                // AUDIO media clear every view model except the audio one, so starting music ends
                // a local video, local image, IPTV or online cast.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                val mediaCurrent = uiCastState.value.mediaCurrent
                // Example: with AUDIO as the current media, a null selection posts the empty
                // ShowCastAction; with VIDEO as the current media, the same null selection posts
                // nothing and the video keeps its place in the cast state.
                if (mediaCurrent?.mediaType == MediaType.AUDIO) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        /**
         * Same flow as onVideoMediaChanged, but a null selection clears the cast only when the
         * current media is a local IMAGE.
         */
        private fun onImageMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            if (media != null) {
                // Local image media clear the other five view models, including the online image
                // one, because IMAGE and IMAGE_ONLINE are separate types.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                val mediaCurrent = uiCastState.value.mediaCurrent
                // Only the local IMAGE type matches. If the current media is IMAGE_ONLINE, a null
                // selection from this sheet posts nothing and the online image stays.
                if (mediaCurrent?.mediaType == MediaType.IMAGE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        /**
         * Same flow as onVideoMediaChanged, but a null selection clears the cast only when the
         * current media is IPTV.
         */
        private fun onIptvMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            if (media != null) {
                // IPTV media leave only the IPTV view model uncleared.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                val mediaCurrent = uiCastState.value.mediaCurrent
                // A null selection from the IPTV sheet clears the cast only while IPTV is what is
                // playing; a local or online video that is playing is kept.
                if (mediaCurrent?.mediaType == MediaType.IPTV) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        /**
         * Same flow as onVideoMediaChanged, but a null selection clears the cast only when the
         * current media is VIDEO_ONLINE.
         */
        private fun onVideoOnlineMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            if (media != null) {
                // For VIDEO_ONLINE media, clearCast skips only the online video view model, so a
                // local VIDEO cast playing before is cleared, since the two types differ.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                val mediaCurrent = uiCastState.value.mediaCurrent
                // VIDEO_ONLINE and VIDEO are separate types: a null selection here leaves a local
                // video cast in place.
                if (mediaCurrent?.mediaType == MediaType.VIDEO_ONLINE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        /**
         * Same flow as onVideoMediaChanged, but a null selection clears the cast only when the
         * current media is IMAGE_ONLINE.
         */
        private fun onImageOnlineMediaChanged(
            audioLocalViewModel: AudioLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            videoOnlineViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel,
            castViewModel: CastViewModel,
            uiCastState: State<CastState>,
            media: LocalMedia?,
            isFinish: Boolean,
            shouldReload: Boolean
        ) {
            if (media != null) {
                // IMAGE_ONLINE media also clear the local image view model, since only the online
                // image one matches the type.
                clearCast(
                    media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel,
                    videoOnlineViewModel, iptvViewModel, imageOnlineViewModel
                )
                castViewModel.postAction(CastAction.ShowCastAction(media, isFinish, shouldReload))
            } else {
                val mediaCurrent = uiCastState.value.mediaCurrent
                // Only IMAGE_ONLINE matches, so a local IMAGE cast survives a null selection from
                // the online image sheet.
                if (mediaCurrent?.mediaType == MediaType.IMAGE_ONLINE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
            }
            Timber.tag("CastScreen").d(Objects.toString(media))
        }
        // Each dismiss handler hides its sheet and closes it in a coroutine, then shows the bottom bar again.
        private fun launchAudioModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openAudio: MutableState<Boolean>
        ) {
            scope.launch {
                // hide() suspends until the sheet's hide animation ends. The open flag is cleared
                // only after that, so the sheet stays composed while it animates out. If the
                // coroutine is cancelled first, the flag stays true.
                modalBottom.hide()
                openAudio.value = false
            }
            // This runs right after launch returns, so the bottom bar comes back while the sheet
            // is still hiding rather than after it.
            visibleBottom.value = true
        }
        private fun launchVideoOnlineModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openVideoOnline: MutableState<Boolean>
        ) {
            // Same order as launchAudioModal: the online video flag drops only after hide returns,
            // while the bottom bar comes back at once.
            scope.launch {
                modalBottom.hide()
                openVideoOnline.value = false
            }
            visibleBottom.value = true
        }
        private fun launchVideoModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openVideo: MutableState<Boolean>
        ) {
            // Dismiss for the local video sheet. scope is CastScreen's composition scope, so
            // leaving the screen in the middle of a hide cancels this coroutine.
            scope.launch {
                modalBottom.hide()
                openVideo.value = false
            }
            visibleBottom.value = true
        }
        private fun launchImageModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openImageLocal: MutableState<Boolean>
        ) {
            // Dismiss for the local image sheet. openImageLocal also gates ImageLocalScreen in
            // invoke, so the sheet leaves composition once this write lands.
            scope.launch {
                modalBottom.hide()
                openImageLocal.value = false
            }
            visibleBottom.value = true
        }
        private fun launchImageOnlineModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openImageOnline: MutableState<Boolean>
        ) {
            // Dismiss for the online image sheet, in the same order: hide first, then clear
            // openImageOnline.
            scope.launch {
                modalBottom.hide()
                openImageOnline.value = false
            }
            visibleBottom.value = true
        }
        private fun launchIPTVModal(
            scope: CoroutineScope,
            visibleBottom: MutableState<Boolean>,
            modalBottom: ModalBottomSheetState,
            openIPTV: MutableState<Boolean>
        ) {
            // Dismiss for the IPTV sheet. Until openIPTV is cleared here, IPTVScreen stays
            // composed even though its sheet is hidden.
            scope.launch {
                modalBottom.hide()
                openIPTV.value = false
            }
            visibleBottom.value = true
        }
        /**
         * These three set a sheet's open flag and are used only as permission callbacks in
         * handleCastType.
         */
        private fun markImagePermission(openImageLocal: MutableState<Boolean>) {
            // Reached only when checkPermissionMedia finds the image permission already granted. A
            // grant that comes later from the system prompt sets openImageLocal in CastScreen's
            // launcher callback instead.
            openImageLocal.value = true
        }
        private fun markVideoPermission(openVideo: MutableState<Boolean>) {
            // The same rule holds for the video sheet: only an already held permission leads to
            // this call.
            openVideo.value = true
        }
        private fun markMusicPermission(openAudio: MutableState<Boolean>) {
            openAudio.value = true
        }
        /**
         * Handles a tap on a grid tile in three steps: record the type, possibly count the press
         * for an interstitial, then route through the connection check.
         */
        private fun onFunctionClick(
            permissionType: MutableState<CastType>,
            limitAdViewModel: LimitAdViewModel,
            navController: NavHostController,
            uiCastState: State<CastState>,
            context: Context,
            launcher: ManagedActivityResultLauncher<String, Boolean>,
            visibleBottom: MutableState<Boolean>,
            openVideoOnline: MutableState<Boolean>,
            openIPTV: MutableState<Boolean>,
            openImageOnline: MutableState<Boolean>,
            openImageLocal: MutableState<Boolean>,
            openVideo: MutableState<Boolean>,
            openAudio: MutableState<Boolean>,
            functionData: FunctionData
        ) {
            // This is set on every press, before the interstitial check and the connection check.
            // It holds the last pressed type even when the press opens nothing.
            permissionType.value = functionData.type
            // Counts the press for an interstitial when it is enabled for the selected cast type
            if ((RemoteConfigService.adControl.interstitial?.castImageScreen == true && functionData.type == CastType.IMAGE)
                || (RemoteConfigService.adControl.interstitial?.castBrowserScreen == true && functionData.type == CastType.BROWSER)
                || (RemoteConfigService.adControl.interstitial?.castMusicScreen == true && functionData.type == CastType.MUSIC)
                || (RemoteConfigService.adControl.interstitial?.castVideoScreen == true && functionData.type == CastType.VIDEO)
                || (RemoteConfigService.adControl.interstitial?.castOnlineImage == true && functionData.type == CastType.ONLINE_IMAGE)
                || (RemoteConfigService.adControl.interstitial?.castIptv == true && functionData.type == CastType.IPTV)
                || (RemoteConfigService.adControl.interstitial?.castMirroring == true && functionData.type == CastType.SCREEN_MIRRORING)
            ) {
                // One CastPressed is posted per qualifying press. A missing interstitial section
                // makes every ?. check null, which does not equal true, so nothing is posted.
                limitAdViewModel.postAction(LimitAdAction.CastPressed)
            }
            // handleCastType is only passed as the callback, so nothing opens unless
            // directionConnect invokes it. The connection flag is read once, at press time.
            directionConnect(
                navController,
                uiCastState.value.isConnected,
                {
                    // handleCastType receives the same functionData, so it branches on the type
                    // already written to permissionType above. CastScreen's launcher callback
                    // relies on that write to pick the sheet after a permission prompt.
                    handleCastType(
                        functionData, context, launcher, navController, visibleBottom,
                        openVideoOnline, openIPTV, openImageOnline, openImageLocal, openVideo, openAudio
                    )
                },
                screenName = "CAST_HOME"
            )
        }
        /**
         * Maps each cast type to its action. Local media types first go through a permission
         * check. Online types open their sheet directly. Mirroring leaves this screen.
         */
        private fun handleCastType(
            functionData: FunctionData,
            context: Context,
            launcher: ManagedActivityResultLauncher<String, Boolean>,
            navController: NavHostController,
            visibleBottom: MutableState<Boolean>,
            openVideoOnline: MutableState<Boolean>,
            openIPTV: MutableState<Boolean>,
            openImageOnline: MutableState<Boolean>,
            openImageLocal: MutableState<Boolean>,
            openVideo: MutableState<Boolean>,
            openAudio: MutableState<Boolean>
        ) {
            // From API 33 (Android 13), media access is split into READ_MEDIA_IMAGES,
            // READ_MEDIA_VIDEO and READ_MEDIA_AUDIO. Older releases use this one storage
            // permission for all three.
            val readExternalStorage = "android.permission.READ_EXTERNAL_STORAGE"
            // Each branch sets one open flag, requests a permission or navigates. None of them
            // hides the bottom bar; ShowSheet in CastScreen does that when a flag turns true.
            when (functionData.type) {
                // The image sheet flag is set only from the callback handed to
                // checkPermissionMedia, never directly here.
                CastType.IMAGE -> checkPermissionMedia(
                    if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else readExternalStorage,
                    context, launcher
                ) { markImagePermission(openImageLocal) }
                // VIDEO on API 33 or later asks for READ_MEDIA_VIDEO; below 33 it asks for the
                // same storage permission as images and music.
                CastType.VIDEO -> checkPermissionMedia(
                    if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_VIDEO" else readExternalStorage,
                    context, launcher
                ) { markVideoPermission(openVideo) }
                // Mirroring has no sheet. It navigates to its own route and restores the bottom
                // bar straight away.
                CastType.SCREEN_MIRRORING -> {
                    // With null navigation options the route is added to the back stack with the
                    // default behaviour.
                    navController.navigate(ScreenName.MiraCastScreen.route, null)
                    visibleBottom.value = true
                }
                // BROWSER has no sheet of its own and opens the online video sheet.
                CastType.BROWSER -> openVideoOnline.value = true
                // MUSIC maps to READ_MEDIA_AUDIO on API 33 or later, and a grant opens the audio
                // sheet.
                CastType.MUSIC -> checkPermissionMedia(
                    if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO" else readExternalStorage,
                    context, launcher
                ) { markMusicPermission(openAudio) }
                // IPTV and online images need no media permission, so their flags are set
                // directly. permissionType still holds their type, which CastScreen's launcher
                // callback would fall through to its empty else branch.
                CastType.IPTV -> openIPTV.value = true
                CastType.ONLINE_IMAGE -> openImageOnline.value = true
            }
        }
        /**
         * Used only for the local video sheet's cast callback. The other sheets use setFlag, which
         * sets the flag without the two calls.
         */
        private fun logAndSetFlag(flag: MutableState<Boolean>, value: Boolean) {
            // Logs through a %s placeholder before the write, so each cast-state report from the
            // local video sheet leaves a trace under the CastScreen tag.
            Timber.tag("CastScreen").d("screenCast %s", value)
            flag.value = value
        }
    }

    // Everything outside the Box is composed alongside it, so any sheet whose flag is true is
    // drawn over the home content.
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Fills the whole area that CastScreen's Box gives it; the Scaffold padding is applied by
        // that Box.
        Box(modifier = Modifier.fillMaxSize()) {
            // The paddings add up: 24.dp on top, then 20.dp on every side inside fillMaxSize. The
            // content therefore starts 44.dp from the top and 20.dp from the left, right and
            // bottom.
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxSize()
                    .padding(20.dp)
            ) {
                // SpaceBetween pushes the trailing subscription icon, or its empty placeholder, to
                // the end of the row.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title block fills the space left of the trailing icon. Tapping it opens
                    // discovery, with no ripple because indication is null.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(interactionSource = null, indication = null) {
                                navigateDiscover(navController)
                            }
                    ) {
                        // 33.sp type on a 44.sp line height leaves 11.sp of line spacing around
                        // the title.
                        Text(
                            text = stringResource(R.string.lb_tv_remote),
                            style = AppTextStyle.typography.displayLarge.copy(
                                color = ColorBlack,
                                fontSize = 33.sp,
                                lineHeight = 44.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // The two styled spans share font, size and weight and differ only in
                        // colour. The first holds the label and the second holds the device name
                        // or the connect prompt.
                        Text(
                            buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        fontFamily = SFCompactFont,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W700,
                                        color = ColorD2D
                                    )
                                ) {
                                    // The leading label depends on the connection: one string when
                                    // connected, another prompt when not.
                                    val label = if (uiCastState.value.isConnected) {
                                        stringResource(R.string.connect_to)
                                    } else {
                                        stringResource(R.string.connect_to_tv)
                                    }
                                    append(label)
                                    // A single space separates the two spans.
                                    append(" ")
                                }
                                withStyle(
                                    SpanStyle(
                                        fontFamily = SFCompactFont,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.W700,
                                        color = ColorAFF
                                    )
                                ) {
                                    // When connected, the highlighted span shows the connected
                                    // device's name. Otherwise it shows the connect prompt.
                                    val name = if (uiCastState.value.isConnected) {
                                        uiCastState.value.deviceConnected?.name.toString()
                                    } else {
                                        stringResource(R.string.connect)
                                    }
                                    append(name)
                                }
                            }
                        )
                    }
                    // For premium users an empty 40.dp box takes the subscription icon's place, so
                    // the row still reserves space at its end.
                    if (!isPremium.value) {
                        IconSubscription(navController)
                    } else {
                        Box(modifier = Modifier.size(40.dp))
                    }
                }
                // A fixed 50.dp gap between the header row and the grid.
                Spacer(modifier = Modifier.height(50.dp))
                // The grid is skipped entirely while the cast list is empty, which leaves only the
                // header.
                if (uiCastState.value.listCast.isNotEmpty()) {
                    // Every tile press calls onFunctionClick with the holders this instance was
                    // built with; the grid itself knows only the list and this lambda.
                    GridFunction(uiCastState.value.listCast) { functionData ->
                        onFunctionClick(
                            permissionType, limitAdViewModel, navController, uiCastState, context,
                            permissionLauncher, visibleBottom, openVideoOnline, openIPTV, openImageOnline,
                            openImageLocal, openVideo, openAudio, functionData
                        )
                    }
                }
            }
        }
        // Each sheet is composed only while its open flag is true. The flag is cleared only by
        // that sheet's dismiss handler, after its hide animation.
        if (openAudio.value) {
            // Audio takes navController before its sheet state, unlike the local video and image
            // sheets, which take the sheet state first.
            AudioLocalScreen(
                navController,
                modalAudioBottom,
                audioLocalViewModel,
                { launchAudioModal(scope, visibleBottom, modalAudioBottom, openAudio) },
                { media, isFinish, shouldReload ->
                    onAudioMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                },
                { setFlag(screenCast, it) }
            )
        }
        // The local video sheet reports cast state through logAndSetFlag. The other sheets use
        // setFlag.
        if (openVideo.value) {
            // The media callback here is onVideoMediaChanged, so a null selection clears only a
            // local VIDEO cast.
            VideoLocalScreen(
                modalVideoLocalBottom,
                navController,
                videoLocalViewModel,
                { launchVideoModal(scope, visibleBottom, modalVideoLocalBottom, openVideo) },
                { media, isFinish, shouldReload ->
                    onVideoMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                },
                { logAndSetFlag(screenCast, it) }
            )
        }
        if (openImageLocal.value) {
            // Same argument order as the local video sheet: sheet state, navController, view
            // model, dismiss, media callback, cast-state callback.
            ImageLocalScreen(
                modalImageLocalBottom,
                navController,
                imageLocalViewModel,
                { launchImageModal(scope, visibleBottom, modalImageLocalBottom, openImageLocal) },
                { media, isFinish, shouldReload ->
                    onImageMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                },
                { setFlag(screenCast, it) }
            )
        }
        if (openImageOnline.value) {
            // The online image sheet takes its cast-state callback before the media callback, the
            // reverse of the local sheets.
            CastImageOnlineScreen(
                imageOnlineViewModel,
                navController,
                modalImageOnlineBottom,
                { launchImageOnlineModal(scope, visibleBottom, modalImageOnlineBottom, openImageOnline) },
                { setFlag(screenCast, it) },
                { media, isFinish, shouldReload ->
                    onImageOnlineMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                }
            )
        }
        if (openVideoOnline.value) {
            // The last argument is true whenever any media is being cast, of any type, because it
            // only tests mediaCurrent for null. It is read again on each recomposition.
            CastVideoScreen(
                navController,
                videoOnlineViewModel,
                modalVideoOnlineBottom,
                { setFlag(screenCast, it) },
                { media, isFinish, shouldReload ->
                    onVideoOnlineMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                },
                { launchVideoOnlineModal(scope, visibleBottom, modalVideoOnlineBottom, openVideoOnline) },
                uiCastState.value.mediaCurrent != null
            )
        }
        if (openIPTV.value) {
            // IPTV follows the online image order: dismiss, then cast state, then media.
            IPTVScreen(
                navController,
                iptvViewModel,
                modalIPTVBottom,
                { launchIPTVModal(scope, visibleBottom, modalIPTVBottom, openIPTV) },
                { setFlag(screenCast, it) },
                { media, isFinish, shouldReload ->
                    onIptvMediaChanged(
                        audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, videoOnlineViewModel,
                        iptvViewModel, imageOnlineViewModel, castViewModel, uiCastState, media, isFinish, shouldReload
                    )
                }
            )
        }
    }
}
