/*
 * Shows a modal bottom sheet that lists videos to cast, with each row built from a LocalMedia and
 * its optional VideoInfo. CastVideoBottomSheet draws the header and the list, and hands each row
 * to ItemVideoCast. A tapped row is passed back up with its index through onLocalMedia. The sheet
 * opens and closes through the ModalBottomSheetState the caller passes in, and drag gestures are
 * off, so the user can only dismiss it through onClose.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorB95
import co.garrebex.remote.samsungtv.ui.theme.ColorC67
import co.garrebex.remote.samsungtv.util.LoadImageFromUrl
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Draws a header with a close icon and, only when castList is non-empty, a scrolling list below
 * it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastVideoBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    castList: List<LocalMedia>,
    onClose: () -> Unit,
    onLocalMedia: (LocalMedia, Int) -> Unit,
) {
    // The same shape is used for the background, the clip and sheetShape, so the 16dp top corners
    // match on every layer.
    val roundedShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // The content block after this call is empty, so this layout adds nothing but the sheet
    // itself.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color6FF,
                        shape = roundedShape
                    )
                    .clip(roundedShape)
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box keeps the title centred across the full width while the close icon is
                // pinned to the end, and neither one shifts the other.
                Box (
                    Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(id = R.string.cast_link),
                        style = AppTextStyle.typography.titleLarge.copy(color = Color86B, fontSize = 20.sp),
                        modifier = Modifier.align(Alignment.Center)
                    )
                    // Tapping the icon only calls onClose; hiding the sheet through its state is
                    // left to the caller.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickableSingle { onClose() }
                            .align(Alignment.CenterEnd),
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "close",
                        tint = Color86B,
                    )
                }
                // With an empty list the LazyColumn is skipped entirely, and the sheet shrinks to
                // just the header.
                if (castList.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    ) {
                        // Each key is the row index as a string, for example "0" or "1", so every
                        // position has a unique key; onLocalMedia receives the tapped item and
                        // that same index.
                        items(
                            count = castList.size,
                            key = {
                                it.toString()
                            },
                            itemContent = { index ->
                                ItemVideoCast(
                                    castList[index],
                                    onClick = { localMedia ->
                                        onLocalMedia(localMedia, index)
                                    })
                            }
                        )
                        // A trailing 20dp spacer scrolls with the list and leaves room under the
                        // last row.
                        item {
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = roundedShape,
        sheetGesturesEnabled = false,
        sheetBackgroundColor = Color6FF,
    ) {
    }
}

/**
 * Draws one row as a 120x60 thumbnail beside up to three lines of text. A null videoInfo turns
 * every value into an empty string, but the row still renders and passes the same LocalMedia back
 * on tap.
 */
@Composable
private fun ItemVideoCast(
    media: LocalMedia,
    onClick: (LocalMedia) -> Unit
) {
    val videoInfo: VideoInfo? = media.videoInfo
    Row(
        modifier = Modifier.padding(vertical = 12.dp).clickableSingle { onClick(media) },
        horizontalArrangement = Arrangement.Start,
    ) {
        LoadImageFromUrl(
            url = videoInfo?.thumbnail ?: "",
            modifier = Modifier.clip(RoundedCornerShape(12.dp)).height(60.dp).width(120.dp)
        )
        // weight(1F) gives the text column whatever width remains after the 120dp thumbnail and
        // the 12dp start padding, so long text is cut off with an ellipsis instead of overflowing.
        Column(
            Modifier.padding(start = 12.dp).weight(1F),
            horizontalAlignment = Alignment.Start
        ){
            // The title can wrap to two lines, while the URL and the resolution are limited to one
            // line each.
            Text(text = videoInfo?.title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 2, style = AppTextStyle.typography.bodyLarge.copy(color = Color86B, fontSize = 16.sp))
            Text(text = videoInfo?.url ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTextStyle.typography.bodyLarge.copy(color = ColorB95, fontSize = 12.sp))
            Text(text = videoInfo?.resolution ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppTextStyle.typography.bodyLarge.copy(color = ColorC67, fontSize = 16.sp))
        }
    }
}
