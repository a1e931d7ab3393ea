package co.garrebex.mlsearchkit.mlsearch.models

/**
 * One hit of a page search. Fields a kind of search has no value for are "": an image has no
 * channel or duration, a video no resolution. Resolutions read "WxH".
 */
data class MLGoogleSearchResult(
    val id: String,
    val thumbnail: String,
    val url: String,
    val resolution: String,
    val resolutionThumb: String,
    val site: String,
    val title: String,
    val channel: String,
    val duration: String,
    val isLive: Boolean
)
