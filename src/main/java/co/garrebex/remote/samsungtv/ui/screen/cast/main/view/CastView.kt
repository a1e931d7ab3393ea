/*
 * Compose pieces for a cast screen: a function tile with an optional crown badge, and a mini
 * player bar that shows the current media with its thumbnail, name, previous/play/next controls
 * and a close icon. AvatarCast picks a thumbnail loader by media type and is called only from
 * MediaCast. Neither composable changes the media or the playback state. Every tap goes out
 * through a callback, and the play/pause icon is read from the supplied Community.StateInfo. The
 * only local state is MediaCast's display name, remembered per media.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.util.ImageFromUrl
import co.garrebex.remote.samsungtv.util.LoadImageFromUri
import co.garrebex.remote.samsungtv.util.LoadImageFromUrl
import co.garrebex.remote.samsungtv.util.LoadThumbnailAudioFromUrl
import co.garrebex.remote.samsungtv.util.LoadThumbnailVideo
import co.garrebex.remote.samsungtv.util.file.FileUtil
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Draws a 44dp thumbnail with the loader that fits the media type. Null media, or a type not
 * listed, emits nothing, so the bar then has no avatar slot at all.
 */
@Composable
private fun AvatarCast(media: LocalMedia?) {
    val modifier = Modifier.size(44.dp)
    // A match on a non-null enum constant proves media is non-null, which is why the branches can
    // read media without safe calls.
    when (media?.mediaType) {
        MediaType.IPTV -> {
            ImageFromUrl(
                imageUrl = media.ipTV?.tvgLogo,
                modifier = modifier,
                resDefault = R.drawable.ic_channel_sample
            )
        }
        MediaType.IMAGE_ONLINE -> {
            LoadImageFromUrl(
                url = media.urlImage,
                modifier = modifier
            )
        }
        // Audio and IPTV give their loader a drawable to fall back on, while the image and video
        // branches pass none.
        MediaType.AUDIO-> {
            LoadThumbnailAudioFromUrl(
                url = media.thumbnail,
                modifier = modifier,
                resDefault = R.drawable.audio_default
            )
        }
        MediaType.VIDEO -> {
            LoadThumbnailVideo(
                uri = media.contentUri,
                modifier = modifier
            )
        }
        MediaType.IMAGE -> {
            LoadImageFromUri(
                modifier = modifier,
                uri = media.contentUri,
            )
        }
        // When videoInfo or its thumbnail is missing, an empty string is passed as the URL rather
        // than null.
        MediaType.VIDEO_ONLINE -> {
            LoadImageFromUrl(
                url = media.videoInfo?.thumbnail ?: "",
                modifier = modifier
            )
        }
        else -> {}
    }
}

/**
 * A 74dp tile with a white rounded square inset by 2dp and a centered icon. Tapping the square
 * hands the same FunctionData back through onClickFunction.
 */
@Composable
fun ItemCastFunction(
    item: FunctionData,
    onClickFunction: ((FunctionData) -> Unit),
) {
    Column(
        modifier = Modifier
            .padding(bottom = AppDimens.regularSize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(74.dp)
        ) {
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorWhite)
                    .clickableSingle {
                        onClickFunction(item)
                    },
            ) {
                Image(
                    painter = painterResource(id = item.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center),
                )
            }
            // Drawn after the square, so it sits above it at the top-right corner of the outer
            // box; the 2dp inset keeps the square's corner visible around the badge.
            if (item.isVip) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crown),
                    contentDescription = "crown",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.TopEnd),
                )
            }
        }
        // The trailing newline makes a one-line label take two lines, so tiles with short and long
        // names end at the same height.
        Text(
            text = "${stringResource(id = item.resourceName)}\n",
            modifier = Modifier
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.bodyMedium.copy(
                color = color86B,
                fontSize = 12.sp,
                fontWeight = FontWeight(500)
            )
        )
    }
}

/**
 * A 60dp bar whose background tap calls onOpenCast. The close icon, name and controls have their
 * own handlers. Whether there is a next or previous item comes from the caller; this composable
 * only reflects it.
 */
@Composable
fun MediaCast(
    media: LocalMedia?, hasNext: Boolean,
    hasPrevious: Boolean,
    info: Community.StateInfo?,
    onClose: () -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onPlay: () -> Unit,
    onOpenCast: () -> Unit,
) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(bottom = AppDimens.regularSpacing)
            .fillMaxWidth()
            .height(60.dp)
            .background(colorWhite)
            .clickableSingle {
                onOpenCast.invoke()
            }
    ) {
        // Placed first in the Box and aligned to the top-end corner, so the Row that follows is
        // laid out over the same area.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "ic_close",
            modifier = Modifier
                .size(22.dp)
                .align(Alignment.TopEnd)
                .clickableSingle {
                    onClose.invoke()
                },
            tint = colorB9A
        )

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarCast(media)
            // Display name depends on the media type, falling back to the file name of the content URI
            val name = remember(media) {
                when (media?.mediaType){
                    MediaType.IPTV -> {
                        media.ipTV?.title
                    }
                    MediaType.IMAGE_ONLINE -> {
                        // For online images the name comes from the URL. When nameFromUri gives
                        // null or blank text, the raw URL string is shown instead.
                        val uri = Uri.parse(media.urlImage)
                        val name = FileUtil.nameFromUri(context, uri)
                        if(name.isNullOrBlank()){
                            media.urlImage
                        }else{
                            name
                        }
                    }
                    else -> {
                        // Order of preference: the online video title, then the media's own title,
                        // then a name taken from contentUri. When media is null, Uri.EMPTY is
                        // passed so the call still gets a non-null Uri.
                        media?.videoInfo?.title ?: media?.title ?: FileUtil.nameFromUri(context, media?.contentUri ?: Uri.EMPTY)
                    }
                }
            }
            // name can still be null, for example for an IPTV channel without a title, and then
            // shows as empty text. Weight 1f lets the name take the leftover width and ellipsize
            // before it pushes the controls out.
            Text(
                text = name ?: "",
                style = AppTextStyle.typography.labelMedium.copy(
                    color = color86B,
                    fontSize = 12.sp
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .weight(1f)
            )
            // Available controls use color7FC and unavailable ones use the same color86B as the
            // name. The same flag is also passed to clickableSingle below.
            val colorPrevious =
                if (hasPrevious) color7FC else color86B
            val colorNext =
                if (hasNext) color7FC else color86B

            Icon(
                painter = painterResource(id = R.drawable.ic_previous),
                contentDescription = "ic_previous",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(hasPrevious) {
                        onPrevious.invoke()
                    },
                tint = colorPrevious
            )

            // Pause shows only when isPlaying is true and isFinish is not true. With info null,
            // isPlaying false, or isFinish true, the play icon shows. For example, isPlaying=true
            // with isFinish=true still shows play.
            val icon = if (info?.isFinish == true || info?.isPlaying != true){
                R.drawable.ic_play_audio
            }else{
                R.drawable.ic_pause
            }
            // onPlay fires whichever icon is showing, so the caller decides whether the tap plays
            // or pauses.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "ic_play",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle {
                        onPlay.invoke()
                    },
                tint = color7FC
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_next),
                contentDescription = "ic_next",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(24.dp)
                    .clickableSingle(hasNext) {
                        onNext.invoke()
                    },
                tint = colorNext
            )
            // Keeps the next icon 12dp plus the row's 4dp padding away from the right edge, where
            // the close icon sits at the top.
            Spacer(modifier = Modifier.width(12.dp))

        }
    }
}
