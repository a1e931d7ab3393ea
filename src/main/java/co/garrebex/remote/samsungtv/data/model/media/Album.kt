package co.garrebex.remote.samsungtv.data.model.media

import android.net.Uri

/**
 * A media-store bucket: its cover is a content URI for local media or a URL string otherwise.
 */
data class Album(
    val id: String,
    val name: String,
    val countMedia: Int?,
    val uriCover: Uri? = null,
    val stringCover: String? = null
)
