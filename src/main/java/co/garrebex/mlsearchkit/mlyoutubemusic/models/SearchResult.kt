package co.garrebex.mlsearchkit.mlyoutubemusic.models

/**
 * One page of a music search. continuation is the token of the next page, null on the last one.
 */
data class SearchResult(
    val list: List<Music>,
    val continuation: String? = null
)
