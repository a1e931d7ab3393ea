/*
 * Shows the local images available for casting, either as a list of albums or as a three-wide grid
 * of images, depending on a flag the caller owns. Album rows and image cells only report taps
 * upward through callbacks; UIImageAlbum turns an album tap into a SelectAlbum action, and
 * UIImageLocal turns an image tap into either a subscription navigation or a cast action. Which of
 * those happens depends on isLimitCast from LimitUsageViewModel, which is read on every
 * composition. All lists are read from ImageLocalState and are recomposed whenever that state
 * changes.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.cast.CastType
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageAction
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorB95
import co.garrebex.remote.samsungtv.util.LoadImageFromUri
import co.garrebex.remote.samsungtv.util.LoadThumbnailVideo
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gridItems
import androidx.navigation.NavController

/**
 * One album row: an optional 64.dp cover, then the name and the media count stacked, then a check
 * mark when this album is the selected one.
 */
@Composable
fun ItemAlbum(
    item: Album,
    castType: CastType,
    selectedAlbum: Album?,
    onAlbum: (Album) -> Unit
) {
    // The name is read again when the slot's album changes.
    val input by remember(item.name) { mutableStateOf(item.name) }
    // The click lambda is remembered on onAlbum and item, so the same callback instance is kept
    // until either of them changes.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .fillMaxSize()
            .clickableSingle(onClick = remember(onAlbum, item) { { onAlbum(item) } }), // Passes 'item' back up
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Copied to a local so the null check below smart-casts it to non-null for the loaders.
        val uriCover = item.uriCover
        // With no cover the row starts straight at the 12.dp spacer, so the text is indented by
        // that gap.
        if (uriCover != null) {
            // Only CastType.IMAGE decodes the cover as a picture; every other cast type treats the
            // same URI as a video and loads a thumbnail.
            when (castType) {
                CastType.IMAGE -> {
                    LoadImageFromUri(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        uri = uriCover
                    )
                }

                else -> {
                    LoadThumbnailVideo(
                        modifier = Modifier
                            .size(64.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        uri = uriCover
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left over, which pushes the check icon to
        // the far end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                text = input,
                style = AppTextStyle.typography.displayLarge.copy(
                    fontSize = 16.sp,
                    color = color86B,
                )
            )
            // The count is shown as a bare number, for example "42", with no unit text.
            Text(
                text = item.countMedia.toString(),
                style = AppTextStyle.typography.bodySmall.copy(
                    fontSize = 16.sp,
                    color = colorB95,
                )
            )
        }
        // Albums are matched by id rather than by reference, and a null selectedAlbum means no row
        // shows the check.
        if (selectedAlbum != null && item.id == selectedAlbum.id) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_check),
                contentDescription = "ic_check",
                tint = color7FC
            )
        }
    }
}

/**
 * A square image cell that reports its item when tapped and gets a highlight border when it
 * matches selectedMedia.
 */
@Composable
fun ItemImage(
    item: LocalMedia,
    selectedMedia: LocalMedia? = null,
    onImage: (LocalMedia) -> Unit
) {
    // aspectRatio(1f) after fillMaxSize makes the cell as tall as it is wide.
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxSize()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle(onClick = remember(onImage, item) { { onImage(item) } })

    // Items are compared by contentUri, and selectedMedia defaults to null; the call in
    // UIImageLocal does not pass it.
    if (item.contentUri == selectedMedia?.contentUri) {
        // The border is appended after clip and uses the same 2.dp corner shape, so it follows the
        // rounded edge.
        modifier = modifier.border(2.dp, color7FC, RoundedCornerShape(2.dp))
    }

    Box(
        modifier = Modifier.padding(vertical = 0.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        LoadImageFromUri(
            modifier = modifier,
            uri = item.contentUri
        )
    }
}

// 1. Album Section
@Composable
fun UIImageAlbum(
    viewState: State<ImageLocalState>,
    viewModel: ImageLocalViewModel
) {
    // An empty album list renders nothing at all, not even the background.
    if (viewState.value.albums.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color6FF)
        ) {
            // Keys are the index as a string, so each row's remembered state stays with its
            // position rather than its album.
            items(
                count = viewState.value.albums.size,
                key = { it.toString() }
            ) { index ->
                ItemAlbum(
                    item = viewState.value.albums[index],
                    castType = CastType.IMAGE,
                    selectedAlbum = viewState.value.albumCurrent,
                    onAlbum = remember(viewModel) {
                        { album -> viewModel.postAction(ImageLocalAction.SelectAlbum(album)) }
                    }
                )
            }
            // Adds 100.dp of empty scroll space after the last album.
            item {
                Spacer(modifier = Modifier.height(100.dp))
            }
        }
    }
}

// 2. Main Wrapper Screen
@Composable
fun UIImageLocal(
    isShowAlbum: MutableState<Boolean>,
    viewState: State<ImageLocalState>,
    viewModel: ImageLocalViewModel,
    context: Context,
    navController: NavController,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // collectAsState keeps limitState in step with the view model's state flow.
    val limitState = limitUsageViewModel.viewState.collectAsState()
    // remember only seeds the value once.
    var limitCast by remember {
        mutableStateOf(limitState.value.isLimitCast)
    }
    // This reassignment runs on every composition, so limitCast always mirrors the latest
    // isLimitCast.
    limitCast = limitState.value.isLimitCast

    Box(modifier = Modifier) {
        // isShowAlbum is owned by the caller; true shows the album list and false shows the
        // images.
        if (isShowAlbum.value) {
            UIImageAlbum(
                viewState = viewState,
                viewModel = viewModel
            )
        } else {
            // A null or empty image list leaves this branch blank.
            if (viewState.value.images.isNullOrEmpty().not()) {
                LazyColumn(modifier = Modifier) {
                    // Passes the image count and 3 to gridItems, with a 100.dp spacer item after
                    // the grid. The !! here relies on the non-empty check just above.
                    gridItems(viewState.value.images!!.size, 3, Modifier) { index ->
                        ItemImage(
                            item = viewState.value.images!![index],
                            onImage = remember(index, navController, limitUsageViewModel, viewModel, context) {
                                { selectedItem ->
                                    if (limitCast) {
                                        // When casting is limited, the tap only navigates to the
                                        // subscription screen with "IMAGE_CASTING" and
                                        // "LAUNCH_APP". No cast action is posted and no usage is
                                        // counted.
                                        navController.cusNavigateWithArg(
                                            route = ScreenName.SubscriptionScreen,
                                            true,
                                            arg = SubscriptionArg("IMAGE_CASTING", "LAUNCH_APP")
                                        )
                                    } else {
                                        // CastPress is posted before ShowCastImage, so the usage
                                        // view model sees the press ahead of the cast request.
                                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                        // Sends the tapped media together with its grid index, for
                                        // example 4 for the second cell of the second row, and the
                                        // caller's context.
                                        viewModel.postAction(
                                            ImageLocalAction.ShowCastImage(
                                                true,
                                                selectedItem,
                                                context,
                                                index
                                            )
                                        )
                                    }

                                }
                            }
                        )
                    }
                    // Adds the same 100.dp trailing scroll space as the album list.
                    item {
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                }
            }
        }
    }
}
