package co.garrebex.mlsearchkit.podcast.models

/**
 * Only guid, title and description are required; author, contentUrl and duration default to null
 * when absent.
 */
data class Episode(
    val guid: String,
    val title: String,
    val description: String,
    val author: String? = null,
    val contentUrl: String? = null,
    val duration: String? = null
)
