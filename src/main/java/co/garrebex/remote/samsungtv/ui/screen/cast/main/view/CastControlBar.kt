/*
 * Builds the compact bar shown while media is casting and sends each of its buttons to the view
 * model that owns the current media type. The composable reads uiCastState and screenCast to
 * decide whether to draw MediaCast. It hands MediaCast callbacks that look up the type of
 * mediaCurrent only when tapped. Next and previous pass through checkLimitUsage, and when it runs
 * them they post a CastPress to limitUsageViewModel before the move. Close sends the type's own
 * close action and then a ClearCast to castViewModel. Re-open points the caller's sheet flags at
 * the sheet of the playing type.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVAction
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastState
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
 * Holds the state and view models for the cast control bar and renders it from invoke(). The open*
 * flags are shared with the caller, which decides which media sheet is visible; this class only
 * writes them.
 */
class CastControlBar(
    val screenCast: MutableState<Boolean>,
    val uiCastState: State<CastState>,
    val audioLocalViewModel: AudioLocalViewModel,
    val videoLocalViewModel: VideoLocalViewModel,
    val imageLocalViewModel: ImageLocalViewModel,
    val videoOnlineViewModel: CastVideoViewModel,
    val iptvViewModel: IPTVViewModel,
    val imageOnlineViewModel: CastImageOnlineViewModel,
    val castViewModel: CastViewModel,
    val limitCast: State<Limit?>,
    val navController: NavController,
    val limitUsageViewModel: LimitUsageViewModel,
    val context: Context,
    val openAudio: MutableState<Boolean>,
    val openVideo: MutableState<Boolean>,
    val openImageLocal: MutableState<Boolean>,
    val openVideoOnline: MutableState<Boolean>,
    val openIPTV: MutableState<Boolean>,
    val openImageOnline: MutableState<Boolean>
) {
    /**
     * Shows nothing unless a cast is active and the full cast screen is not showing. Reading the
     * State values here ties recomposition to them, so the bar appears and disappears as they
     * change.
     */
    @Composable
    operator fun invoke() {


        // Dispatches on the media type read when the button is pressed, not when the bar was
        // composed. Image types and a null current media fall into the empty branch, so play/pause
        // does nothing for them.
        fun playPauseMedia() {
            when (uiCastState.value.mediaCurrent?.mediaType) {
                MediaType.AUDIO -> {
                    audioLocalViewModel.postAction(AudioLocalAction.PlayPauseMedia(context))
                }

                MediaType.VIDEO -> {
                    videoLocalViewModel.postAction(VideoLocalAction.PlayPauseMedia(context))
                }

                // Online video and IPTV receive PauseVideo with no Context; only the local audio
                // and video actions take one.
                MediaType.VIDEO_ONLINE -> {
                    videoOnlineViewModel.postAction(CastVideoAction.PauseVideo)
                }

                MediaType.IPTV -> {
                    // IPTVViewModel turns PauseVideo into playPauseMedia with its last collected
                    // play state. It passes true when that state says playing, and false when it
                    // says otherwise or none has arrived yet.
                    iptvViewModel.postAction(IPTVAction.PauseVideo)
                }

                else -> {}
            }
        }

        // Re-opens the sheet for the media now casting. Each branch sets exactly one open* flag to
        // true and the rest to false, so at most one sheet is requested at a time. A new media
        // type needs its own flag here and in every branch.
        fun reOpenMedia() {
            // Unlike playPauseMedia, both image types have a branch here, so any cast type can
            // have its sheet re-opened. A null mediaCurrent matches else and leaves all six flags
            // unchanged.
            when (uiCastState.value.mediaCurrent?.mediaType) {
                MediaType.AUDIO -> {
                    // The view model is told to re-open before the flags change, so its state is
                    // already updated when the sheet recomposes.
                    audioLocalViewModel.postAction(AudioLocalAction.ReOpenCastAudio)
                    openAudio.value = true
                    openVideo.value = false
                    openImageLocal.value = false
                    openVideoOnline.value = false
                    openIPTV.value = false
                    openImageOnline.value = false
                }

                MediaType.VIDEO -> {
                    // Every branch follows the same pattern: post the re-open action, then set
                    // this type's flag to true and the other five to false.
                    videoLocalViewModel.postAction(VideoLocalAction.ReOpenCastVideo)
                    openVideo.value = true
                    openAudio.value = false
                    openImageLocal.value = false
                    openVideoOnline.value = false
                    openIPTV.value = false
                    openImageOnline.value = false
                }

                MediaType.IMAGE -> {
                    imageLocalViewModel.postAction(ImageLocalAction.ReOpenCastImage)
                    openImageLocal.value = true
                    openVideo.value = false
                    openAudio.value = false
                    openVideoOnline.value = false
                    openIPTV.value = false
                    openImageOnline.value = false
                }

                MediaType.VIDEO_ONLINE -> {
                    videoOnlineViewModel.postAction(CastVideoAction.ReOpenCastVideoOnline)
                    openVideoOnline.value = true
                    openImageLocal.value = false
                    openVideo.value = false
                    openAudio.value = false
                    openIPTV.value = false
                    openImageOnline.value = false
                }

                MediaType.IPTV -> {
                    iptvViewModel.postAction(IPTVAction.ReOpenCastIPTV)
                    // ReOpenCastIPTV only posts UpdateShowCast(true), so the IPTV view model's
                    // isIPTV, stream list and current index stay as they were when the sheet
                    // reappears.
                    openIPTV.value = true
                    openImageLocal.value = false
                    openVideo.value = false
                    openAudio.value = false
                    openVideoOnline.value = false
                    openImageOnline.value = false
                }

                MediaType.IMAGE_ONLINE -> {
                    // The flags are listed in a different order in this branch, but the result is
                    // the same: openImageOnline alone is true.
                    imageOnlineViewModel.postAction(CastImageOnlineAction.ReOpenCastImageOnline)
                    openImageOnline.value = true
                    openIPTV.value = false
                    openImageLocal.value = false
                    openVideo.value = false
                    openAudio.value = false
                    openVideoOnline.value = false
                }

                else -> {}
            }

        }

        // With no cast active, or with the full screen shown, the Column is still emitted but
        // stays empty.
        Column {
            // isCast is checked first. With a cast active but mediaCurrent null, MediaCast is
            // still drawn, with a null media, and its buttons then reach only the else branches.
            if (uiCastState.value.isCast) {
                // screenCast true means the full cast screen is already visible, so the compact
                // bar is hidden to avoid two sets of controls.
                if (!screenCast.value) {
                    // These values are snapshots from this composition. The lambdas below read
                    // uiCastState again when they run, so they act on the media current at tap
                    // time.
                    val mediaCurrent = uiCastState.value.mediaCurrent
                    val isPrevious = uiCastState.value.isPrevious
                    val isNext = uiCastState.value.isNext
                    val mediaStateInfo = uiCastState.value.mediaStateInfo
                    // The three companion calls receive every media view model, because the one
                    // that acts is chosen from uiCastState when the callback runs.
                    MediaCast(
                        media = mediaCurrent,
                        hasNext = isNext,
                        hasPrevious = isPrevious,
                        info = mediaStateInfo,
                        onClose = {
                            closeCurrentMedia(
                                audioLocalViewModel = audioLocalViewModel,
                                videoLocalViewModel = videoLocalViewModel,
                                imageLocalViewModel = imageLocalViewModel,
                                castVideoViewModel = videoOnlineViewModel,
                                iptvViewModel = iptvViewModel,
                                castImageOnlineViewModel = imageOnlineViewModel,
                                uiState = uiCastState,
                                castViewModel = castViewModel
                            )
                        },
                        onNext = {
                            nextMediaWithLimit(
                                navigator = navController,
                                uiCastState = uiCastState,
                                limitCast = limitCast,
                                limitUsageViewModel,
                                audioLocalViewModel = audioLocalViewModel,
                                context = context,
                                videoLocalViewModel = videoLocalViewModel,
                                imageLocalViewModel = imageLocalViewModel,
                                castVideoViewModel = videoOnlineViewModel,
                                iptvViewModel = iptvViewModel,
                                castImageOnlineViewModel = imageOnlineViewModel,
                            )
                        },
                        onPrevious = {
                            previousMediaWithLimit(
                                navigator = navController,
                                uiCastState = uiCastState,
                                limitCast = limitCast,
                                limitUsageViewModel,
                                audioLocalViewModel = audioLocalViewModel,
                                context = context,
                                videoLocalViewModel = videoLocalViewModel,
                                imageLocalViewModel = imageLocalViewModel,
                                castVideoViewModel = videoOnlineViewModel,
                                iptvViewModel = iptvViewModel,
                                castImageOnlineViewModel = imageOnlineViewModel,
                            )
                        },
                        onPlay = { playPauseMedia() },
                        onOpenCast = { reOpenMedia() }
                    )
                }
            }
        }
    }

    /**
     * These functions take every dependency as a parameter and read no instance field, so they can
     * be called without a CastControlBar.
     */
    companion object {
        /**
         * Moves to the next item of the current media type, behind the usage limit. The media type
         * and limitCast are both read when the call is made. A null current media or an unmatched
         * type does nothing, and no press is counted.
         */
        fun nextMediaWithLimit(
            navigator: NavController,
            uiCastState: State<CastState>,
            limitCast: State<Limit?>,
            limitUsageViewModel: LimitUsageViewModel,
            audioLocalViewModel: AudioLocalViewModel,
            context: Context,
            videoLocalViewModel: VideoLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            castVideoViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            castImageOnlineViewModel: CastImageOnlineViewModel
        ) {
            // Example: an IPTV stream is playing and checkLimitUsage runs the block, so CastPress
            // and then IPTVAction.NextMedia are posted. IPTVViewModel moves only if indexIPTV + 1
            // is within listIPTV. At the last stream the press is posted but the stream stays the
            // same.
            when (uiCastState.value.mediaCurrent?.mediaType) {
                MediaType.AUDIO -> {
                    // The press is counted inside the block, so it is recorded only if
                    // checkLimitUsage runs the block. A press that is refused does not use up a
                    // cast.
                    checkLimitUsage(limitCast.value, navigator) {
                        nextAudioMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            audioLocalViewModel = audioLocalViewModel,
                            context = context
                        )
                    }
                }

                MediaType.VIDEO -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        nextVideoMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            videoLocalViewModel = videoLocalViewModel,
                            context = context
                        )
                    }
                }

                // Image steps pass the same limit check and post the same CastPress as audio and
                // video, so moving between photos counts too.
                MediaType.IMAGE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        nextImageMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            imageLocalViewModel = imageLocalViewModel,
                            context = context
                        )
                    }
                }

                // Online and IPTV actions take no Context, so none is passed on.
                MediaType.VIDEO_ONLINE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        nextVideoOnlineMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            castVideoViewModel = castVideoViewModel,
                        )
                    }
                }

                MediaType.IPTV -> {
                    // No index is sent from here. IPTVViewModel steps from its own indexIPTV
                    // within its own listIPTV.
                    checkLimitUsage(limitCast.value, navigator) {
                        nextIptvMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            iptvViewModel = iptvViewModel,
                        )
                    }
                }

                // limitCast.value is read when the tap happens, so a limit that changed since the
                // bar was composed applies to this tap.
                MediaType.IMAGE_ONLINE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        nextImageOnlineMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            imageOnlineViewModel = castImageOnlineViewModel,
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Mirrors nextMediaWithLimit for the previous item. Each branch needs the same limit check
         * so that going back and forward cost the same.
         */
        fun previousMediaWithLimit(
            navigator: NavController,
            uiCastState: State<CastState>,
            limitCast: State<Limit?>,
            limitUsageViewModel: LimitUsageViewModel,
            audioLocalViewModel: AudioLocalViewModel,
            context: Context,
            videoLocalViewModel: VideoLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            castVideoViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            castImageOnlineViewModel: CastImageOnlineViewModel
        ) {
            // The branches match nextMediaWithLimit type for type. Each type reaches the same view
            // model as in next, and only the posted action differs.
            when (uiCastState.value.mediaCurrent?.mediaType) {

                MediaType.AUDIO -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        previousAudioMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            audioLocalViewModel = audioLocalViewModel,
                            context = context
                        )
                    }

                }

                MediaType.VIDEO -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        previousVideoMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            videoLocalViewModel = videoLocalViewModel,
                            context = context
                        )
                    }
                }

                MediaType.IMAGE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        previousImageMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            imageLocalViewModel = imageLocalViewModel,
                            context = context
                        )
                    }
                }

                MediaType.VIDEO_ONLINE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        previousVideoOnlineMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            castVideoViewModel = castVideoViewModel,
                        )
                    }
                }

                MediaType.IPTV -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        // This is the same IPTVViewModel the bar uses for play/pause and re-open,
                        // so its indexIPTV decides which stream counts as previous.
                        previousIptvMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            iptvViewModel = iptvViewModel,
                        )
                    }
                }

                MediaType.IMAGE_ONLINE -> {
                    checkLimitUsage(limitCast.value, navigator) {
                        previousImageOnlineMedia(
                            limitUsageViewModel = limitUsageViewModel,
                            imageOnlineViewModel = castImageOnlineViewModel,
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Closes the current media through its own view model, then clears the shared cast state.
         */
        fun closeCurrentMedia(
            audioLocalViewModel: AudioLocalViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            castVideoViewModel: CastVideoViewModel,
            iptvViewModel: IPTVViewModel,
            castImageOnlineViewModel: CastImageOnlineViewModel,
            uiState: State<CastState>,
            castViewModel: CastViewModel
        ) {
            // Read once at the start. The close action posted here may change the current media,
            // and ClearCast below does not depend on this value.
            when (uiState.value.mediaCurrent?.mediaType) {
                // Only the view model of the current type gets a close action. The other five are
                // not touched.
                MediaType.AUDIO -> {
                    audioLocalViewModel.postAction(AudioLocalAction.CloseMedia)
                }

                MediaType.VIDEO -> {
                    videoLocalViewModel.postAction(VideoLocalAction.CloseMedia)
                }

                MediaType.IMAGE -> {
                    imageLocalViewModel.postAction(ImageLocalAction.CloseMedia)
                }

                // IPTV's CloseMedia posts its own ClearCast, which resets isCast and iptvCurrent,
                // and then calls closeMedia on connectSDKUseCase.
                MediaType.IPTV -> {
                    iptvViewModel.postAction(IPTVAction.CloseMedia)
                }

                MediaType.VIDEO_ONLINE -> {
                    castVideoViewModel.postAction(CastVideoAction.CloseMedia)
                }

                MediaType.IMAGE_ONLINE -> {
                    castImageOnlineViewModel.postAction(CastImageOnlineAction.CloseMedia)
                }

                else -> {}
            }

            // Runs after the type-specific close and also when no media or an unmatched type is
            // present, so the cast state is cleared whatever was playing.
            castViewModel.postAction(CastAction.ClearCast)
        }

        /**
         * Each next/previous helper posts CastPress first and then the move. Keep this order so
         * the usage count reaches its view model before the media changes. These helpers do not
         * check the limit themselves; callers reach them through checkLimitUsage.
         */
        fun previousIptvMedia(
            limitUsageViewModel: LimitUsageViewModel,
            iptvViewModel: IPTVViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            // IPTVViewModel ignores PreviousMedia at index 0 or when indexIPTV is null, but the
            // CastPress on the line above has already been posted by then.
            iptvViewModel.postAction(IPTVAction.PreviousMedia)
        }

        /**
         * Local media actions carry the Context, which the view model uses to move to the
         * neighbouring item.
         */
        fun previousImageMedia(
            limitUsageViewModel: LimitUsageViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            context: Context
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            imageLocalViewModel.postAction(ImageLocalAction.PreviousMedia(context))
        }

        fun nextImageMedia(
            limitUsageViewModel: LimitUsageViewModel,
            imageLocalViewModel: ImageLocalViewModel,
            context: Context
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            imageLocalViewModel.postAction(ImageLocalAction.NextMedia(context))
        }

        fun nextVideoMedia(
            limitUsageViewModel: LimitUsageViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            context: Context
        ) {
            // A new action is built on each call around the Context passed in. From the bar, that
            // is the Context given to the CastControlBar constructor.
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
        }

        fun previousVideoMedia(
            limitUsageViewModel: LimitUsageViewModel,
            videoLocalViewModel: VideoLocalViewModel,
            context: Context
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            videoLocalViewModel.postAction(VideoLocalAction.PreviousMedia(context))
        }

        fun previousAudioMedia(
            limitUsageViewModel: LimitUsageViewModel,
            audioLocalViewModel: AudioLocalViewModel,
            context: Context
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            audioLocalViewModel.postAction(AudioLocalAction.PreviousMedia(context))
        }

        fun nextIptvMedia(
            limitUsageViewModel: LimitUsageViewModel,
            iptvViewModel: IPTVViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            // NextMedia carries no index. When IPTVViewModel has no indexIPTV because nothing was
            // cast through ShowCastIPTV, nothing moves.
            iptvViewModel.postAction(IPTVAction.NextMedia)
        }

        fun previousVideoOnlineMedia(
            limitUsageViewModel: LimitUsageViewModel,
            castVideoViewModel: CastVideoViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            // The online video actions are referenced without arguments, unlike the local ones, so
            // every tap posts the same action value.
            castVideoViewModel.postAction(CastVideoAction.PreviousMedia)
        }

        /**
         * The online video helpers send the same action type whether playback is local or remote;
         * only the view model differs from IPTV.
         */
        fun nextVideoOnlineMedia(
            limitUsageViewModel: LimitUsageViewModel,
            castVideoViewModel: CastVideoViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            castVideoViewModel.postAction(CastVideoAction.NextMedia)
        }

        fun nextAudioMedia(
            limitUsageViewModel: LimitUsageViewModel,
            audioLocalViewModel: AudioLocalViewModel,
            context: Context
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            // nextMediaWithLimit calls this for AUDIO from inside the checkLimitUsage block,
            // paired with previousAudioMedia on the previous path.
            audioLocalViewModel.postAction(AudioLocalAction.NextMedia(context))
        }

        /**
         * Image online helpers follow the same order: count the press, then post the move to the
         * online image view model.
         */
        fun nextImageOnlineMedia(
            limitUsageViewModel: LimitUsageViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            imageOnlineViewModel.postAction(CastImageOnlineAction.NextMedia)
        }

        fun previousImageOnlineMedia(
            limitUsageViewModel: LimitUsageViewModel,
            imageOnlineViewModel: CastImageOnlineViewModel
        ) {
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            // Like NextMedia, this action takes no arguments, so the online image helpers need
            // neither a Context nor an index.
            imageOnlineViewModel.postAction(CastImageOnlineAction.PreviousMedia)
        }
    }
}
