/*
 * Owns every piece of state that the cast tab shares between its grid, its sheets and its mini
 * player, and passes the same objects to CastControlBar and CastScreenContent, so a write made in
 * one is seen by the others. Open flags drive the sheets: CastScreenContent sets them, ShowSheet
 * hides the bottom bar and expands the matching sheet, and the dismiss paths clear them again.
 * permissionType is written on each tile press before any permission prompt, so the launcher
 * callback can pick the right sheet when the answer comes back. The first open flag found also
 * decides the media type reported to onMediaChange.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.data.cast.CastType
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVAction
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.main.dialogpermisson.PermissionDialog
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoAction
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel

/**
 * The cast tab: the tile grid (CastScreenContent) with one bottom sheet per kind of media, and the
 * mini player of the media on the TV (CastControlBar) while no sheet shows it. A tile asks
 * for media access first when it needs it; refused, a dialog offers the app's settings.
 * onMediaChange gets the kind of media whose sheet is open (null: none), for the banner ad.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastScreen(
    navController: NavHostController,
    visibleBottom: MutableState<Boolean>,
    castViewModel: CastViewModel = hiltViewModel(),
    videoLocalViewModel: VideoLocalViewModel = hiltViewModel(),
    audioLocalViewModel: AudioLocalViewModel = hiltViewModel(),
    imageLocalViewModel: ImageLocalViewModel = hiltViewModel(),
    castVideoViewModel: CastVideoViewModel = hiltViewModel(),
    castImageOnlineViewModel: CastImageOnlineViewModel = hiltViewModel(),
    iptvViewModel: IPTVViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
    onMediaChange: (MediaType?) -> Unit,
) {
    val context = LocalContext.current
    // Composition-bound scope: CastScreenContent launches its dismiss coroutines in it, so they
    // are cancelled when this screen leaves composition.
    val scope = rememberCoroutineScope()
    val uiCastState = castViewModel.viewState.collectAsState()
    val limitUsageState = limitUsageViewModel.viewState.collectAsState()
    // derivedStateOf makes readers of limitCast recompose only when isLimitCast itself changes,
    // not on every other change to the limit state.
    val limitCast = remember { derivedStateOf<Limit?> { limitUsageState.value.isLimitCast } }
    // A State whose value follows the premium flag on each recomposition; CastScreenContent reads
    // its value when it draws the header.
    val isPremium = rememberUpdatedState(LocalPremiumState.current.isPremium)
    val openAudio = remember { mutableStateOf(false) }
    val openVideo = remember { mutableStateOf(false) }
    val openImageLocal = remember { mutableStateOf(false) }
    val openImageOnline = remember { mutableStateOf(false) }
    val openVideoOnline = remember { mutableStateOf(false) }
    val openIPTV = remember { mutableStateOf(false) }
    // Shared with both CastControlBar and CastScreenContent; the sheets' cast-state callbacks
    // write it.
    val screenCast = remember { mutableStateOf(false) }
    // IMAGE is only the starting value. Each tile press overwrites it before any permission
    // request, so the callback below sees the type of the tile that asked.
    val permissionType = remember { mutableStateOf(CastType.IMAGE) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    // skipHalfExpanded lets show() go straight from Hidden to Expanded. All six sheets start
    // Hidden and are shown only through ShowSheet.
    val modalAudioBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalVideoLocalBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalImageLocalBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalImageOnlineBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalVideoOnlineBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val modalIPTVBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // The answer to the media permission asked for the last pressed tile.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) {
            // A refusal opens the dialog whichever tile asked; a grant opens only the sheet that
            // matches permissionType.
            showPermissionDialog.value = true
        } else when (permissionType.value) {
            CastType.IMAGE -> openImageLocal.value = true
            CastType.VIDEO -> openVideo.value = true
            CastType.MUSIC -> openAudio.value = true
            else -> {}
        }
    }

    // One ShowSheet for each sheet, each with its own flag, sheet state and hide function. They
    // are called on every composition but act only through their keyed effects.
    ShowSheet(openAudio, modalAudioBottom, visibleBottom, ::hideAudioAfterDelay)
    ShowSheet(openVideo, modalVideoLocalBottom, visibleBottom, ::hideVideoLocalAfterDelay)
    ShowSheet(openImageLocal, modalImageLocalBottom, visibleBottom, ::hideImageLocalAfterDelay)
    ShowSheet(openImageOnline, modalImageOnlineBottom, visibleBottom, ::hideImageOnlineAfterDelay)
    ShowSheet(openVideoOnline, modalVideoOnlineBottom, visibleBottom, ::hideVideoOnlineAfterDelay)
    ShowSheet(openIPTV, modalIPTVBottom, visibleBottom, ::hideIptvAfterDelay)
    // The first true flag wins: with audio and local video both open, AUDIO is reported. All flags
    // false gives null.
    val mediaOpen = when {
        openAudio.value -> MediaType.AUDIO
        openVideo.value -> MediaType.VIDEO
        openImageLocal.value -> MediaType.IMAGE
        openImageOnline.value -> MediaType.IMAGE_ONLINE
        openVideoOnline.value -> MediaType.VIDEO_ONLINE
        openIPTV.value -> MediaType.IPTV
        else -> null
    }
    // Keyed on the value, so onMediaChange runs once per change, including a first call with null
    // when the screen enters composition.
    LaunchedEffect(key1 = mediaOpen) { onMediaChange(mediaOpen) }

    // The transparent background lets whatever lies behind this screen show through the Scaffold.
    // CastControlBar(...) builds an object that is invoked at once with ().
    Scaffold(
        backgroundColor = Color.Transparent,
        bottomBar = {
            CastControlBar(
                screenCast, uiCastState, audioLocalViewModel, videoLocalViewModel, imageLocalViewModel,
                castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, limitCast, navController,
                limitUsageViewModel, context, openAudio, openVideo, openImageLocal, openVideoOnline, openIPTV, openImageOnline
            )()
        }
    ) { padding ->
        // The mini player's height: the tiles end above it.
        Box(Modifier.padding(padding)) {
            // A new CastScreenContent is built each time this block recomposes and holds the same
            // remembered State objects; invoking it with padding draws the screen.
            CastScreenContent(
                openAudio, navController, modalAudioBottom, audioLocalViewModel, scope, visibleBottom, imageLocalViewModel,
                videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, uiCastState,
                openVideo, modalVideoLocalBottom, openImageLocal, modalImageLocalBottom, openImageOnline, modalImageOnlineBottom,
                openVideoOnline, modalVideoOnlineBottom, openIPTV, modalIPTVBottom, limitAdViewModel, context, permissionLauncher,
                isPremium, permissionType, screenCast
            )(padding)
        }
    }
    // The dialog is composed only while the flag is true. PermissionDialog receives the flag
    // object itself, along with the action that opens the settings page.
    if (showPermissionDialog.value) {
        PermissionDialog(showPermissionDialog) { openAppSettings(context) }
    }
}

/**
 * Shows the sheet, over the bottom bar, when its flag is set; a sheet swiped or tapped away
 * clears its flag once hidden and gives the bottom bar back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ShowSheet(
    open: MutableState<Boolean>,
    sheet: ModalBottomSheetState,
    visibleBottom: MutableState<Boolean>,
    hideAfterDelay: suspend (ModalBottomSheetState, MutableState<Boolean>) -> Unit
) {
    // Keyed on open.value, so every open or close resets shown to false. On a fresh open the
    // visibility effect first runs while the sheet is still hidden; shown being false stops that
    // run from being taken as a dismissal.
    var shown by remember(open.value) { mutableStateOf(false) }
    // Keyed on the flag. When it turns true, the bottom bar is hidden before show() starts; if the
    // flag changes while show() is suspended, this effect is cancelled and restarted with the new
    // value. A change to false does nothing here.
    LaunchedEffect(key1 = open.value) {
        if (open.value) {
            visibleBottom.value = false
            sheet.show()
        }
    }
    // Restarts each time the sheet's visibility flips, so each hide that follows a real show is
    // handled once.
    LaunchedEffect(key1 = sheet.isVisible) {
        if (sheet.isVisible) {
            shown = true
        } else if (shown && open.value) {
            visibleBottom.value = true
            // hideAfterDelay receives this sheet's state and its flag, one function reference per
            // sheet as wired in CastScreen.
            hideAfterDelay(sheet, open)
        }
    }
}

/** A new cast of type ends the others: every sheet but type's own drops its cast. */
fun clearCast(
    type: MediaType,
    audioLocalViewModel: AudioLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    castVideoViewModel: CastVideoViewModel,
    iptvViewModel: IPTVViewModel,
    castImageOnlineViewModel: CastImageOnlineViewModel
) {
    // Example: type VIDEO posts ClearCast to the audio, local image, online video, IPTV and online
    // image view models and skips only the local video one. Each check is independent, so for any
    // of the six types exactly five view models are cleared.
    if (type != MediaType.AUDIO) audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
    if (type != MediaType.IMAGE) imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
    if (type != MediaType.VIDEO) videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
    if (type != MediaType.VIDEO_ONLINE) castVideoViewModel.postAction(CastVideoAction.ClearCast)
    if (type != MediaType.IPTV) iptvViewModel.postAction(IPTVAction.ClearCast)
    if (type != MediaType.IMAGE_ONLINE) castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
}

/** The app's page in the system settings, where a refused permission can be given. */
private fun openAppSettings(context: Context) {
    // The URI has the form package:<name>, which the details screen uses to pick this app.
    // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when context is not an Activity.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
