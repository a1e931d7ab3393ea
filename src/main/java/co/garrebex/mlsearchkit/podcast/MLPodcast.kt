/*
 * Fetches podcast data over HTTP from an iTunes-style API and from podcast feeds. It turns JSON
 * responses into SearchItem lists and feed text into Podcast objects. All requests share one
 * OkHttp client that adds a User-Agent header to each call. charts builds a top-podcasts URL, then
 * parseChartResults sends one lookup request per chart entry; search maps its single response
 * directly. Each public call catches any Throwable around its request and parsing, logs it, and
 * returns an empty list or null.
 */
package co.garrebex.mlsearchkit.podcast

import android.net.Uri
import android.util.Log
import co.garrebex.mlsearchkit.mlsearch.MLGoogleSearch
import co.garrebex.mlsearchkit.podcast.models.Episode
import co.garrebex.mlsearchkit.podcast.models.Genres
import co.garrebex.mlsearchkit.podcast.models.Podcast
import co.garrebex.mlsearchkit.podcast.models.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request

object MLPodcast {
    /**
     * A getter rather than a stored value, so the system property is re-read on every access.
     * Setting it at runtime redirects later calls; if it is unset, the default host is used.
     */
    private val feedApiEndpoint get() = System.getProperty("mlsearchkit.itunes.url", "https://itunes.apple.com")
    /**
     * Derived from feedApiEndpoint on each access, so it follows any property override.
     */
    private val searchApiEndpoint get() = "$feedApiEndpoint/search"

    /**
     * One client is shared by all calls, so each request passes through the same header-adding
     * interceptor.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val original = chain.request()
            val newRequest = original.newBuilder()
                .addHeader(
                    "User-Agent", "podcast_search/0.4.0 https://podcast-player.example"
                )
                .build()
            // The request with the added header is sent, not the original one.
            chain.proceed(newRequest)
        } // Thêm header User-Agent
        .build()

    /**
     * Unknown keys are ignored so extra API fields don't break decoding. With explicitNulls off,
     * absent nullable fields decode as null and null values are left out when encoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    private val tag = "MLPodcast"

    /**
     * Returns an empty list when the response has no "feed" key.
     */
    private fun parseChartResults(data: JsonObject): List<SearchItem> {
        data["feed"]?.run {
            return buildList {
                // The "entry" element is round-tripped through a string to get an
                // Array<JsonObject>. A missing or non-array entry makes this decode throw outside
                // the per-item try, and charts catches it.
                val code = MLGoogleSearch.json.encodeToString<JsonElement?>(this@run.jsonObject["entry"])
                for (item in MLGoogleSearch.json.decodeFromString<Array<JsonObject>>(code)) {
                    // Each entry has its own try, so one bad entry is logged and skipped without
                    // dropping the others.
                    try {
                        // Reads feed.entry[i].id.attributes["im:id"]; a non-numeric value makes
                        // toLong throw, and this entry's catch handles it.
                        val id = item["id"]?.jsonObject?.get("attributes")?.jsonObject?.get("im:id")?.jsonPrimitive?.content?.toLong()
                        // One extra blocking request per chart entry, so limit=50 can mean 51 HTTP
                        // calls in all.
                        val request = Request.Builder().url("$feedApiEndpoint/lookup?id=$id").build()
                        val responseBody = client.newCall(request).execute().body
                        // A null body skips this entry only.
                        val body = responseBody?.string() ?: continue
                        val results = json.decodeFromString(JsonObject.serializer(), body)["results"]
                        val r = json.encodeToString<JsonElement?>(results)
                        val res = json.decodeFromString<Array<JsonObject>>(r)
                        // A lookup can return several results, and each becomes its own
                        // SearchItem.
                        if (res.isNotEmpty()) {
                            for (d in res) {
                                // Missing fields become empty strings, never null.
                                val artistName = d["artistName"]?.jsonPrimitive?.content ?: ""
                                val trackViewUrl = d["trackViewUrl"]?.jsonPrimitive?.content ?: ""
                                val feedUrl = d["feedUrl"]?.jsonPrimitive?.content ?: ""
                                val artworkUrl = d["artworkUrl100"]?.jsonPrimitive?.content ?: ""
                                val collectionName = d["collectionName"]?.jsonPrimitive?.content ?: ""

                                add(
                                    SearchItem(
                                        artistName = artistName,
                                        trackViewUrl = trackViewUrl,
                                        feedUrl = feedUrl,
                                        artworkUrl100 = artworkUrl,
                                        collectionName = collectionName,
                                    )
                                )
                            }
                        }
                    } catch (err: Throwable) {
                        Log.e(tag, "parseChartResults()", err)
                    }
                }
            }
        }
        return emptyList()
    }

