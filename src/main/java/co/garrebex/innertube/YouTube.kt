/*
 * Fetches a video's player data from InnerTube, presenting itself as the Android client through
 * the request's client context and headers. init should run first to set the locale and the
 * DataStore. player then reads any stored visitor id, sends it in both the body and a header, and
 * decodes the reply leniently. When YouTube returns a different visitor id, player stores it.
 * Every failure comes back inside the Result instead of being thrown.
 */
package co.garrebex.innertube

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import co.garrebex.innertube.models.response.PlayerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.io.IOException
import java.util.Locale

/** Where the client keeps the visitor id YouTube hands out, so later calls send it back. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "innertube")

/**
 * Client of YouTube's InnerTube API, speaking as the Android app (whose formats carry plain URLs).
 * The host is a setting: system property innertube.url.
 */
object YouTube {
    private const val TAG = "InnerTube"
    private const val CLIENT_NAME = "ANDROID"
    private const val CLIENT_ID = "3"
    private const val CLIENT_VERSION = "19.09.37"
    private const val USER_AGENT = "com.google.android.youtube/$CLIENT_VERSION (Linux; U; Android 11) gzip"
    // The stored visitor id lives under this preferences key, so it survives between calls and app
    // runs.
    private val VISITOR_DATA = stringPreferencesKey("visitorData")

    private val baseUrl get() = System.getProperty("innertube.url", "https://www.youtube.com")
    private val client = OkHttpClient()
    // Extra reply fields are skipped, and missing nullable fields decode as null instead of
    // failing.
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    // Stays null until init; without it, player neither sends nor saves a visitor id.
    private var dataStore: DataStore<Preferences>? = null
    private var locale: Locale = Locale.US
    private var logBodies = false

    /** dataStore keeps the visitor id; with logBodies every reply body is logged. */
    fun init(context: Context, dataStore: DataStore<Preferences>, logBodies: Boolean) {
        this.dataStore = dataStore
        // The device's first preferred locale supplies hl and gl for every request.
        this.locale = context.resources.configuration.locales[0]
        this.logBodies = logBodies
    }

    /** The player reply for videoId: playability, stream formats and details. Fails on any HTTP error. */
    suspend fun player(videoId: String): Result<PlayerResponse> = runCatching {
        // Takes one snapshot of the stored preferences; the result is null when nothing is stored
        // or init has not run.
        val visitorData = dataStore?.data?.first()?.get(VISITOR_DATA)
        val body = buildJsonObject {
            putJsonObject("context") {
                putJsonObject("client") {
                    put("clientName", CLIENT_NAME)
                    put("clientVersion", CLIENT_VERSION)
                    put("androidSdkVersion", 30)
                    put("hl", locale.language)
                    // A language-only locale has an empty country, so gl falls back to US; for
                    // example, plain en sends hl=en and gl=US.
                    put("gl", locale.country.ifEmpty { "US" })
                    visitorData?.let { put("visitorData", it) }
                }
            }
            put("videoId", videoId)
            put("contentCheckOk", true)
            put("racyCheckOk", true)
        }
        val request = Request.Builder()
            .url("$baseUrl/youtubei/v1/player?prettyPrint=false")
            .header("User-Agent", USER_AGENT)
            .header("X-YouTube-Client-Name", CLIENT_ID)
            .header("X-YouTube-Client-Version", CLIENT_VERSION)
            .apply { visitorData?.let { header("X-Goog-Visitor-Id", it) } }
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // execute blocks, so it runs on the IO dispatcher; use closes the response on every path.
        val text = withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("player: HTTP ${response.code}")
                response.body!!.string()
            }
        }
        if (logBodies) Timber.tag(TAG).d(text)
        json.decodeFromString(PlayerResponse.serializer(), text).also { player ->
            val newVisitor = player.responseContext?.visitorData
            // Writes only when YouTube sent an id that differs from the stored one, so an
            // unchanged id causes no DataStore write.
            if (newVisitor != null && newVisitor != visitorData) {
                dataStore?.edit { it[VISITOR_DATA] = newVisitor }
            }
        }
    }
}
