package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * A track (or, from a playlist search, a playlist: musicId is then its playlist id).
 * musicDuration is "HH:mm:ss" where the source gives a length.
 */
data class Music(
    val musicId: String,
    val title: String,
    val numOfViews: Long,
    val thumbnailLink: String,
    val artist: MusicArtist,
    val musicDuration: String? = null
)
