/*
 * Renders an IPTV bottom sheet whose content switches among three views driven by IPTVViewModel
 * state: a channel list, a playlist of IPTV media, and a casting view with the current logo,
 * playback controls and a three-column grid. User taps become IPTVAction values posted to the view
 * model, and taps that start or advance a cast first check the limit flag from
 * LimitUsageViewModel, either opening the subscription screen or recording a CastPress before
 * casting. LaunchedEffect blocks keyed on state fields report cast state and next/previous
 * availability back to the caller and log an analytics event. The back button goes through
 * backIPTV, which leaves cast view first, then the playlist, then closes the dialog.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.base.BaseView
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.IPChannel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarIPTV
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.util.ImageFromUrl
import co.garrebex.remote.samsungtv.util.LoadImageFromUri
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.delay
import app.analytics.core.EventBus
import app.analytics.model.CustomEvent

/**
 * Composes the whole sheet from two view models' state flows; the callbacks let the host react to
 * cast mode and to the current item without reading IPTVViewModel itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IPTVScreen(
    navController: NavHostController,
    iptvViewModel: IPTVViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    onCloseDialog: () -> Unit,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Both flows are collected as Compose state, so every branch below recomposes as soon as the
    // view models emit.
    val iPTVViewState by iptvViewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    // Keyed on isLimitCast, so the local copy is rebuilt from the latest view model value whenever
    // that flag changes; the click handlers read limitCast.value at tap time rather than at
    // composition.
    val limitCast = remember(limitUsageState.isLimitCast) { mutableStateOf(limitUsageState.isLimitCast) }
    val stateGrid = rememberLazyGridState()

    // Runs on first composition and again on each change of isCast, e.g. a change from false to
    // true calls onScreenCast(true) once.
    LaunchedEffect(key1 = iPTVViewState.isCast) {
        onScreenCast.invoke(iPTVViewState.isCast)
    }

    // Re-runs only when iptvCurrent changes by equality, so a change in enableNext or
    // enablePrevious alone is not reported until the current item changes too.
    LaunchedEffect(iPTVViewState.iptvCurrent) {
        onEnableNextPrevious(
            iPTVViewState.iptvCurrent,
            iPTVViewState.enableNext,
            iPTVViewState.enablePrevious
        )
        // Scroll the grid to the current item after a short delay
        if (iPTVViewState.indexIPTV != null) {
            // If iptvCurrent changes during this wait, Compose cancels the effect and starts it
            // again, so only the newest item is scrolled to.
            delay(300)
            // indexIPTV is used as a grid position; it lines up with listIPTV because the grid
            // lays out that list in order, with its spacer item only after the last entry.
            stateGrid.animateScrollToItem(iPTVViewState.indexIPTV!!)
        }
    }

    // The key is the sheet state object, not its visibility, so this runs on first composition and
    // again only if a different state object is passed; isVisible and isCast are read once at that
    // moment.
    LaunchedEffect(key1 = modalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            if (iPTVViewState.isCast) {
                EventBus.trackEvent(
                    CustomEvent("IPTV_CASTING", null)
                )
            } else {
                EventBus.trackEvent(
                    CustomEvent("IPTV_LIBRARY", null)
                )
            }
        }
    }

    // The sheet content is composed only while the sheet is visible, and the trailing content
    // lambda behind the sheet is empty.
    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The title and back behaviour follow isCast, so the toolbar matches whichever of
                // the three views is shown.
                BaseView(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ToolBarIPTV(
                            navController,
                            stringResource(
                                if (iPTVViewState.isCast) {
                                    R.string.cast_iptv
                                } else {
                                    R.string.iptv
                                }
                            ),
                            {
                                // Passes the current flags so backIPTV can pick which level to
                                // leave.
                                backIPTV(iPTVViewState.isCast, iPTVViewState.isIPTV, iptvViewModel, onCloseDialog)
                            },
                        )
                    },
                    backgroundColor = Color(0xFFF3F6FF)
                ) {
                    // Cast view: an optional logo header, the playback control row and the
                    // selectable grid of IPTV items.
                    if (iPTVViewState.isCast) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 12.dp)
                        ) {
                            // The header box is left out entirely while no item is being cast.
                            if (iPTVViewState.iptvCurrent != null) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(210.dp)
                                        .background(Color.LightGray)
                                ) {
                                    // Falls back to the sample channel drawable when the current
                                    // item has no ipTV or no logo.
                                    ImageFromUrl(
                                        iPTVViewState.iptvCurrent?.ipTV?.tvgLogo,
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .fillMaxHeight(),
                                        resDefault = R.drawable.ic_channel_sample
                                    )
                                }
                            }

                            // Handlers are passed in order: an empty one, previous, pause, then
                            // next; only next is gated by the cast limit.
                            UIActionImageCast(
                                {},
                                {
                                    iptvViewModel.postAction(IPTVAction.PreviousMedia)
                                },
                                {
                                    iptvViewModel.postAction(IPTVAction.PauseVideo)
                                },
                                {
                                    // When the limit is reached the user is sent to the
                                    // subscription screen and no NextMedia action is posted.
                                    if (limitCast.value) {
                                        navController.cusNavigateWithArg(
                                            ScreenName.SubscriptionScreen,
                                            true,
                                            arg = SubscriptionArg("IPTV_LIBRARY", "LAUNCH_APP")
                                        )
                                    } else {
                                        // CastPress is posted before NextMedia so the usage count
                                        // grows with each advance.
                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                        iptvViewModel.postAction(IPTVAction.NextMedia)
                                    }
                                },
                                iPTVViewState.enablePrevious,
                                iPTVViewState.enableNext,
                                false,
                                false,
                                null
                            )
                            Box {
                                Row(
                                    modifier = Modifier
                                        .background(
                                            Color.LightGray,
                                            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                                        )
                                        .fillMaxSize()
                                        .padding(16.dp)
                                ) {
                                    // With an empty listIPTV the gray panel stays but shows no
                                    // grid.
                                    if (iPTVViewState.listIPTV.isNotEmpty()) {
                                        LazyVerticalGrid(
                                            columns = GridCells.Fixed(3),
                                            state = stateGrid
                                        ) {
                                            // Keys are index strings, so a key marks a position,
                                            // not an item, e.g. whatever sits at index 2 always
                                            // has key "2".
                                            items(
                                                iPTVViewState.listIPTV.size,
                                                key = { it.toString() }
                                            ) { index ->
                                                val media = iPTVViewState.listIPTV[index]
                                                // Passing iptvCurrent lets each cell draw the
                                                // selection border when it matches.
                                                ItemIpTVSquare(
                                                    item = media,
                                                    iPTVViewState.iptvCurrent,
                                                    onIptv = { media ->
                                                        if (limitCast.value) {
                                                            navController.cusNavigateWithArg(
                                                                ScreenName.SubscriptionScreen,
                                                                true,
                                                                arg = SubscriptionArg("IPTV_CASTING", "LAUNCH_APP")
                                                            )
                                                        } else {
                                                            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                                            // The grid index travels with the media so the view
                                                            // model gets the tapped position along with the
                                                            // item.
                                                            iptvViewModel.postAction(
                                                                IPTVAction.ShowCastIPTV(true, media, index)
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                            // This single-cell spacer starts a new row only when
                                            // the list size is a multiple of three; with 7 items
                                            // it fills the second cell of the third row.
                                            item {
                                                VSpacing()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Library view: a list of channels, or of one channel's IPTV entries when
                        // isIPTV is set.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = AppDimens.regularSpacing)
                        ) {
                            // When neither condition holds, e.g. isIPTV true with an empty
                            // listIPTV, the column has no items.
                            if (iPTVViewState.listIPChannel.isNotEmpty() && !iPTVViewState.isIPTV) {
                                item {
                                    VSpacing()
                                }
                                items(
                                    iPTVViewState.listIPChannel.size,
                                    key = { it.toString() }
                                ) { index ->
                                    val channel = iPTVViewState.listIPChannel[index]
                                    ItemChannelIPTV(channel) {
                                        // Choosing a channel posts it with no limit check; only
                                        // casting an entry is gated.
                                        iptvViewModel.postAction(IPTVAction.ChannelIPTVChannel(it))
                                    }
                                }
                            } else if (iPTVViewState.listIPTV.isNotEmpty() && iPTVViewState.isIPTV) {
                                items(
                                    iPTVViewState.listIPTV.size,
                                    key = { it.toString() }
                                ) { index ->
                                    val media = iPTVViewState.listIPTV[index]
                                    // Same gate as the grid: over the limit opens the subscription
                                    // screen, otherwise CastPress is recorded and ShowCastIPTV is
                                    // posted with the entry and its index.
                                    ItemIPTV(media) {
                                        if (limitCast.value) {
                                            navController.cusNavigateWithArg(
                                                ScreenName.SubscriptionScreen,
                                                true,
                                                arg = SubscriptionArg("IPTV_LIBRARY", "LAUNCH_APP")
                                            )
                                        } else {
                                            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                            iptvViewModel.postAction(
                                                IPTVAction.ShowCastIPTV(true, it, index)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    ) {}
}

/**
 * One 64 dp channel row with a fixed sample image, the channel name and its URL cut to one line
 * with an ellipsis; the whole row forwards the channel on tap.
 */
