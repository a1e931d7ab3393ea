package co.garrebex.remote.samsungtv.data.model.media

import android.net.Uri
import co.garrebex.remote.samsungtv.data.cast.VideoInfo
import co.garrebex.remote.samsungtv.data.model.IPTV

/**
 * Anything that can be cast: a media-store item (contentUri), an online image (urlImage), an
 * online video (videoInfo) or an IPTV stream (ipTV); mediaType tells which.
 */
data class LocalMedia(
    val contentUri: Uri,
    val name: String?,
    val id: Long,
    val artist: String?,
    val duration: Long,
    val urlImage: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val thumbnailPath: String? = null,
    val videoInfo: VideoInfo? = null,
    val ipTV: IPTV? = null,
    val mediaType: MediaType
)
