/*
 * Queries the SoundCloud v2 API for search results and chart tracks, turning each item of the
 * response's "collection" array into a SoundCloudMusic. Both queries need a client id, which
 * clientId() obtains by scraping the site's script files, so clientId() must succeed before either
 * query can return anything. The three calls share one OkHttpClient and block the calling thread.
 * Responses are read as untyped JsonElement trees. A bad item is logged and skipped, while a
 * failed request or an unreadable response is logged and returns whatever was collected so far,
 * usually an empty list.
 */
package co.garrebex.mlsearchkit.soundcloud

import android.util.Log

import co.garrebex.mlsearchkit.soundcloud.models.SoundCloudMusic

import org.jsoup.Jsoup

import java.net.URLEncoder
import java.util.Collections
import java.util.regex.Pattern

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import okhttp3.OkHttpClient
import okhttp3.Request

object MLSoundCloud {

    private val json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * A custom getter re-reads the system property on every access, so setting the property at any
     * time redirects later calls; the default is used when the property is unset.
     */
    private val apiUrl get() = System.getProperty("mlsearchkit.soundcloud.api", "https://api-v2.soundcloud.com")
    private val searchMusicUrl get() = "$apiUrl/search"
    private val topMusicUrl get() = "$apiUrl/featured_tracks/top/all-music"

    private val client = OkHttpClient()

    private val tag = "MLSoundCloud"

    /**
     * Walks one key per step: objects are indexed by key, and arrays pick their first element
     * whose object holds the key. It returns null when a key is missing or a primitive is reached
     * with keys left, e.g. ["user","username"] on {"user":{"username":"a"}} yields "a".
     */
    private fun getSpecificJsonByPath(jsonElement: JsonElement, path: List<String>): JsonElement? {
        if (path.isEmpty()) return jsonElement
        if (jsonElement is JsonObject) {
            val nextElement = jsonElement[path.first()] ?: return null
            return getSpecificJsonByPath(nextElement, path.subList(1, path.size))
        }
        if (jsonElement is JsonArray) {
            val firstElement = jsonElement.firstOrNull {
                it.jsonObject.containsKey(path.first())
            } ?: return null
            val nextElement = firstElement.jsonObject[path.first()] ?: return null
            return getSpecificJsonByPath(nextElement, path.subList(1, path.size))
        }
        return null
    }

