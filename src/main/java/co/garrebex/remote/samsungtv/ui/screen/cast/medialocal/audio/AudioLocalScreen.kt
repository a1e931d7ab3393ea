/*
 * Shows the phone's local audio library and the controller for casting a track. UI events are
 * posted as actions to AudioLocalViewModel, and its collected state drives what is drawn. An outer
 * modal sheet shows the library while isCast is false and the cast controller while it is true. A
 * second sheet, ListAudioBottom, lists tracks or albums. Every action that picks, skips or
 * auto-advances a track first reads isLimitCast; if it is set, the subscription screen opens
 * instead, otherwise LimitUsageAction.CastPress is posted before the media action.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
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
import co.garrebex.remote.samsungtv.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import app.analytics.core.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts both sheets. The caller owns the outer sheet state and the view model, and gets the
 * current track, next/previous availability and cast mode back through the callbacks.
 */
@Composable
fun AudioLocalScreen(
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    audioLocalViewModel: AudioLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (audioCurrent: LocalMedia?, enableNext: Boolean, enablePrevious: Boolean) -> Unit,
    onScreenCast: (isCast: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
) {
    // Both states are collected as Compose state, so each new emission from either view model
    // recomposes the screen.
    val uiAudioLocalState by audioLocalViewModel.viewState.collectAsState()
    val uiLimitUsageState by limitUsageViewModel.viewState.collectAsState()
    val uiPremiumState = LocalPremiumState.current
    // rememberUpdatedState lets effects and click lambdas read the latest premium flag without
    // being restarted or recreated.
    val isPremium by rememberUpdatedState(newValue = uiPremiumState.isPremium)
    val scope = rememberCoroutineScope()
    // Remembered but not saved. It turns true only inside the callback given to
    // checkPermissionMedia, so if that callback does not run, the next opening of the sheet tries
    // the permission check again.
    var launchPermissionFirstOpen by remember { mutableStateOf(false) }
    // The MutableState object itself is handed to VolumeControlDialog, not just its value, so the
    // dialog gets a state it can write back to.
    val openVolumeControlDialog = remember {
        mutableStateOf(value = false)
    }
    // Held at this level, not inside UIAudioLocal, so the library's scroll position outlives the
    // switch into cast view and back.
    val scrollState = rememberLazyListState()

    val ctx = LocalContext.current

    // Runs on first composition and again whenever isCast changes, keeping the caller's cast flag
    // in step.
    LaunchedEffect(key1 = uiAudioLocalState.isCast, block = {
        onScreenCast.invoke(uiAudioLocalState.isCast)
    })

    // Read by the auto-advance effect and by every cast lambda, so the limit check always uses the
    // current value even though it is not an effect key.
    val isReachLimitCasted by rememberUpdatedState(newValue = uiLimitUsageState.isLimitCast)
    // Keyed only on isFinish, so it reruns when that flag changes. It auto-advances only if all
    // three hold: isFinish is true, a next track exists, and replayAudio is not NONE. With a null
    // mediaStateInfo the key is null and nothing happens.
    LaunchedEffect(key1 = uiAudioLocalState.mediaStateInfo?.isFinish, block = {
        uiAudioLocalState.mediaStateInfo?.let { mediaStateInfo ->
            if (mediaStateInfo.isFinish == true && uiAudioLocalState.enableNext && uiAudioLocalState.replayAudio != ReplayAudio.NONE) {
                if (isReachLimitCasted) {
                    navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                        arg = SubscriptionArg("MUSIC_CASTING", "LAUNCH_APP"))
                } else {
                    // The usage counter is bumped before the next track is requested, so an
                    // auto-advance counts as a cast like a manual press.
                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                    audioLocalViewModel.postAction(AudioLocalAction.NextMedia(
                        context = ctx,
                    ))
                }
            }
        }
    })

    // Keyed on audioCurrent alone, so a change to enableNext or enablePrevious reaches the caller
    // only together with a track change.
    LaunchedEffect(key1 = uiAudioLocalState.audioCurrent, block = {
        onEnableNextPrevious.invoke(uiAudioLocalState.audioCurrent, uiAudioLocalState.enableNext, uiAudioLocalState.enablePrevious)
    })

    LaunchedEffect(key1 = modalBottomSheetState.isVisible, block = {
        if (modalBottomSheetState.isVisible && !launchPermissionFirstOpen) {
            // From API 33 (TIRAMISU), audio needs READ_MEDIA_AUDIO; older releases use
            // READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else Manifest.permission.READ_EXTERNAL_STORAGE
            // The fetch is posted inside the callback, so the library loads only along the path
            // checkPermissionMedia takes when it calls back.
            checkPermissionMedia(permission, ctx, null) {
                audioLocalViewModel.postAction(action = AudioLocalAction.FetchGetAudio(
                    context = ctx
                ))
                launchPermissionFirstOpen = true
            }
        }
    })

    // This sheet is opened through show() and closed through the hide() call driven by
    // closeListMusic; the sheet state confirms those changes too, so it confirms every change.
    val listMusicSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // The view model closes the list sheet by setting closeListMusic. Since the flag is the key,
    // hide() runs once each time it becomes true.
    LaunchedEffect(uiAudioLocalState.closeListMusic, block = {
        if (uiAudioLocalState.closeListMusic) {
            listMusicSheetState.hide()
        }
    })

    // Reports visibility back: hidden posts CloseListMusic(true) and shown posts false. Resetting
    // the flag to false on show is what lets a later true restart the effect above.
    LaunchedEffect(key1 = listMusicSheetState.isVisible, block = {
        audioLocalViewModel.postAction(action = AudioLocalAction.CloseListMusic(!listMusicSheetState.isVisible))
    })

    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        UITopAudio(
                            isCast = uiAudioLocalState.isCast,
                            model = audioLocalViewModel,
                            onCloseDialog = onCloseDialog,
                            isPremium = isPremium
                        )
                    },
                    backgroundColor = Color6FF,
                ) {
                    if (uiAudioLocalState.isCast) {
                        // Arguments are positional and must match UICastAudio's order. After the
                        // state values, the lambdas are play/pause, next, replay, previous,
                        // volume, open list, shuffle and, trailing, seek. Volume availability is
                        // passed as whether volumeInfo is non-null.
                        UICastAudio(
                            uiAudioLocalState.audioCurrent,
                            uiAudioLocalState.mediaStateInfo,
                            uiAudioLocalState.mediaSeekingInfo?.position,
                            uiAudioLocalState.enablePrevious,
                            uiAudioLocalState.enableNext,
                            uiAudioLocalState.isShuffle,
                            uiAudioLocalState.volumeInfo != null,
                            uiAudioLocalState.replayAudio,
                            {
                                audioLocalViewModel.postAction(AudioLocalAction.PlayPauseMedia(ctx))
                            },
                            {
                                if (isReachLimitCasted) {
                                    navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                                        arg = SubscriptionArg("MUSIC_CASTING", "LAUNCH_APP"))
                                } else {
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    audioLocalViewModel.postAction(AudioLocalAction.NextMedia(ctx))
                                }
                            },
                            {
                                audioLocalViewModel.postAction(AudioLocalAction.ReplayAudioAction)
                            },
                            {
                                if (isReachLimitCasted) {
                                    navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                                        arg = SubscriptionArg("MUSIC_CASTING", "LAUNCH_APP"))
                                } else {
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    audioLocalViewModel.postAction(AudioLocalAction.PreviousMedia(ctx))
                                }
                            },
                            {
                                openVolumeControlDialog.value = true
                            },
                            {
                                // show() is a suspend function, so it runs in the composition's
                                // coroutine scope.
                                scope.launch {
                                    listMusicSheetState.show()
                                }
                            },
                            {
                                // Shuffle is toggled by posting the negation of the current
                                // isShuffle.
                                audioLocalViewModel.postAction(AudioLocalAction.ShuffleAction(!uiAudioLocalState.isShuffle))
                            },
                        ) {
                            audioLocalViewModel.postAction(AudioLocalAction.ChangeSeek(it))
                        }
                    } else {
                        UIAudioLocal(
                            uiAudioLocalState.allAudios,
                            uiAudioLocalState.albums,
                            scrollState,
                            {
                                // Opening "all tracks" first resets the track list, but only when
                                // an album was selected. ShowListAlbum(false) then makes the list
                                // sheet show tracks, not albums.
                                if (uiAudioLocalState.albumCurrent != null) {
                                    audioLocalViewModel.postAction(AudioLocalAction.UpdateAllAudio)
                                }
                                audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(false))
                                scope.launch(Dispatchers.IO) {
                                    listMusicSheetState.show()
                                }
                            },
                            {
                                // The same sheet is reused for albums: ShowListAlbum(true)
                                // switches it to the album list before it opens.
                                audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(true))
                                scope.launch(Dispatchers.IO) {
                                    listMusicSheetState.show()
                                }
                            },
                            { audio, index ->
                                if (isReachLimitCasted) {
                                    navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                                        arg = SubscriptionArg("MUSIC_CASTING", "LAUNCH_APP"))
                                } else {
                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                    // The tapped track's index goes in as progress. The album
                                    // selection is then cleared, so the library tap leaves no
                                    // album chosen.
                                    audioLocalViewModel.postAction(action = AudioLocalAction.ShowCastAudio(
                                        isShow = true,
                                        localMedia = audio,
                                        context = ctx,
                                        progress = index
                                    ))
                                    audioLocalViewModel.postAction(action = AudioLocalAction.SelectAlbum(album = null))
                                }
                            },
                        ) { album ->
                            audioLocalViewModel.postAction(action = AudioLocalAction.SelectAlbum(album = album))
                            audioLocalViewModel.postAction(AudioLocalAction.ShowListAlbum(false))
                            scope.launch(Dispatchers.IO) {
                                listMusicSheetState.show()
                            }
                        }
                    }

                    // The dialog is composed only while the flag is true.
                    if (openVolumeControlDialog.value) {
                        VolumeControlDialog(openVolumeControlDialog)
                    }
                }
            }
        }
    ) {
        // The outer sheet's trailing lambda goes to backScreen, the same handling the toolbar back
        // button uses.
        backScreen(uiAudioLocalState.isCast, audioLocalViewModel, onCloseDialog)
    }

    // Composed outside BaseBottomSheet, so it exists whatever the outer sheet's visibility. It
    // gets uiAudioLocalState.audios, while the library view gets allAudios.
    ListAudioBottom(
        listMusicSheetState,
        uiAudioLocalState.audios,
        uiAudioLocalState.albums,
        uiAudioLocalState.isShowAlbum,
        {
            audioLocalViewModel.postAction(action = AudioLocalAction.SelectAlbum(album = it))
        },
        { index, localMedia ->
            if (isReachLimitCasted) {
                navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true,
                    arg = SubscriptionArg("MUSIC_CASTING", "LAUNCH_APP"))
            } else {
                // Unlike the library tap, this path does not clear the album selection, so the
                // chosen album stays in place while casting from the list.
                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                audioLocalViewModel.postAction(action = AudioLocalAction.ShowCastAudio(
                    isShow = true,
                    localMedia = localMedia,
                    context = ctx,
                    progress = index
                ))
            }
        },
        isPremium,
    )
}

