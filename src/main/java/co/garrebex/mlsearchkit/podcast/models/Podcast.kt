package co.garrebex.mlsearchkit.podcast.models

/**
 * All fields are required and non-null. episodes holds the feed's items as Episode values.
 */
data class Podcast(
    val title: String,
    val image: String,
    val copyright: String,
    val episodes: List<Episode>,
    val link: String
)
