package co.garrebex.remote.samsungtv.data.cast

import co.garrebex.innertube.models.Thumbnail

/**
 * An online video found from a watch URL: duration in seconds, url the stream to cast.
 */
data class VideoInfo(
    val id: String?,
    val title: String?,
    val author: String?,
    val thumbnail: String?,
    val duration: Long,
    val itag: Int?,
    val views: String?,
    val url: String?,
    val thumbnails: List<Thumbnail>?,
    val normalDuration: String?,
    val description: String? = null,
    val resolution: String? = null
)