    /**
     * Returns an empty list, not an exception, on network or parse failure.
     */
    fun searchMusics(query: String, clientId: String, offset: Int = 0, limit: Int = 20): List<SoundCloudMusic> {
        val results = mutableListOf<SoundCloudMusic>()
        try {
            // URL-encoding keeps spaces and symbols in the query from breaking the URL.
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            val req = Request.Builder()
                .url("$searchMusicUrl?q=$encodedQuery&client_id=$clientId&limit=$limit&offset=$offset")
                .build()

            // execute() blocks; a missing body returns the empty list at once.
            val jsonCollection = client.newCall(req).execute().body?.string() ?: return results
            val jsonObj = json.decodeFromString(JsonElement.serializer(), jsonCollection)
            // A missing "collection" key throws here, and the outer catch turns that into an empty
            // result.
            val collections = jsonObj.jsonObject["collection"]!!

            collections.jsonArray.forEach {
                try {
                    val kind = it.jsonObject["kind"]?.jsonPrimitive?.content
                    // Only items whose kind is "track" are mapped; all other kinds are skipped.
                    if (kind == "track") {
                        // A JSON null artwork_url has the content "null", so such tracks fall back
                        // to the uploader's avatar; an absent key instead leaves thumbUrl null,
                        // which becomes "" below.
                        val useAvatar = it.jsonObject["artwork_url"]?.jsonPrimitive?.content == "null"
                        val thumbUrl =
                            if (!useAvatar) it.jsonObject["artwork_url"]?.jsonPrimitive?.content
                            else {
                                getSpecificJsonByPath(it, listOf("user", "avatar_url"))!!.jsonPrimitive.content
                            }
                        // Arguments are title, duration, permalink, username and thumbnail, in
                        // that order; a non-integer duration makes toInt() throw, so that item is
                        // skipped.
                        results += SoundCloudMusic(
                            it.jsonObject["title"]!!.jsonPrimitive.content,
                            it.jsonObject["duration"]!!.jsonPrimitive.content.toInt(),
                            it.jsonObject["permalink_url"]!!.jsonPrimitive.content,
                            getSpecificJsonByPath(it, listOf("user", "username"))!!.jsonPrimitive.content,
                            thumbUrl ?: ""
                        )
                    }
                } catch (e: Throwable) {
                    // Catching per item means one malformed track does not discard the others.
                    Log.e(tag, "parse()", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusics()", e)
        }
        return results
    }

    /**
     * Unlike searchMusics, every item is mapped with no kind filter, and artwork_url is required,
     * so an item without that key is skipped.
     */
    fun chartMusics(clientId: String, offset: Int = 0, limit: Int = 20): List<SoundCloudMusic> {
        val results = mutableListOf<SoundCloudMusic>()
        try {
            val req = Request.Builder()
                .url("$topMusicUrl?client_id=$clientId&limit=$limit&offset=$offset")
                .build()

            val jsonCollection = client.newCall(req).execute().body?.string() ?: return results
            val jsonObj = json.decodeFromString(JsonElement.serializer(), jsonCollection)
            val collections = jsonObj.jsonObject["collection"]!!

            collections.jsonArray.forEach {
                try {
                    results += SoundCloudMusic(
                        it.jsonObject["title"]!!.jsonPrimitive.content,
                        it.jsonObject["duration"]!!.jsonPrimitive.content.toInt(),
                        it.jsonObject["permalink_url"]!!.jsonPrimitive.content,
                        getSpecificJsonByPath(it, listOf("user", "username"))!!.jsonPrimitive.content,
                        it.jsonObject["artwork_url"]!!.jsonPrimitive.content
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "parse()", e)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "chartMusics()", e)
        }
        return results
    }

    /**
     * Returns null on any failure. It fetches scripts in turn until one holds the client id, and
     * the return inside forEach then leaves the whole function.
     */
    fun clientId(): String? {
        try {
            val req = Request.Builder()
                .url(System.getProperty("mlsearchkit.soundcloud.url", "https://soundcloud.com"))
                .build()

            // The home page's HTML lists the script URLs that may embed the client id.
            val html = client.newCall(req).execute().body?.string() ?: return null
            val scripts = Jsoup.parse(html).select("script")
            // Reversing makes the last script on the page the first one fetched.
            Collections.reverse(scripts)

            // The range asks for bytes 0 to 50000 only, so an id placed beyond that range in a
            // script is not found.
            val headers = mapOf("Range" to listOf("bytes=0-50000"))
            scripts.forEach {
                val src = it.attr("src")
                // Inline scripts have no src and are not fetched.
                if (src.isNotEmpty()) {
                    val builder = Request.Builder()
                        .url(src)
                    for ((key, value) in headers) {
                        builder.addHeader(key, value.joinToString())
                    }
                    val scriptRequest = builder.build()

                    // A null body throws here, which abandons every remaining script and returns
                    // null.
                    val bodyStr = client.newCall(scriptRequest).execute().body?.string()!!
                    // The lazy group captures everything up to the next quote after client_id:".
                    val pattern = Pattern.compile(",client_id:\"(.*?)\"")
                    val matcher = pattern.matcher(bodyStr)
                    // Searches from index 1; a script without a match is skipped
                    if (matcher.find(1)) return matcher.group(1)
                }
            }
        } catch (e: Throwable) {
            Log.e(tag, "clientId()", e)
        }
        return null
    }
}
