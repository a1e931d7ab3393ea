/*
 * Describes one item to cast; only type is required, url may be null, and the other fields default
 * to null.
 */
package co.garrebex.fluttv.service.roku.data

/** Media to cast to a Roku; type decides whether it goes over the ecp-session socket or /input. */
data class MediaRoku(
    val type: MediaRokuType,
    val url: String?,
    val title: String? = null,
    val mimeType: String? = null,
    val thumbnail: String? = null,
    val artist: String? = null
)

enum class MediaRokuType { Photo, Audio, Video, OnlineMedia, Youtube, IPTV, OnlineImages }
