package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * An artist or channel; fields the source lacks are "" or 0.
 */
data class MusicArtist(
    val id: String,
    val channelName: String,
    val numOfSubscribers: Long = 0,
    val thumbnailLink: String
)
