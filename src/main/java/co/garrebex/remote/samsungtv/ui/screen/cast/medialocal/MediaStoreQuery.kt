/*
 * Reads one kind of phone media from MediaStore in a single query and groups it by album. load
 * walks the cursor once and builds three things: the newest-first media list, a map from each
 * media id to its album key, and the albums in the order they first appear. mediaOf then filters
 * the list through that map, so a MediaLibrary never changes once it is loaded.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import co.garrebex.remote.samsungtv.data.model.media.Album
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.util.server.KtorSever

/**
 * The phone's images, videos or songs, newest first, each with the album it belongs to: the
 * folder (bucket) for images and videos, the album for songs, whose thumbnail is the local
 * server's /thumbnail URL.
 */
internal class MediaLibrary(val media: List<LocalMedia>, val albums: List<Album>, private val albumOf: Map<Long, String>) {
    /**
     * A null album means the whole list; otherwise only the items whose album key, recorded at
     * load, equals album.id.
     */
    fun mediaOf(album: Album?): List<LocalMedia> =
        if (album == null) media else media.filter { albumOf[it.id] == album.id }

    companion object {
        fun load(context: Context, type: MediaType): MediaLibrary {
            val audio = type == MediaType.AUDIO
            val collection = when (type) {
                MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
            // Songs group by their album, and images and videos by their folder; all are read as
            // text so one map type serves every kind.
            val albumId = if (audio) MediaStore.Audio.AudioColumns.ALBUM_ID else MediaStore.MediaColumns.BUCKET_ID
            val albumName = if (audio) MediaStore.Audio.AudioColumns.ALBUM else MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
            val projection = arrayOf(
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.TITLE,
                MediaStore.MediaColumns.ARTIST, MediaStore.MediaColumns.DURATION, albumId, albumName
            )
            val media = mutableListOf<LocalMedia>()
            val albumOf = mutableMapOf<Long, String>()
            val names = linkedMapOf<String, String>()
            // For songs, only rows the store flags as music are read. A null cursor leaves every
            // list empty.
            context.contentResolver.query(
                collection, projection, if (audio) "${MediaStore.Audio.AudioColumns.IS_MUSIC} != 0" else null,
                null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    val uri = ContentUris.withAppendedId(collection, id)
                    media.add(
                        LocalMedia(
                            contentUri = uri,
                            name = cursor.text(MediaStore.MediaColumns.DISPLAY_NAME),
                            id = id,
                            artist = if (audio) cursor.text(MediaStore.MediaColumns.ARTIST) else null,
                            duration = cursor.text(MediaStore.MediaColumns.DURATION)?.toLongOrNull() ?: 0L,
                            thumbnail = if (audio) KtorSever.getUrlThumbAudioFormUri(context, uri) else null,
                            title = cursor.text(MediaStore.MediaColumns.TITLE),
                            mediaType = type
                        )
                    )
                    // A missing album column or value puts the item under the key "".
                    val album = cursor.text(albumId) ?: ""
                    albumOf[id] = album
                    // The first name seen for a key wins. Rows come newest first, so albums end up
                    // ordered by their newest item: rows 5 (A), 3 (B), 2 (A) give albums A, then
                    // B.
                    names.getOrPut(album) { cursor.text(albumName) ?: "" }
                }
            }
            val albums = names.map { (id, name) ->
                val items = media.filter { albumOf[it.id] == id }
                // Every key in names was added together with at least one item, so first() always
                // finds one; the newest item supplies the cover.
                Album(id, name, items.size, items.first().contentUri, items.first().thumbnail)
            }
            return MediaLibrary(media, albums, albumOf)
        }

        /**
         * Returns null when the column is absent from the cursor or its value is null.
         */
        private fun Cursor.text(column: String): String? =
            getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }
    }
}