@Composable
private fun ItemChannelIPTV(channel: IPChannel, onChannelClick: (IPChannel) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .clickableSingle {
            onChannelClick(channel)
        }, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.ic_channel_sample),
            contentDescription = "ic_channel_sample",
            modifier = Modifier.size(64.dp)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppDimens.mediumSpacing)
        ) {
            Text(
                text = channel.name,
                style = AppTextStyle.typography.displayMedium.copy(
                    color = Color(0xFF4E586B),
                    fontSize = 20.sp,
                    lineHeight = 21.sp
                )
            )
            Text(
                text = channel.url,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.displayMedium.copy(
                    color = Color(0xFF808B9A),
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            )
        }
    }
    // The spacer is emitted after the Row rather than inside it, so it lies outside the clickable
    // area.
    VSpacing()

}

/**
 * One 64 dp playlist row showing the entry's logo, title and URL; the whole row forwards the media
 * on tap.
 */
@Composable
private fun ItemIPTV(media: LocalMedia, onIPTVClick: (LocalMedia) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(64.dp)
        .clickableSingle {
            onIPTVClick(media)
        }, verticalAlignment = Alignment.CenterVertically) {
        // Falls back to the sample drawable when ipTV or its logo is null.
        ImageFromUrl(
            media.ipTV?.tvgLogo,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(8.dp)),
            resDefault = R.drawable.ic_channel_sample
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppDimens.mediumSpacing)
        ) {
            // An empty string is shown when ipTV or its title is null, so the row keeps its
            // layout.
            Text(
                text = media.ipTV?.title ?: "",
                maxLines = 1,
                style = AppTextStyle.typography.displaySmall.copy(
                    color = Color(0xFF4E586B),
                    fontSize = 20.sp,
                    lineHeight = 21.sp
                )
            )
            // Long URLs are cut to one line with an ellipsis.
            Text(
                text = media.ipTV?.url ?: "",
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyle.typography.displayMedium.copy(
                    color = Color(0xFF808B9A),
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            )
        }
    }
    VSpacing()
}

