/*
 * Resolves a file path or display name for a Uri. File URIs answer from the Uri itself; other URIs
 * go through queryColumn, a one-column content resolver query that reads only the first row and
 * closes its cursor.
 */
package co.garrebex.remote.samsungtv.util.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

object FileUtil {
    /**
     * File-system path of a media-store or file URI, for the local media server; null when the
     * provider does not expose one.
     */
    fun pathFromUri(context: Context, uri: Uri): String? {
        // A file URI already carries its path, so no provider query is made.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        @Suppress("DEPRECATION")
        return queryColumn(context, uri, MediaStore.MediaColumns.DATA)
    }

    /**
     * Display name of a content URI, or the last path segment of any other URI.
     */
    fun nameFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // If the query gives null (no cursor, no row, no such column or a null value), the
            // last path segment is used.
            queryColumn(context, uri, OpenableColumns.DISPLAY_NAME)?.let { return it }
        }
        return uri.lastPathSegment
    }

    private fun queryColumn(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            // getColumnIndex gives -1 for a column the provider did not return, so that case
            // yields null.
            if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
        }
}
