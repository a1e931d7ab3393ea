/*
 * Composables that draw images through Coil from a URL, a content Uri or a video file, each
 * showing a resource painter when no image is available. ImageFromUrl keeps its request in state,
 * rebuilds it when the URL changes, and swaps to the error resource if loading fails. The Uri and
 * audio-thumbnail variants rebuild their request on every recomposition. LoadImageFromTrustUrl
 * loads through a loader whose OkHttp client, with a 10 MB disk cache, is created on the first
 * call and reused afterwards. LoadThumbnailVideo uses a loader that can decode a video frame.
 */
package co.garrebex.remote.samsungtv.util

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import co.garrebex.remote.samsungtv.R
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.VideoFrameDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

@Composable
fun ImageFromUrl(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    resDefault: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Crop,
    resError: Int = R.color.ColorTransparent,
) {
    // The same painter fills both the placeholder and error slots, so a failure looks identical to
    // loading.
    val placeholder = rememberAsyncImagePainter(resDefault)
    // Null until the effect runs. Meanwhile AsyncImage gets a null model, which falls through to
    // the error slot and so draws the same resource painter.
    var request by remember { mutableStateOf<ImageRequest?>(null) }
    val context = LocalContext.current
    // Keyed on imageUrl, so a fallback request set by onError stays in place until the URL itself
    // changes.
    LaunchedEffect(imageUrl) {
        request = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .placeholder(resDefault)
            .error(resError)
            .diskCacheKey(imageUrl)
            .build()
    }

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        onSuccess = { },
        onError = {
            // Fall back to the error resource, keeping the original cache key
            request = ImageRequest.Builder(context)
                .data(resError)
                .diskCacheKey(imageUrl)
                .build()
        },
        contentScale = contentScale,
    )
}

@Composable
fun LoadImageFromTrustUrl(
    url: String,
    modifier: Modifier = Modifier,
    resDefault: Int,
) {
    // initUntrustImageLoader runs on every recomposition and builds a new ImageLoader each time,
    // though all of them share the one HTTP client.
    val painter = rememberAsyncImagePainter(
        model = url,
        imageLoader = initUntrustImageLoader(LocalContext.current, resDefault)
    )
    // The URL itself is used as the accessibility description.
    Image(
        painter = painter,
        contentDescription = url,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun LoadImageFromUri(
    modifier: Modifier = Modifier,
    uri: Uri?,
    shape: Shape = RectangleShape,
    resDefault: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val placeholder = rememberAsyncImagePainter(resDefault)
    // The assignment below runs during composition itself, so the request is replaced on every
    // recomposition. A null uri gives a null cache key, leaving Coil's default key in use.
    var request by remember { mutableStateOf<ImageRequest?>(null) }
    // The application context is used for the request instead of the composition's context.
    val context = LocalContext.current.applicationContext
    request = ImageRequest.Builder(context)
        .data(uri)
        .crossfade(true)
        .placeholder(resDefault)
        .error(resDefault)
        .diskCacheKey(uri?.path)
        .build()

    // The shape clip is appended after the caller's modifier, so it applies on top of any size or
    // padding passed in.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier.clip(shape),
        placeholder = placeholder,
        error = placeholder,
        onSuccess = { },
        onError = { },
        contentScale = contentScale,
    )
}

@Composable
fun LoadImageFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
) {
    // This uses the default loader with no placeholder or error resource, so a null or failing url
    // draws nothing.
    Image(
        painter = rememberAsyncImagePainter(url),
        contentDescription = "An image",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun LoadThumbnailAudioFromUrl(
    url: String?,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    resDefault: Int = R.color.ColorTransparent,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val placeholder = rememberAsyncImagePainter(resDefault)
    // As in LoadImageFromUri, the request is rebuilt on every recomposition, and the url doubles
    // as its disk cache key.
    var request by remember { mutableStateOf<ImageRequest?>(null) }
    val context = LocalContext.current.applicationContext
    request = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .placeholder(resDefault)
        .error(resDefault)
        .diskCacheKey(url)
        .build()

    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier.clip(shape),
        placeholder = placeholder,
        error = placeholder,
        onSuccess = { },
        onError = { },
        contentScale = contentScale,
    )
}


@Composable
fun LoadThumbnailVideo(
    uri: Uri,
    modifier: Modifier,
) {
    // A fresh loader is built on every recomposition. Turning off cache headers lets stored frames
    // be reused whatever the response headers say.
    val context = LocalContext.current
    // Loader able to decode a frame of a video file as its thumbnail
    val imageLoader = ImageLoader.Builder(context)
        .components { add(VideoFrameDecoder.Factory()) }
        .crossfade(true)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .respectCacheHeaders(false)
        .build()
    // The file path serves as the accessibility description.
    Image(
        painter = rememberAsyncImagePainter(uri, imageLoader),
        contentDescription = uri.path,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

// One client, so one HTTP cache in its own folder, serves every image this loader shows.
private var imageHttpClient: OkHttpClient? = null

/**
 * The cache directory comes from whichever context reaches the first call; later calls only reuse
 * the stored client.
 */
private fun initUntrustImageLoader(context: Context, resDefault: Int): ImageLoader {
    // 10 × 1024 × 1024 = 10,485,760 bytes.
    val cacheSize = 10 * 1024 * 1024L  // 10MB cache
    // Only the first call builds and stores a client; afterwards the size and folder here are
    // ignored.
    val okHttpClient = imageHttpClient ?: OkHttpClient.Builder()
        .cache(Cache(File(context.cacheDir, "http_image_cache"), cacheSize)) // Cho phép cache hình ảnh
        .build()
        .also { imageHttpClient = it }

    // Ignoring cache headers lets disk-cached images be served without revalidating against the
    // server's Cache-Control.
    return ImageLoader.Builder(context)
        .okHttpClient(okHttpClient)
        .placeholder(resDefault)
        .respectCacheHeaders(false)
        .build()
}
