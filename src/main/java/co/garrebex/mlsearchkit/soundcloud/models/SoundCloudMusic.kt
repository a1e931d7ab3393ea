package co.garrebex.mlsearchkit.soundcloud.models

/**
 * A track; duration in milliseconds as the API gives it, thumbnail its artwork or the user's avatar.
 */
data class SoundCloudMusic(
    val title: String,
    val duration: Int,
    val permalinkUrl: String,
    val username: String,
    val thumbnail: String
)
