/*
 * Builds the bottom sheet for casting the phone's images, driven by ImageLocalViewModel's state.
 * The sheet shows one of two views on isCast: the album grid, or the cast view built from
 * castImages and imageCurrent. Every tap that casts goes through castWithLimit, which checks
 * LimitUsageViewModel first. Effects report changes back to the host through onScreenCast and
 * onEnableNextPrevious. Back presses close one layer at a time: first the cast view, then the
 * album list, then the sheet.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.util.LoadImageFromUri
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * The local image sheet: the album name (tap: the album list) over the image grid; a tapped image
 * goes to the TV and the sheet shows it with previous/next and the images to pick from. Each cast
 * counts against the free user's limit and past it opens the paywall.
 */
@Composable
fun ImageLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavHostController,
    imageLocalViewModel: ImageLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (imageCurrent: LocalMedia?, enableNext: Boolean, enablePrevious: Boolean) -> Unit,
    onScreenCast: (isCast: Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
) {
    // viewState is kept as a State because UIImageLocal takes the State itself; state is this
    // composition's snapshot, and back() and the effects read it.
    val viewState = imageLocalViewModel.viewState.collectAsState()
    val state = viewState.value
    // A delegated local, so castWithLimit reads the limit's current value each time it runs.
    val limitState by limitUsageViewModel.viewState.collectAsState()
    val isPremium = LocalPremiumState.current.isPremium
    val context = LocalContext.current
    // When true, the album list replaces the grid; the album effect and back() reset it.
    val isShowAlbum = remember { mutableStateOf(false) }

    // Loads the library only the first time the sheet opens: once UpdateLibrary has set images,
    // even to an empty list, reopening the sheet does not read again.
    LaunchedEffect(key1 = modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && state.images == null) {
            imageLocalViewModel.postAction(ImageLocalAction.FetchImages(context))
        }
    }
    // Picking an album changes albumCurrent, which closes the list. The effect also runs on first
    // composition, where it only sets false.
    LaunchedEffect(key1 = state.albumCurrent) { isShowAlbum.value = false }
    // Reports the view to the host on first composition and on every switch between the grid and
    // the cast view.
    LaunchedEffect(key1 = state.isCast) { onScreenCast(state.isCast) }
    // Keyed on imageCurrent alone; the two flags come from the same UpdateImageCurrent copy, so
    // they match the image when this fires.
    LaunchedEffect(key1 = state.imageCurrent) {
        onEnableNextPrevious(state.imageCurrent, state.enableNext, state.enablePrevious)
    }

    // Casts through the limit: past it the paywall opens and nothing is cast or counted.
    fun castWithLimit(action: ImageLocalAction) {
        if (limitState.isLimitCast) {
            navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("IMAGE_CASTING", "LAUNCH_APP"))
        } else {
            // The press is counted before the action is posted, so the count covers Next, Previous
            // and list taps alike.
            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
            imageLocalViewModel.postAction(action)
        }
    }

    // The cast view is left with ShowCastImage(false), which only clears isCast. imageCurrent and
    // castImages stay, so ReOpenCastImage can return to the same image.
    fun back() {
        when {
            state.isCast -> imageLocalViewModel.postAction(ImageLocalAction.ShowCastImage(false, null, null, null))
            isShowAlbum.value -> isShowAlbum.value = false
            else -> onCloseDialog()
        }
    }

    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // Content is composed only while the sheet is visible; the images and cast state
                // live in the view model across hide and show.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ToolBarCast(
                            nav = navController,
                            title = stringResource(id = if (state.isCast) R.string.cast_photo else R.string.image),
                            isPremium = isPremium,
                            onLeftDrawable = { back() }
                        )
                    },
                    backgroundColor = Color6FF,
                ) {
                    // The cast view uses castImages, the list frozen when the cast started.
                    // Picking another album later changes only images and the grid.
                    if (state.isCast) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The image is shown at a width:height of 1.5.
                            LoadImageFromUri(
                                modifier = Modifier
                                    .padding(20.dp)
                                    .fillMaxWidth()
                                    .aspectRatio(1.5f),
                                uri = state.imageCurrent?.contentUri
                            )
                            // Images have no auto play or play/pause, so those callbacks do
                            // nothing; Previous and Next cast, so they go through the limit.
                            UIActionImageCast(
                                onAutoPlay = {},
                                onPrevious = { castWithLimit(ImageLocalAction.PreviousMedia(context)) },
                                onPlay = {},
                                onNext = { castWithLimit(ImageLocalAction.NextMedia(context)) },
                                isPrevious = state.enablePrevious,
                                isNext = state.enableNext,
                                isAutoPlay = false,
                                showAutoPlay = false,
                            )
                            // The index is a position in castImages, but the view model checks it
                            // against images, the grid's list, and searches images when the two
                            // differ.
                            ImageCastList(state.castImages, state.imageCurrent) { media, index ->
                                castWithLimit(ImageLocalAction.ShowCastImage(true, media, context, index))
                            }
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The row toggles the list open and closed; allName is shown while no
                            // album is picked.
                            NameInfoAlbum(state.albumCurrent, stringResource(id = R.string.all_photo)) {
                                isShowAlbum.value = !isShowAlbum.value
                            }
                            // Unlike the video screen, the grid gets the limit view model and nav
                            // controller rather than castWithLimit.
                            UIImageLocal(isShowAlbum, viewState, imageLocalViewModel, context, navController, limitUsageViewModel)
                        }
                    }
                }
            }
        }
    ) {
        // BaseBottomSheet is handed back(), so its own back handling follows the same layer order
        // as the toolbar.
        back()
    }
}

/** The album shown (allName when none is picked) and the arrow that opens the album list. */
@Composable
fun NameInfoAlbum(album: Album?, allName: String, onClick: () -> Unit) {
    // The whole row, name and arrow together, is the tap target.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .clickableSingle { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = album?.name ?: allName,
            style = AppTextStyle.typography.titleLarge.copy(color = Color86B, fontSize = 18.sp)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_down),
            contentDescription = "ic_down",
            modifier = Modifier.padding(start = 8.dp).size(16.dp),
            tint = Color86B
        )
    }
}

/** The images the cast moves through, the one on the TV framed; a tap casts another. */
@Composable
fun ImageCastList(images: List<LocalMedia>, imageCurrent: LocalMedia?, onImage: (LocalMedia, Int) -> Unit) {
    // Four fixed columns with 12 dp side padding, matching the cast view's width.
    LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.padding(horizontal = 12.dp)) {
        // Items are built by count rather than by element, so each cell knows its index to pass to
        // onImage.
        items(images.size) { index ->
            ItemImage(item = images[index], selectedMedia = imageCurrent) { onImage(it, index) }
        }
    }
}
