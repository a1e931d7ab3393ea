/*
 * Keeps the state of the online video cast screen and drives casting through ConnectSDKUseCase.
 * User actions come into processAction, which calls the use case or posts events, and sometimes
 * posts further actions. State is changed only in onEventTriggered, where each event replaces
 * CastVideoState with a copy. Play state and seek position come from the use case on coroutines
 * started at construction. A YouTube "watch" URL is resolved into a LocalMedia and appended to
 * listVideo, and indexMedia into that list chooses what is cast and whether next or previous is
 * enabled.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import android.net.Uri
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.innertube.YouTube
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.util.extractYouTubeVideoId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class CastVideoViewModel(
    val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService : SharePreferenceService
): BaseViewModel<CastVideoState, CastVideoEvent, CastVideoAction>() {
    /**
     * Last URL taken by GetUrlVideo, so the same URL sent again is ignored. It is set before the
     * request runs, so a failed request for that URL is not retried until a different URL has been
     * seen in between.
     */
    private var lastUrl = ""
    init {
        // Premium is read once at construction and changes only when another UpdatePremium event
        // is posted.
        postEvent(CastVideoEvent.UpdatePremium(sharePreferenceService.isPremium()))
        viewModelScope.launch (Dispatchers.IO) {
            // Runs for the life of viewModelScope. Each emission, including null, is posted as an
            // event rather than written to state here, so every state change still goes through
            // onEventTriggered.
            connectSDKUseCase.mediaPlayState().collectLatest {
                Timber.tag(TAG).d(it?.toString())
                postEvent(CastVideoEvent.UpdateMediaStateInfo(it))
            }
        }
        viewModelScope.launch (Dispatchers.IO){
            connectSDKUseCase.mediaSeeking().collectLatest {
                Timber.tag(TAG).d(it?.toString())
                postEvent(CastVideoEvent.UpdateSeekingInfo(it))
            }
        }
    }

    /**
     * Starting state is CastVideoState with its defaults. Every later state is a copy of it.
     */
    override fun initState(): CastVideoState {
        return CastVideoState()
    }

    override fun onEventTriggered(event: CastVideoEvent) {
        // Every branch reads viewState.value again before copying. This lets two setState calls in
        // one branch build on each other.
        when (event) {
            is CastVideoEvent.UpdateMediaStateInfo -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        mediaStateInfo = event.mediaStateInfo
                    )
                )
            }
            is CastVideoEvent.UpdateSeekingInfo -> {
                // A null seeking info still gives a SeekingInfo object, with both of its fields
                // null.
                setState(
                    (viewState.value as CastVideoState).copy(
                        mediaSeekingInfo = Community.SeekingInfo(
                            event.mediaSeekingInfo?.totalMilliSeconds,
                            event.mediaSeekingInfo?.position
                        )
                    )
                )
            }
            is CastVideoEvent.UpdateListMediaCast -> {
                // Appends to a fresh copy of the list without checking for duplicates. For
                // example, two items become three, and the new item's index is 2.
                setState(
                    (viewState.value as CastVideoState).copy(
                        listVideo = (viewState.value as CastVideoState).listVideo
                            .toMutableList()
                            .apply { add(event.localMedia) }
                    )
                )
            }

            is CastVideoEvent.UpdateUrlCurrent -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        urlCurrent = event.urlCurrent
                    )
                )
            }

            is CastVideoEvent.UpdateMediaCurrent -> {
                // Both flags depend on the list size at this moment and are recomputed only on the
                // next UpdateMediaCurrent. With 3 items, index 1 gives enableNext true because 2 >
                // 1, and index 2 gives false. Any index above 0 enables previous.
                if(event.media != null && event.indexMedia != null) {
                    setState(
                        (viewState.value as CastVideoState).copy(
                            enableNext = (viewState.value as CastVideoState).listVideo.size - 1 > event.indexMedia,
                            enablePrevious = event.indexMedia > 0
                        )
                    )
                }else {
                    // If either the media or the index is null, both navigation flags are turned
                    // off.
                    setState(
                        (viewState.value as CastVideoState).copy(
                            enableNext = false,
                            enablePrevious = false,
                        )
                    )
                }
                // Media and index are stored even when null, which clears the current item.
                setState(
                    (viewState.value as CastVideoState).copy(
                        mediaCurrent = event.media,
                        indexMedia = event.indexMedia
                    )
                )
            }
            is CastVideoEvent.UpdateShowCastAudio -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        isCast = event.isCast
                    )
                )
            }

            is CastVideoEvent.UpdateAutoPlay -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        isAutoPlay = event.isAutoPlay
                    )
                )
            }

            is CastVideoEvent.UpdatePremium -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        isPremium = event.isPremium
                    )
                )
            }
            is CastVideoEvent.UpdateShowDialogSupport -> {
                setState(
                    (viewState.value as CastVideoState).copy(
                        isShowDialogSupport = event.isShow
                    )
                )
            }
        }
    }

    override fun processAction(action: CastVideoAction) {
      when(action) {
          is CastVideoAction.ActionCastVideoInfo -> {
              // Casts the given info directly and leaves listVideo and indexMedia untouched.
              connectSDKUseCase.castVideoUrl(action.videoInfo)
          }
          is CastVideoAction.PauseVideo -> {
              // When playback has finished, the current index is cast again instead of toggling
              // play and pause.
              if((viewState.value as CastVideoState).mediaStateInfo?.isFinish == true) {
                  postAction(CastVideoAction.ShowCastMediaPosition((viewState.value as CastVideoState).indexMedia))
              }else {
                  // Passes whether media is playing now, and a null state counts as not playing.
                  connectSDKUseCase.playPauseMedia((viewState.value as CastVideoState).mediaStateInfo?.isPlaying == true)
              }
          }

          is CastVideoAction.CloseCast -> {
              // Stops playback on the device only. The cast state stays as it is, unlike
              // CloseMedia.
              connectSDKUseCase.closeMedia()
          }

          is CastVideoAction.GetUrlVideo -> {
            // Only a URL that differs from the last one goes on. Of those, only URLs containing
            // "watch" are resolved, and any other URL is only remembered.
            if(action.url != lastUrl) {
                Timber.tag(TAG).d(action.url)
                lastUrl = action.url
                if (action.url.contains("watch")) {
                    // If no id can be extracted, processAction returns and nothing is added.
                    val videoId = extractYouTubeVideoId(action.url) ?: return
                    // The request runs on IO in its own CoroutineScope, so it is not cancelled
                    // together with viewModelScope.
                    CoroutineScope(Dispatchers.IO).launch {
                        // A failed request is logged here, which ends this coroutine before
                        // anything is added to the list.
                        val songDetailData = YouTube.player(videoId).getOrElse {
                            Timber.tag(TAG).e(it)
                            return@launch
                        }
                        // A status other than "OK" is only logged, and the item is still built
                        // from whatever formats came back, as long as a video stream was found.
                        if (songDetailData.playabilityStatus.status != "OK") {
                            Timber.tag(TAG).e(Exception(songDetailData.playabilityStatus.reason))
                        }
                        Timber.tag(TAG).d("${songDetailData.streamingData?.adaptiveFormats}")
                        // Best audio stream, with a bonus for webm audio
                        val audioUrl = songDetailData.streamingData?.adaptiveFormats
                            ?.filter { it.isAudio }
                            ?.maxByOrNull {
                                // Example: a webm stream at 128000 scores 138240 and wins over an
                                // mp4 stream at 135000.
                                it.bitrate + if (it.mimeType.startsWith("audio/webm")) 10240 else 0
                            }
                        // First video stream found in the preferred quality order
                        val videoUrl = listOf("1080", "720", "360").firstNotNullOfOrNull { quality ->
                            songDetailData.streamingData?.adaptiveFormats?.firstOrNull { !it.isAudio && it.quality.contains(quality) }
                        }
                        Timber.tag(TAG).d("$audioUrl")
                        // Duration is the chosen video stream's approxDurationMs in whole seconds,
                        // so 215500 gives 215. Without a video stream it is 0. normalDuration
                        // keeps lengthSeconds as reported.
                        val videoInfo = VideoInfo(
                            id = songDetailData.videoDetails?.videoId,
                            title = songDetailData.videoDetails?.title,
                            author = songDetailData.videoDetails?.author,
                            thumbnail = songDetailData.videoDetails?.thumbnail?.thumbnails?.firstOrNull()?.url,
                            duration = videoUrl?.approxDurationMs?.toLong()?.let { it / 1000 } ?: 0L,
                            itag = videoUrl?.itag,
                            views = songDetailData.videoDetails?.viewCount,
                            url = videoUrl?.url,
                            thumbnails = songDetailData.videoDetails?.thumbnail?.thumbnails,
                            normalDuration = songDetailData.videoDetails?.lengthSeconds
                        )
                        // If no video stream URL was found, the coroutine ends here and nothing is
                        // added to the list.
                        val props = LocalMedia(
                            Uri.parse(videoInfo.url ?: return@launch),
                            null,
                            -1L,
                            null,
                            videoInfo.duration,
                            thumbnailPath = videoInfo.thumbnails?.firstOrNull()?.url,
                            videoInfo = videoInfo,
                            mediaType = MediaType.VIDEO_ONLINE
                        )
                        // The item is only appended and is not cast. The current URL is recorded
                        // after the append.
                        postEvent(CastVideoEvent.UpdateListMediaCast(props))
                        postEvent(CastVideoEvent.UpdateUrlCurrent(action.url))
                    }
                }
            }
          }

          is CastVideoAction.ShowCastMedia -> {
              // isCast is nullable, and only true casts. Null and false both just hide the cast
              // view.
              if(action.isCast == true) {
                  postEvent(CastVideoEvent.UpdateShowCastAudio(isCast = true))
                  postEvent(CastVideoEvent.UpdateMediaCurrent(action.localMedia, action.indexMedia))
                  // Casts the item's videoInfo, which is null when localMedia is null.
                  connectSDKUseCase.castVideoUrl(action.localMedia?.videoInfo)
              }else {
                  postEvent(CastVideoEvent.UpdateShowCastAudio(isCast = false))
              }
          }

          is CastVideoAction.ShowCastMediaPosition -> {
              if(action.indexMedia != null) {
                  // indexMedia must be a valid position in listVideo. It is read without a bounds
                  // check.
                  val media = (viewState.value as CastVideoState).listVideo[action.indexMedia]
                  postEvent(
                      CastVideoEvent.UpdateMediaCurrent(
                          media,action.indexMedia
                      )
                  )
                  connectSDKUseCase.castVideoUrl(media.videoInfo)
              }else {
                  // A null index hides the cast view and clears the current media, which also
                  // turns off next and previous.
                  postEvent(CastVideoEvent.UpdateShowCastAudio(isCast = false))
                  postEvent(
                      CastVideoEvent.UpdateMediaCurrent(
                          null, null
                      )
                  )
              }
          }

          // Resets to no current item and turns autoplay off, both as separate actions.
          CastVideoAction.ClearCast -> {
              postAction(CastVideoAction.ShowCastMediaPosition(null))
              postAction(CastVideoAction.AutoPlayAction(false))
          }

          // Clears the local cast state first, then stops playback on the device.
          CastVideoAction.CloseMedia -> {
              postAction(
                  CastVideoAction.ClearCast,
              )
              connectSDKUseCase.closeMedia()
          }

          CastVideoAction.NextMedia -> {
              (viewState.value as CastVideoState).indexMedia.let {
                  // Moves only when a later item exists. With 3 items, index 1 goes to 2, and at
                  // index 2 nothing happens.
                  if(it != null && it + 1 < (viewState.value as CastVideoState).listVideo.size) {
                      var increment = it.inc()
                      postAction(
                          CastVideoAction.ShowCastMediaPosition(increment),
                      )
                  }
              }
          }

          CastVideoAction.PlayPauseMedia -> {
              connectSDKUseCase.playPauseMedia((viewState.value as CastVideoState).mediaStateInfo?.isPlaying == true)
          }

          CastVideoAction.PreviousMedia -> {
              (viewState.value as CastVideoState).indexMedia.let {
                  if(it != null) {
                      var decrement = it.dec()
                      // From index 0 the decrement gives -1, and the move is dropped.
                      if(decrement >= 0) {
                          postAction(
                              CastVideoAction.ShowCastMediaPosition(decrement),
                          )
                      }
                  }
              }
          }

          is CastVideoAction.AutoPlayAction -> {
              postEvent(CastVideoEvent.UpdateAutoPlay(action.isAutoPlay))
          }

          // Shows the cast view again without changing the current media or casting anything.
          CastVideoAction.ReOpenCastVideoOnline -> {
              postEvent(CastVideoEvent.UpdateShowCastAudio(isCast = true))
          }
          is CastVideoAction.ChangeSeek -> {
              // The callback passed to setSeek shows the support dialog, and CloseDialog hides it
              // again.
              connectSDKUseCase.setSeek(action.rqt) {
                  postEvent(CastVideoEvent.UpdateShowDialogSupport(true))
              }
          }

          CastVideoAction.CloseDialog -> {
              postEvent(CastVideoEvent.UpdateShowDialogSupport(false))
          }
      }
    }

    companion object {
        /**
         * Tag used for every Timber log line in this view model.
         */
        private const val TAG = "CastVideoViewModel"
    }
}
