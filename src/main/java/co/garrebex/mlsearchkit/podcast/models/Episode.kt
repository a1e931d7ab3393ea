package co.garrebex.mlsearchkit.podcast.models

/**
 * Only title and description are required; guid, link, pubDate, author, contentUrl and duration
 * default to null when absent.
 */
data class Episode(
    val guid: String? = null,
    val title: String,
    val description: String,
    val link: String? = null,
    val pubDate: String? = null,
    val author: String? = null,
    val contentUrl: String? = null,
    val duration: String? = null
)
