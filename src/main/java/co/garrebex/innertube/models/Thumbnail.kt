package co.garrebex.innertube.models

/**
 * One size of a video thumbnail in an InnerTube response.
 */
data class Thumbnail(
    val url: String,
    val width: Int? = null,
    val height: Int? = null
)
