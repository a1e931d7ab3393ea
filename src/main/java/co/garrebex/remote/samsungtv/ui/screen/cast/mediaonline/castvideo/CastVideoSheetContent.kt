/*
 * Chooses what the sheet shows: nothing while it is hidden, the player scaffold while the state
 * reports casting, and the browser scaffold otherwise. This is where the screen's UI states are
 * written. WebViewPage's callbacks set load progress, bar visibility and the shown URL, and post
 * GetUrlVideo for each video URL the page reports. The bottom bar drives the shared WebView and
 * opens the list sheet, and it shows listVideo's size as a count. The ColumnScope receiver lets
 * the page list take weight(1f). The scroll state and coroutine scope come from the caller, so the
 * scroll position outlives a switch to the player.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.ui.screen.browser.BottomBrowser
import co.garrebex.remote.samsungtv.ui.screen.browser.WebViewPage
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.ViewSpace
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the cast bottom sheet: the cast view when casting is active,
 * otherwise the in-app browser with its navigation bar.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.CastVideoSheetContent(
    modalBottomSheetState: ModalBottomSheetState,
    viewState: State<CastVideoState>,
    navController: NavHostController,
    videoOnlineViewModel: CastVideoViewModel,
    onCloseDialog: () -> Unit,
    isPremium: State<Boolean>,
    limitCast: State<Boolean>,
    limitUsageViewModel: LimitUsageViewModel,
    openVolumeControl: MutableState<Boolean>,
    onTextUrl: MutableState<String>,
    progress: MutableFloatState,
    visible: MutableState<Boolean>,
    url: MutableState<String>,
    isCasting: Boolean,
    webView: MutableState<WebView?>,
    isShowCastModalSheet: MutableState<Boolean>,
    scrollState: LazyListState,
    scope: CoroutineScope
) {
    // A hidden sheet composes nothing, so WebViewPage leaves composition whenever the sheet is
    // hidden.
    if (modalBottomSheetState.isVisible) {
        // The cast view replaces the browser entirely while the state reports casting.
        if (viewState.value.isCast) {
            // The player scaffold uses a toolbar built by CastVideoToolBarContent and a body built
            // by CastVideoPaddingContent.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CastVideoToolBarContent(navController, videoOnlineViewModel, onCloseDialog, isPremium).Content()
                },
                backgroundColor = Color6FF
            ) {
                // CastVideoPaddingContent is built from the view model, state, limit and volume
                // flag, and the result is called with the scaffold's inner padding.
                CastVideoPaddingContent(
                    videoOnlineViewModel,
                    viewState,
                    limitCast,
                    navController,
                    limitUsageViewModel,
                    openVolumeControl
                )(it)
            }

        } else {
            // The browser scaffold puts the URL bar on top, back, forward and the found-video
            // count at the bottom, and the page in between.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    CastVideoUrlDialogContent(
                        navController,
                        onTextUrl,
                        videoOnlineViewModel,
                        onCloseDialog,
                        progress,
                        visible,
                        url
                    )()
                },
                bottomBar = {
                    Column(
                        modifier = Modifier.padding(bottom = if (isCasting) 16.dp else 0.dp)
                    ) {
                        // Arguments in order: back, forward, found-video count, and the count's
                        // tap.
                        BottomBrowser(
                            {
                                // webView stays null until WebViewPage fills it in, so taps before
                                // then do nothing. The canGoBack check also skips goBack when
                                // there is no history.
                                if (webView.value?.canGoBack() == true) {
                                    webView.value?.goBack()
                                }
                            },
                            {
                                // Same guard as back: forward only runs when the WebView exists
                                // and has forward history.
                                if (webView.value?.canGoForward() == true) {
                                    webView.value?.goForward()
                                }
                            },
                            viewState.value.listVideo.size,
                            {
                                // The count shown is the current listVideo size. Tapping only
                                // flags the cast sheet to open.
                                isShowCastModalSheet.value = true
                            }
                        )
                        // While casting, this spacer and the 16.dp bottom padding above add 76.dp
                        // below the browser bar. When not casting, both are zero.
                        if (isCasting) {
                            ViewSpace(60.dp)
                        }
                    }
                },
                backgroundColor = Color6FF
            ) { paddingValues ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = paddingValues.calculateTopPadding())
                        .weight(1f)
                        .background(Color6FF),
                    state = scrollState
                ) {
                    // A single item holds the whole page, which the scroll back to item 0 relies
                    // on; only the scaffold's top padding is applied to the list.
                    item {
                        // WebViewPage loads url and receives the shared webView holder, so the
                        // bottom bar reaches the same WebView.
                        WebViewPage(
                            url,
                            { newProgress ->
                                visible.value = true
                                // Every progress update makes the bar visible again. Only the
                                // video callback below hides it.
                                progress.floatValue = newProgress / 100f
                            },
                            { newUrl ->
                                onTextUrl.value = newUrl
                            },
                            { videoUrl ->
                                visible.value = false
                                // A null videoUrl posts no action. The progress bar is still
                                // hidden either way.
                                videoUrl?.let {
                                    // Each reported URL goes to the view model as GetUrlVideo.
                                    videoOnlineViewModel.postAction(CastVideoAction.GetUrlVideo(it))
                                }
                                // animateScrollToItem suspends, so it runs in scope. Item 0 is the
                                // only item, the WebView page, so this returns to the top of the
                                // page. The scroll runs even when videoUrl is null.
                                scope.launch {
                                    scrollState.animateScrollToItem(0)
                                }
                            },
                            webView
                        )
                    }
                }
            }
        }
    }
}
