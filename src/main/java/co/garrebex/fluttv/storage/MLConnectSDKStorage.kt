/*
 * Keeps pairing tokens for several TV brands in one preferences DataStore, reached through a
 * process-wide singleton. setup must run once before any token is read or written, because every
 * accessor dereferences the store with !!. Reads pass companion functions that map a missing key
 * to a default. Writes pass lambdas that put one key into the mutable preferences.
 */
package co.garrebex.fluttv.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

class MLConnectSDKStorage {

    /**
     * This stays null until setup runs. Any getter or setter called before then throws
     * NullPointerException.
     */
    private var store: MLDataStore? = null

    companion object {
        @JvmField
        val instance = MLConnectSDKStorage()

        fun getInstance(): MLConnectSDKStorage = instance

        private val KEY_SAMSUNG_CONNECT_TOKEN = stringPreferencesKey("SamsungConnectToken")
        private val KEY_LIST_SAMSUNG_CONNECT_TOKEN = stringPreferencesKey("ListSamsungConnectToken")
        private val KEY_VIZIO_CONNECT_TOKEN = stringPreferencesKey("vizioConnectToken")
        private val KEY_SONY_CONNECT_TOKEN = stringPreferencesKey("sonyConnectToken")
        private val KEY_PAIRING_REQ_TOKEN = stringPreferencesKey("pairingReqToken")

        private fun readSonyToken(prefs: Preferences): String {
            val preferenceKey = KEY_SONY_CONNECT_TOKEN
            return prefs[preferenceKey] ?: ""
        }
        private fun writeSonyToken(newValue: String, prefs: MutablePreferences) {
            val preferenceKey = KEY_SONY_CONNECT_TOKEN
            prefs[preferenceKey] = newValue
        }

        private fun readSamsungToken(prefs: Preferences): String {
            val preferenceKey = KEY_LIST_SAMSUNG_CONNECT_TOKEN
            return prefs[preferenceKey] ?: ""
        }
        private fun writeSamsungToken(newValue: String, prefs: MutablePreferences) {
            val preferenceKey = KEY_LIST_SAMSUNG_CONNECT_TOKEN
            prefs[preferenceKey] = newValue
        }

        private fun readVizioToken(prefs: Preferences): String {
            val preferenceKey = KEY_VIZIO_CONNECT_TOKEN
            return prefs[preferenceKey] ?: ""
        }
        private fun writeVizioToken(newValue: String, prefs: MutablePreferences) {
            val preferenceKey = KEY_VIZIO_CONNECT_TOKEN
            prefs[preferenceKey] = newValue
        }

        // The pairing token is stored as a string; a missing value reads as 0
        private fun readPairingReqToken(prefs: Preferences): Int {
            val preferenceKey = KEY_PAIRING_REQ_TOKEN
            // A stored "42" reads as 42. A non-numeric string makes toInt throw inside getValue's
            // map, after its catch, so the exception reaches the collector.
            return prefs[preferenceKey]?.toInt() ?: 0
        }
    }

    /**
     * Only the first call creates the store, so the Context from that call is the one used from
     * then on. Later calls are ignored.
     */
    fun setup(context: Context) {
        if (this.store != null) {
            return
        }
        this.store = MLDataStore(context)
    }

    /**
     * Each access builds a new Flow. It emits whenever the preferences change and yields "" when
     * no Samsung token is saved.
     */
    val samsungToken: Flow<String>
        get() = store!!.getValue(::readSamsungToken)
    suspend fun setSamsungToken(token: String) {
        store!!.setValue { writeSamsungToken(token, it) }
    }

    val vizioToken: Flow<String>
        get() = store!!.getValue(::readVizioToken)
    suspend fun setVizioToken(token: String) {
        store!!.setValue { writeVizioToken(token, it) }
    }

    fun getSonyToken(): Flow<String> {
        return store!!.getValue(::readSonyToken)
    }
    suspend fun setSonyToken(token: String) {
        store!!.setValue { writeSonyToken(token, it) }
    }

    val pairingReqToken: Flow<Int>
        get() = store!!.getValue(::readPairingReqToken)
    suspend fun setPairingReqToken(token: Int) {
        // The Int is stored in decimal text, such as 7 as "7", so readPairingReqToken can turn it
        // back into the same number.
        store!!.setValue {
            val preferenceKey = KEY_PAIRING_REQ_TOKEN
            it[preferenceKey] = token.toString()
        }
    }
}