    /**
     * Retrieve a list of chart podcasts from Apple.
     */
    suspend fun charts(
        locale: String = "us",
        limit: Int = 50,
        genre: Genres = Genres.None,
        explicit: Boolean = false,
    ): List<SearchItem> {
        try {
            // With the defaults ("us", 50, Genres.None, false), the path becomes
            // "/us/rss/toppodcasts/limit=50/explicit=false/json". The genre segment is added only
            // when a genre is given.
            var url = "$feedApiEndpoint/$locale/rss/toppodcasts/limit=$limit"
            if (genre != Genres.None) {
                url += "/genre=" + genre.code
            }
            url += "/explicit=$explicit"
            url += "/json"

            val request = Request.Builder().url(url).build()
            val responseBody = client.newCall(request).execute().body
            // A null body yields an empty list instead of an exception.
            val body = (responseBody ?: return emptyList()).string()
            return parseChartResults(json.decodeFromString(JsonObject.serializer(), body))
        } catch (err: Throwable) {
            Log.e(tag, "charts()", err)
        }
        return emptyList()
    }

    /**
     * Load podcast feed
     */
    suspend fun loadFeed(url: String): Podcast? {
        try {
            val request = Request.Builder().url(url).build()
            val responseBody = client.newCall(request).execute().body
            // A null body returns null, the same result as a failure.
            val feedText = responseBody?.string() ?: return null
            // Parse the feed text off the calling thread
            withContext(Dispatchers.Default) { parseFeed(feedText) }.run {
                // A missing title, image URL or owner name becomes an empty string.
                return Podcast(
                    this.title ?: "",
                    this.image?.url ?: "",
                    this.owner?.name ?: "",
                    this.episodes.map {
                        // Unlike the text fields, guid, pubDate and contentUrl stay nullable.
                        Episode(
                            title = it.title ?: "",
                            description = it.description ?: "",
                            link = it.link ?: "",
                            guid = it.guid,
                            pubDate = it.published,
                            contentUrl = it.enclosure?.url,
                        )
                    },
                    url
                )
            }
        } catch (err: Throwable) {
            Log.e(tag, "loadFeed()", err)
        }
        return null
    }

    /**
     * Search for a podcast.
     */
    suspend fun search(
        query: String,
        locale: String = "",
        limit: Int = 10,
        explicit: Boolean = false,
    ): List<SearchItem> {
        // Uri.encode escapes the query. For example, "true crime" with the defaults gives
        // "term=true%20crime&limit=10&explicit=No&media=podcast&entity=podcast".
        var searchUrl = "$searchApiEndpoint?term=" + Uri.encode(query)
        if (locale.isNotEmpty()) {
            searchUrl += "&country=$locale"
        }
        // A limit of zero or less leaves the parameter out.
        if (limit > 0) {
            searchUrl += "&limit=$limit"
        }
        searchUrl += if (explicit) "&explicit=Yes" else "&explicit=No"
        searchUrl += "&media=podcast&entity=podcast"

        // The list is declared outside the try, so items added before a failure are still
        // returned.
        val list = mutableListOf<SearchItem>()
        try {
            val request = Request.Builder().url(searchUrl).build()
            val responseBody = client.newCall(request).execute().body
            val body = (responseBody ?: return list).string()
            val results = json.decodeFromString(JsonObject.serializer(), body)
            // A response without "results" returns the empty list.
            results["results"]?.run {
                val resultsArray = MLGoogleSearch.json.encodeToString<JsonElement?>(this)
                val decodedResults = MLGoogleSearch.json.decodeFromString<Array<JsonObject>>(resultsArray)
                for (d in decodedResults) {
                    val artistName = d["artistName"]?.jsonPrimitive?.content ?: ""
                    val trackViewUrl = d["trackViewUrl"]?.jsonPrimitive?.content ?: ""
                    val feedUrl = d["feedUrl"]?.jsonPrimitive?.content ?: ""
                    val artworkUrl = d["artworkUrl100"]?.jsonPrimitive?.content ?: ""
                    val collectionName = d["collectionName"]?.jsonPrimitive?.content ?: ""

                    list.add(
                        SearchItem(
                            artistName = artistName,
                            trackViewUrl = trackViewUrl,
                            feedUrl = feedUrl,
                            artworkUrl100 = artworkUrl,
                            collectionName = collectionName,
                        )
                    )
                }
            }
        } catch (err: Throwable) {
            Log.e(tag, "search()", err)
        }
        return list
    }
}