/**
 * Back from cast view returns to the library by posting ShowCastAudio with isShow false and all
 * nulls. Back from the library closes the whole dialog through onCloseDialog. Each branch logs the
 * screen it leaves.
 */
private fun backScreen(isCast: Boolean, audioLocalViewModel: AudioLocalViewModel, onCloseDialog: () -> Unit) {
    if (isCast) {
        EventBus.logScreenView("MUSIC_CASTING", "MUSIC_CASTING")
        audioLocalViewModel.postAction(action = AudioLocalAction.ShowCastAudio(
            isShow = false,
            localMedia = null,
            context = null,
            progress = null,
        ))
    } else {
        EventBus.logScreenView("MUSIC_LIBRARY", "MUSIC_LIBRARY")
        onCloseDialog()
    }
}

/**
 * The title follows the mode, and the toolbar's back action reuses backScreen, so it behaves the
 * same as the sheet's own back.
 */
@Composable
private fun UITopAudio(
    isCast: Boolean,
    model: AudioLocalViewModel,
    onCloseDialog: () -> Unit,
    isPremium: Boolean
) {
    val s = if (isCast) {
        stringResource(id = R.string.cast_music)
    } else stringResource(id = R.string.music)
    ToolBarCast(title = s, isPremium = isPremium) {
        backScreen(isCast, model, onCloseDialog)
    }
}
