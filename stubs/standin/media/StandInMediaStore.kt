/*
 * Stand-in for Android's media store (the MediaStore provider, which Robolectric does not have): a
 * ContentProvider for the authority "media" that holds the rows a test or the start command
 * inserts (one file on the phone each) and answers MediaStore's item and collection URIs,
 * content://media/external/{images,video,audio}/media[/id], newest first. It keeps no database:
 * a query's selection is not read, since the rows are the media the run put on the phone.
 */
package standin.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import java.util.concurrent.CopyOnWriteArrayList

class StandInMediaStore : ContentProvider() {
    private val rows = CopyOnWriteArrayList<Map<String, Any?>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val row = mutableMapOf<String, Any?>(KIND to uri.pathSegments[1], MediaStore.MediaColumns._ID to id)
        values?.keySet()?.forEach { row[it] = values.get(it) }
        rows.add(row)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val kind = uri.pathSegments[1]
        val id = uri.pathSegments.getOrNull(3)?.toLongOrNull()
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // sortOrder is not read: rows always come by DATE_ADDED, newest first, with a missing date
        // counted as 0, where the real provider sorts by sortOrder.
        rows.filter { it[KIND] == kind && (id == null || it[MediaStore.MediaColumns._ID] == id) }
            .sortedByDescending { (it[MediaStore.MediaColumns.DATE_ADDED] as? Number)?.toLong() ?: 0L }
            .forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Removes nothing and returns 0, as update does too, where the real provider changes the
     * matching rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    private companion object {
        const val KIND = "kind"
    }
}
