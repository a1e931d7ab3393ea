/*
 * Wraps a named preferences DataStore behind two generic helpers. getValue maps the live
 * preferences stream through a caller's read function. setValue runs a caller's edit inside a
 * DataStore transaction.
 */
package co.garrebex.fluttv.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.IOException

class MLDataStore(private val context: Context) {
    companion object {
        const val DATASTORE_NAME = "MLConnectSDKStorage"
    }

    /**
     * The delegate belongs to each MLDataStore, and DataStore allows only one active instance per
     * file in a process. MLConnectSDKStorage.setup keeps this to a single creation for its use.
     */
    private val Context.dataStore by preferencesDataStore(name = DATASTORE_NAME)

    /**
     * Only IOException is replaced, by one emission of empty preferences, so transform yields its
     * defaults. Other errors are rethrown.
     */
    fun <T> getValue(transform: (Preferences) -> T): Flow<T> =
        context.dataStore.data
            .catch { error ->
                // On read failure fall back to empty preferences
                if (error is IOException) {
                    Timber.e("error: $error")
                    emit(emptyPreferences())
                } else {
                    throw error
                }
            }
            .map { settings -> transform(settings) }


    /**
     * The result is the updated Preferences on success or Unit from a catch branch, hence Any.
     * Failures are only logged, so callers return normally either way.
     */
    suspend fun setValue(transform: (MutablePreferences) -> Unit): Any =
        try {
            context.dataStore.edit { settings ->
                transform(settings)
            }
        } catch (e: IOException) {
            Timber.tag(DATASTORE_NAME).e("error: $e")
        } catch (e: Exception) {
            Timber.tag(DATASTORE_NAME).e("error: $e")
        }
}
