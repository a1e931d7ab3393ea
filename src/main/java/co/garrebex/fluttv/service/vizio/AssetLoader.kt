/*
 * Reads a whole asset as text and closes the stream; only IOException is caught and mapped to
 * null.
 */
package co.garrebex.fluttv.service.vizio

import android.content.Context
import java.io.IOException

/** The text of an asset file, or null when it cannot be read. */
fun loadJSONFromAsset(name: String, context: Context): String? = try {
    context.assets.open(name).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    null
}