/**
 * Square grid cell for one IPTV item, outlined when it matches mediaSelected.
 */
@Composable
fun ItemIpTVSquare(item: LocalMedia, mediaSelected: LocalMedia? = null, onIptv: (LocalMedia) -> Unit) {
    // Declared as var so the selection border can be appended; the same chain is then shared by
    // both images below.
    var modifier =
        Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(2.dp))
            .clickableSingle {
                onIptv(item)
            }

    // Matches by URL, and null counts as equal, e.g. with mediaSelected null and an item whose
    // ipTV or url is null the border is drawn.
    if (item.ipTV?.url == mediaSelected?.ipTV?.url) {
        // The border is added after clip and click handling, so it is drawn on the already clipped
        // square.
        modifier = modifier.border(2.dp, Color7FC, RoundedCornerShape(8.dp))
    }

    // Both images get the same modifier and are stacked in the Box, so the logo from ImageFromUrl
    // is drawn over the content URI image.
    Box(
        modifier = Modifier
            .padding(vertical = 0.dp)
    ) {
        LoadImageFromUri(
            modifier,
            item.contentUri
        )
        ImageFromUrl(
            item.ipTV?.tvgLogo,
            modifier = modifier,
            resDefault = R.drawable.ic_channel_sample
        )
    }
}

/**
 * Steps back one level in priority order: cast view first, then the playlist, and only at the
 * channel list does it close the dialog.
 */
private fun backIPTV(
    isCast: Boolean,
    isIPTV: Boolean,
    iptvViewModel: IPTVViewModel,
    onCloseDialog: () -> Unit,
) {
    // With isCast and isIPTV both true, only cast view is left and the playlist stays open.
    if (isCast) {
        iptvViewModel.postAction(IPTVAction.ActionBack(isCast = false))
    } else if (isIPTV) {
        iptvViewModel.postAction(IPTVAction.ActionBack(isIPTV = false))
    } else {
        onCloseDialog.invoke()
    }
}
