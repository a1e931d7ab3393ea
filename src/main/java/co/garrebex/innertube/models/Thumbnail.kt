/*
 * Serializable thumbnail models; absent sizes decode as null and an absent list as empty.
 */
package co.garrebex.innertube.models

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
)

@Serializable
data class Thumbnails(
    val thumbnails: List<Thumbnail> = emptyList(),
)
