/*
 * Holds one search result's artist, collection name, artwork, feed and view URLs.
 */
package co.garrebex.mlsearchkit.podcast.models

data class SearchItem(
    val artistName: String,
    val trackViewUrl: String,
    val feedUrl: String,
    val artworkUrl100: String,
    val collectionName: String
)
