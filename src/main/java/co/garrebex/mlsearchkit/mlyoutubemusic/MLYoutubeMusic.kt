/*
 * Wraps three public music endpoints with one shared blocking HTTP client: chart lookups that need
 * no key, and player and search calls that need an AuthInfo. Every method builds a JSON request
 * from nested JsonObject maps and posts it. It decodes the reply as a JsonElement, walks a fixed
 * key path with getSpecificJsonByPath and maps each entry to Music or MusicArtist. Callers run
 * getKey first and pass its AuthInfo to getMusicInfo and the search methods.
 * searchMusicWithContinuation takes the continuation token from an earlier SearchResult. The
 * cookie store is shared by all calls, so cookies set by the getKey page fetch go out with later
 * requests. Errors are logged and turned into null or empty results, never thrown to the caller.
 */
package co.garrebex.mlsearchkit.mlyoutubemusic

import android.util.Log
import co.garrebex.mlsearchkit.mlyoutubemusic.models.AuthInfo
import co.garrebex.mlsearchkit.mlyoutubemusic.models.Music
import co.garrebex.mlsearchkit.mlyoutubemusic.models.MusicArtist
import co.garrebex.mlsearchkit.mlyoutubemusic.models.SearchResult
import co.garrebex.mlsearchkit.utils.getSpecificJsonByPath
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.time.Duration.Companion.seconds
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object MLYoutubeMusic {

    /**
     * Opaque value sent unchanged as the "params" field of the searchMusic request; it is already
     * URL-escaped text and goes into the JSON body as is.
     */
    private const val MUSIC_SONGS = "Eg-KAQwIARAAGAAgACgAMABqChAEEAUQAxAKEAk%3D"
    /**
     * Opaque value sent unchanged as the "params" field of the searchPlayListMusic request.
     */
    private const val PLAYLIST_MUSIC_SONGS = "EgeKAQQoADgBahIQAxAEEA4QChAJEAUQERAQEBU%3D"

    /**
     * A getter, not a stored value, so the system property is read on every call. Setting
     * "mlsearchkit.ytcharts.url" before a chart call sends that call to another host; the browse
     * path and alt=json are always appended.
     */
    private val urlChart get() = System.getProperty("mlsearchkit.ytcharts.url", "https://charts.youtube.com") + "/youtubei/v1/browse?alt=json"

    /**
     * Also read on every access; getKey fetches this root page, and the player and search URLs are
     * built by appending paths to it.
     */
    private val musicUrl get() = System.getProperty("mlsearchkit.ytmusic.url", "https://music.youtube.com")

    private val tag = MLYoutubeMusic::class.java.simpleName

    /**
     * In-memory cookie store that accepts cookies from any host; it lives as long as this object,
     * so cookies persist across all calls in the process.
     */
    private val cookieManager = CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }
    /**
     * Adapts the java.net cookie store to OkHttp, so responses store cookies and later requests
     * send the matching ones back.
     */
    private val cookieJar = JavaNetCookieJar(cookieManager)

    /**
     * One client for all methods, so connection pooling and the cookie jar are shared; requests
     * run with OkHttp's default timeouts.
     */
    private val client = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor(object : Interceptor {
            // Runs for every request made through the client and adds a fixed desktop-browser
            // User-Agent header before the request goes out.
            override fun intercept(chain: Interceptor.Chain): Response {
                val req = chain.request().newBuilder()
                req.addHeader(
                    "User-Agent",
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0"
                )
                return chain.proceed(req.build())
            }
        })
        .build()

    /**
     * Fetches the weekly track chart for a locale, such as "us", and returns one Music per chart
     * entry. It returns an empty list on any request or parse failure, and skips entries that lack
     * a required field.
     */
    fun chartsMusic(languageCode: String = "en", locale: String = "us"): List<Music> {

        // Fixed analytics client identity; languageCode goes in as "hl" and locale as "gl", and
        // locale is also placed in the chart id of the query below.
        val context = JsonObject(
            mapOf(
                "client" to JsonObject(
                    mapOf(
                        "clientName" to JsonPrimitive("WEB_MUSIC_ANALYTICS"),
                        "clientVersion" to JsonPrimitive("0.2"),
                        "hl" to JsonPrimitive(languageCode),
                        "gl" to JsonPrimitive(locale),
                        "theme" to JsonPrimitive("MUSIC")
                    )
                )
            )
        )

        // For locale "de" the query ends in "chart_params_id=weekly:0:0:de"; the rest of the query
        // string is fixed.
        val req: Map<String, JsonElement> = mapOf(
            "context" to context,
            "browseId" to JsonPrimitive("FEmusic_analytics_charts_home"),
            "query" to JsonPrimitive(
                "chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly:0:0:$locale"
            )
        )

        try {
            // The map is serialized with an explicit map serializer, and toRequestBody is given no
            // media type, so the body carries no Content-Type of its own.
            val request = Request.Builder()
                .url(urlChart)
                .post(
                    Json.encodeToString(
                        MapSerializer(String.serializer(), JsonElement.serializer()),
                        req
                    ).toRequestBody()
                )
                .build()

            // execute() blocks the calling thread until the reply arrives, so callers must not use
            // the UI thread.
            val response = client.newCall(request).execute()
            // A null body ends the method early with an empty list, without a log entry.
            val bodyString = response.body?.string() ?: return emptyList()
            val json = Json.decodeFromString(JsonElement.serializer(), bodyString)
            // Key path into the reply; if the helper returns null, the list below stays empty and
            // an empty list is returned.
            val data = json.getSpecificJsonByPath(
                listOf(
                    "contents",
                    "sectionListRenderer",
                    "contents",
                    "musicAnalyticsSectionRenderer",
                    "content",
                    "videos",
                    "videoViews"
                )
            )

            val listOfMusic = mutableListOf<Music>()
            // jsonArray throws if the value at the path is not an array; that exception reaches
            // the outer catch, which returns an empty list.
            data?.jsonArray?.forEach {
                val obj = it.jsonObject
                try {
                    // The !! on id, title and viewCount makes these fields required; if one is
                    // missing, the NullPointerException is caught below and only this entry is
                    // skipped.
                    val videoId = obj["id"]!!.jsonPrimitive.content
                    val title = obj["title"]!!.jsonPrimitive.content
                    // toLong throws on a value that is not a plain integer, such as "1.2M", which
                    // also skips the entry.
                    val viewCount = obj["viewCount"]!!.jsonPrimitive.content.toLong()
                    val thumbnail =
                        "https://i.ytimg.com/vi/${obj["id"]!!.jsonPrimitive.content}/hqdefault.jpg"
                    // The artist id and name are optional; a missing path leaves them as empty
                    // strings, and the artist thumbnail is always empty here.
                    val artistId =
                        obj.getSpecificJsonByPath(listOf("artists", "kgMid"))?.jsonPrimitive?.content ?: ""
                    val artistName =
                        obj.getSpecificJsonByPath(listOf("artists", "name"))?.jsonPrimitive?.content ?: ""
                    val artist = MusicArtist(
                        id = artistId,
                        channelName = artistName,
                        thumbnailLink = ""
                    )
                    // An optional duration in whole seconds; 3725 gives 1 h, 62 % 60 = 2 min and
                    // 3725 % 60 = 5 s, so it formats as "01:02:05". A missing duration leaves
                    // musicDuration null.
                    val duration = obj["videoDuration"]?.jsonPrimitive?.content
                    val second = duration?.toLong()?.seconds
                    val formattedTime = second?.let {
                        String.format(
                            "%02d:%02d:%02d", // Format specifier for HH:mm:ss
                            it.inWholeHours,
                            it.inWholeMinutes % 60,
                            it.inWholeSeconds % 60
                        )
                    }

                    listOfMusic.add(
                        Music(
                            musicId = videoId,
                            title = title,
                            numOfViews = viewCount,
                            thumbnailLink = thumbnail,
                            artist = artist,
                            musicDuration = formattedTime
                        )
                    )
                } catch (e: Throwable) {
                    // Logging here keeps one bad entry from discarding the entries already
                    // collected.
                    Log.e(tag, "chartsMusic() ${e.message}", e)
                }
            }
            return listOfMusic
        } catch (e: Throwable) {
            // This catch covers network errors, a malformed body, and a path value that is not an
            // array; each case falls through to the empty list below.
            Log.e(tag, "chartsMusic() ${e.message}", e)
        }

        return emptyList()
    }

    /**
     * Sends the same request body as chartsMusic, including its query string, and differs only in
     * the reply path it reads. It returns one MusicArtist per entry, or an empty list on failure.
     */
    fun chartsMusicArtist(languageCode: String = "en", locale: String = "us"): List<MusicArtist> {
        val context = JsonObject(
            mapOf(
                "client" to JsonObject(
                    mapOf(
                        "clientName" to JsonPrimitive("WEB_MUSIC_ANALYTICS"),
                        "clientVersion" to JsonPrimitive("0.2"),
                        "hl" to JsonPrimitive(languageCode),
                        "gl" to JsonPrimitive(locale),
                        "theme" to JsonPrimitive("MUSIC")
                    )
                )
            )
        )
        val req: Map<String, JsonElement> = mapOf(
            "context" to context,
            "browseId" to JsonPrimitive("FEmusic_analytics_charts_home"),
            "query" to JsonPrimitive(
                "chart_params_type=WEEK&perspective=CHART&flags=viral_video_chart&selected_chart=TRACKS&chart_params_id=weekly:0:0:$locale"
            )
        )

        try {
            val request = Request.Builder()
                .url(urlChart)
                .post(
                    Json.encodeToString(
                        MapSerializer(String.serializer(), JsonElement.serializer()),
                        req
                    ).toRequestBody()
                )
                .build()

            val response = client.newCall(request).execute()
            val bodyString = response.body?.string() ?: return emptyList()
            val json = Json.decodeFromString(JsonElement.serializer(), bodyString)

            // Same section path as the track chart, but ends in the artists/artistViews branch of
            // the reply.
            val data = json.getSpecificJsonByPath(
                listOf(
                    "contents",
                    "sectionListRenderer",
                    "contents",
                    "musicAnalyticsSectionRenderer",
                    "content",
                    "artists",
                    "artistViews"
                )
            )
            val listOfArtist = mutableListOf<MusicArtist>()
            // Here the object cast sits inside the per-entry try, so an entry that is not an
            // object is skipped and does not end the loop.
            data?.jsonArray?.forEach {
                try {
                    val obj = it.jsonObject
                    val channelId = obj["id"]!!.jsonPrimitive.content
                    val channelName = obj["name"]!!.jsonPrimitive.content
                    // The artist's viewCount is stored in numOfSubscribers, and it must parse as a
                    // Long or the entry is skipped.
                    val viewCount = obj["viewCount"]!!.jsonPrimitive.content.toLong()
                    // Optional; a missing thumbnail becomes an empty string instead of skipping
                    // the artist.
                    val thumbnailLink =
                        obj.getSpecificJsonByPath(listOf("thumbnail", "thumbnails", "url"))?.jsonPrimitive?.content
                            ?: ""
                    listOfArtist.add(
                        MusicArtist(
                            id = channelId,
                            channelName = channelName,
                            numOfSubscribers = viewCount,
                            thumbnailLink = thumbnailLink
                        )
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "chartsMusicArtist() ${e.message}", e)
                }
            }
            return listOfArtist
        } catch (e: Throwable) {
            Log.e(tag, "chartsMusicArtist() ${e.message}", e)
        }
        return emptyList()
    }

    /**
     * Lists one artist's tracks; id is an artist id, such as a kgMid value from chartsMusic, put
     * unescaped into the query. The Music values it builds have no musicDuration set.
     */
    fun chartsMusicByArtist(id: String, languageCode: String = "en", locale: String = "us"): List<Music> {
        val context = JsonObject(
            mapOf(
                "client" to JsonObject(
                    mapOf(
                        "clientName" to JsonPrimitive("WEB_MUSIC_ANALYTICS"),
                        "clientVersion" to JsonPrimitive("0.2"),
                        "hl" to JsonPrimitive(languageCode),
                        "gl" to JsonPrimitive(locale),
                        "theme" to JsonPrimitive("MUSIC")
                    )
                )
            )
        )

        // For id "abc" the query is
        // "perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=abc"; only the id
        // changes.
        val req: Map<String, JsonElement> = mapOf(
            "context" to context,
            "browseId" to JsonPrimitive("FEmusic_analytics_insights_artist"),
            "query" to JsonPrimitive(
                "perspective=ARTIST&entity_params_entity=ARTIST&entity_params_id=$id"
            )
        )

        try {
            val request = Request.Builder()
                .url(urlChart)
                .post(
                    Json.encodeToString(
                        MapSerializer(String.serializer(), JsonElement.serializer()),
                        req
                    ).toRequestBody()
                )
                .build()

            val response = client.newCall(request).execute()
            val bodyString = response.body?.string() ?: return emptyList()
            val json = Json.decodeFromString(JsonElement.serializer(), bodyString)
            // Same section prefix as the chart calls, ending in the trackTypes/trackViews branch
            // of the reply.
            val data = json.getSpecificJsonByPath(
                listOf(
                    "contents",
                    "sectionListRenderer",
                    "contents",
                    "musicAnalyticsSectionRenderer",
                    "content",
                    "trackTypes",
                    "trackViews"
                )
            )

            val listOfMusic = mutableListOf<Music>()
            data?.jsonArray?.forEach {
                val obj = it.jsonObject
                try {
                    // The video id is read from "encryptedVideoId", not "id", and is used for both
                    // musicId and the thumbnail URL.
                    val videoId = obj["encryptedVideoId"]!!.jsonPrimitive.content
                    val title = obj["name"]!!.jsonPrimitive.content
                    val viewCount = obj["viewCount"]!!.jsonPrimitive.content.toLong()
                    val thumbnail =
                        "https://i.ytimg.com/vi/${obj["encryptedVideoId"]!!.jsonPrimitive.content}/hqdefault.jpg"
                    val artistId =
                        obj.getSpecificJsonByPath(listOf("artists", "kgMid"))?.jsonPrimitive?.content ?: ""
                    val artistName =
                        obj.getSpecificJsonByPath(listOf("artists", "name"))?.jsonPrimitive?.content ?: ""
                    val artist = MusicArtist(
                        id = artistId,
                        channelName = artistName,
                        thumbnailLink = ""
                    )

                    listOfMusic.add(
                        Music(
                            musicId = videoId,
                            title = title,
                            numOfViews = viewCount,
                            thumbnailLink = thumbnail,
                            artist = artist
                        )
                    )
                } catch (e: Throwable) {
                    Log.e(tag, "chartsMusicByArtist() ${e.message}", e)
                }
            }
            return listOfMusic
        } catch (e: Throwable) {
            Log.e(tag, "chartsMusicByArtist() ${e.message}", e)
        }
        return emptyList()
    }

    /**
     * Loads the music site's root page and pulls the API key and client name and version from its
     * inline text. Their AuthInfo is what getMusicInfo and all search methods need. It returns
     * null if the page cannot be fetched or any of the three fields is missing.
     */
    fun getKey(): AuthInfo? {
        try {
            val req = Request.Builder()
                .url(musicUrl)

            // addHeader appends, so this request carries this User-Agent value as well as the one
            // the client interceptor adds.
            req.addHeader(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:109.0) Gecko/20100101 Firefox/115.0,gzip(gfe)"
            )
            val response = client.newCall(req.build()).execute()
            val request = response.body?.string() ?: return null
            // Each pattern needs a leading comma and captures up to the next quote; for the text
            // ,"interfaceVersion":"1.0" the version pattern gives "1.0". The first match in the
            // page wins.
            val keyRegex = Regex(",\"innertubeApiKey\":\"(.*?)\"")
            val versionRegex = Regex(",\"interfaceVersion\":\"(.*?)\"")
            val nameRegex = Regex(",\"interfaceName\":\"(.*?)\"")
            // The !! turns a missing field into a NullPointerException, which the catch below
            // turns into a null result.
            val clientName = nameRegex.find(request)!!.groupValues[1]
            val clientVersion = versionRegex.find(request)!!.groupValues[1]
            val key = keyRegex.find(request)!!.groupValues[1]

            return AuthInfo(
                key = key,
                clientName = clientName,
                clientVersion = clientVersion
            )
        } catch (e: Throwable) {
            Log.e(tag, "getKey()", e)
            return null
        }
    }

    /**
     * Fetches one video's details from the player endpoint with the key and client from getKey. It
     * returns null on a non-success status, a missing field or any exception.
     */
    fun getMusicInfo(videoId: String, authInfo: AuthInfo): Music? {
        try {
            // The client name and version come from getKey, so they match the key that is sent in
            // the URL.
            val context = JsonObject(
                mapOf(
                    "client" to JsonObject(
                        mapOf(
                            "clientName" to JsonPrimitive(authInfo.clientName),
                            "clientVersion" to JsonPrimitive(authInfo.clientVersion)
                        )
                    )
                )
            )
            val req: Map<String, JsonElement> = mapOf(
                "context" to context,
                "videoId" to JsonPrimitive(videoId)
            )
            // The key goes in the query string, and prettyPrint=false asks for compact JSON.
            val url =
                "$musicUrl/youtubei/v1/player?key=${authInfo.key}&prettyPrint=false"
            val reqBuilder = Request.Builder().url(url)

            val request = reqBuilder.post(
                Json.encodeToString(
                    MapSerializer(String.serializer(), JsonElement.serializer()),
                    req
                ).toRequestBody()
            ).build()
            val response = client.newCall(request).execute()
            // A non-2xx status logs the status message and falls through to return null.
            if (response.isSuccessful) {
                val responseBody = response.body!!.string()
                val jsonObject = Json.decodeFromString(JsonElement.serializer(), responseBody)
                // videoDetails, title, viewCount, channelId and author are all required; if any is
                // missing, the result is null through the catch.
                val videoDetails =
                    jsonObject.jsonObject["videoDetails"]!!.jsonObject
                val title = videoDetails["title"]!!.jsonPrimitive.content
                val viewCount = videoDetails["viewCount"]!!.jsonPrimitive.content.toLong()
                val thumbnail =
                    "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
                val artistId =
                    videoDetails["channelId"]!!.jsonPrimitive.content
                val artistName =
                    videoDetails["author"]!!.jsonPrimitive.content
                val artist = MusicArtist(
                    id = artistId,
                    channelName = artistName,
                    numOfSubscribers = videoDetails["viewCount"]!!.jsonPrimitive.content.toLong(),
                    thumbnailLink = ""
                )
                // Formatted the same way as in chartsMusic, so 245 s gives "00:04:05"; if
                // lengthSeconds is missing, musicDuration stays null.
                val duration = videoDetails["lengthSeconds"]?.jsonPrimitive?.content
                val second = duration?.toLong()?.seconds
                val formattedTime = second?.let {
                    String.format(
                        "%02d:%02d:%02d", // Format specifier for HH:mm:ss
                        it.inWholeHours,
                        it.inWholeMinutes % 60,
                        it.inWholeSeconds % 60
                    )
                }

                return Music(
                    musicId = videoId,
                    title = title,
                    numOfViews = viewCount,
                    thumbnailLink = thumbnail,
                    artist = artist,
                    musicDuration = formattedTime
                )
            } else {
                Log.e(tag, "getMusicInfo() ${response.message}")
            }
        } catch (e: Throwable) {
            Log.e(tag, "getMusicInfo() ${e.message}", e)
        }
        return null
    }

    /**
     * Runs a first-page search and returns the parsed items plus a continuation token for
     * searchMusicWithContinuation. If the request fails, it returns a SearchResult with an empty
     * list and no token.
     */
    fun searchMusic(query: String, authInfo: AuthInfo): SearchResult {
        try {
            val context = JsonObject(
                mapOf(
                    "client" to JsonObject(
                        mapOf(
                            "clientName" to JsonPrimitive(authInfo.clientName),
                            "clientVersion" to JsonPrimitive(authInfo.clientVersion)
                        )
                    )
                )
            )
            // The JSON body holds the client context, the raw query text and the fixed MUSIC_SONGS
            // params value.
            val req = JsonObject(
                mapOf(
                    "context" to context,
                    "query" to JsonPrimitive(query),
                    "params" to JsonPrimitive(MUSIC_SONGS)
                )
            )
            // Same host and key scheme as the player call, but the search path.
            val url =
                "$musicUrl/youtubei/v1/search?key=${authInfo.key}&prettyPrint=false"
            val response = client.newCall(
                Request.Builder().url(url).post(
                    Json.encodeToString(JsonObject.serializer(), req)
                        .toRequestBody()
                ).build()
            ).execute()
            if (response.isSuccessful) {
                val responseBody = response.body!!.string()
                val jsonObject = Json.decodeFromString(JsonElement.serializer(), responseBody)
                // Key path to the list of items in the reply; if nothing is found, the item list
                // stays empty but a continuation may still be returned.
                val tabs = jsonObject.getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "tabbedSearchResultsRenderer",
                        "tabs",
                        "tabRenderer",
                        "content",
                        "sectionListRenderer",
                        "contents",
                        "musicShelfRenderer",
                        "contents"
                    )
                )

                val listOfResult = mutableListOf<Music>()
                tabs?.jsonArray?.forEach { content ->

                    try {
                        // The item is turned back into text so a regex can find the first
                        // "videoId" at any depth. For ..."videoId":"xyz"... it captures xyz. An
                        // item with no videoId gives null and is left out.
                        val contentJson =
                            Json.encodeToString(JsonElement.serializer(), content)
                        val videoId: String? =
                            Regex("\"videoId\":\"(.*?)\"").find(contentJson)?.groupValues?.get(1)

                        // Items are read by column position: the first flex column gives the
                        // title, the second gives the runs used for the duration, and the last
                        // gives the artist.
                        val flexColumns = content.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemRenderer",
                                "flexColumns"
                            )
                        )?.jsonArray
                        val title =
                            flexColumns?.first()?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        // get(1) throws when there is only one column; the catch below then skips
                        // that item.
                        val album =
                            flexColumns?.get(1)?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        val artist =
                            flexColumns?.last()?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        // An item without an artist column, a videoId or a second column is
                        // dropped silently, with no log entry.
                        if (artist != null && videoId != null && album != null) {
                            // The title is the text of the first run. A missing title column or
                            // empty runs list throws, and the catch below skips the item.
                            val titleStr = title!!.first().jsonObject["text"]!!.jsonPrimitive.content
                            val thumbnail = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"
                            val artistStr = artist[0].jsonObject["text"]!!.jsonPrimitive.content
                            // The duration is the text of the fifth run of the second column.
                            // Fewer than five runs throws and skips the item, while a run without
                            // "text" leaves the duration null.
                            val durationStr = album[4].jsonObject["text"]?.jsonPrimitive?.content
                            // Search items carry no view count or artist id, so they are set to 0
                            // and "".
                            listOfResult.add(
                                Music(
                                    musicId = videoId,
                                    title = titleStr,
                                    numOfViews = 0L,
                                    thumbnailLink = thumbnail,
                                    artist = MusicArtist(
                                        id = "",
                                        channelName = artistStr,
                                        numOfSubscribers = 0,
                                        thumbnailLink = ""
                                    ),
                                    musicDuration = durationStr
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        Log.e(tag, "searchMusic() ${e.message}", e)
                    }
                }

                // The token is the first "continuation" string anywhere in the raw body.
                val contReg = Regex("\"continuation\":\"(.*?)\"").find(responseBody)
                // A match always has two group values, so the token is null exactly when the body
                // has no continuation field.
                val continuation =
                    if ((contReg?.groupValues?.size ?: 0) > 1)
                        contReg!!.groupValues[1]
                    else null
                return SearchResult(
                    listOfResult,
                    continuation
                )
            } else {
                Log.e(tag, "searchMusic() ${response.message}")
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusic() ${e.message}", e)
        }
        // Reached after a non-success status or any exception; the one-argument SearchResult
        // constructor is used, so the token takes that class's default.
        return SearchResult(
            emptyList()
        )
    }

    /**
     * Fetches the next page of a search from a token returned by an earlier SearchResult, and
     * returns its items and the next token. Repeated calls page through the results until the
     * token comes back null.
     */
    fun searchMusicWithContinuation(continuation: String, authInfo: AuthInfo): SearchResult {
        try {
            val context = JsonObject(
                mapOf(
                    "client" to JsonObject(
                        mapOf(
                            "clientName" to JsonPrimitive(authInfo.clientName),
                            "clientVersion" to JsonPrimitive(authInfo.clientVersion)
                        )
                    )
                )
            )
            // The body holds only the client context; the page to fetch is chosen entirely by the
            // token in the URL.
            val req: Map<String, JsonObject> = mapOf(
                "context" to context
            )
            // The token is put unescaped into both ctoken and continuation, with type=next.
            val url =
                "$musicUrl/youtubei/v1/search?ctoken=$continuation&continuation=$continuation&type=next&key=${authInfo.key}&prettyPrint=false"
            val response = client.newCall(
                Request.Builder().url(url).post(
                    Json.encodeToString(
                        MapSerializer(String.serializer(), JsonObject.serializer()),
                        req
                    ).toRequestBody()
                ).build()
            ).execute()
            if (response.isSuccessful) {
                val responseBody = response.body!!.string()
                // The next token is matched on the raw text before parsing, from the first
                // "continuation" field in the body.
                val contReg = Regex("\"continuation\":\"(.*?)\"").find(responseBody)
                val jsonObject = Json.decodeFromString(JsonElement.serializer(), responseBody)
                // Continuation replies put their items under continuationContents instead of the
                // tabbed layout read on the first page.
                val tabs = jsonObject.getSpecificJsonByPath(
                    listOf(
                        "continuationContents",
                        "musicShelfContinuation",
                        "contents"
                    )
                )
                val listOfResult = mutableListOf<Music>()
                tabs?.jsonArray?.forEach { content ->

                    try {
                        val contentJson =
                            Json.encodeToString(JsonElement.serializer(), content)
                        val videoId: String? =
                            Regex("\"videoId\":\"(.*?)\"").find(contentJson)?.groupValues?.get(1)

                        val flexColumns = content.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemRenderer",
                                "flexColumns"
                            )
                        )?.jsonArray
                        // Only the last flex column is read for the artist and the duration; the
                        // second column is not required, so items pass the check with one column.
                        val artistCoAlbum =
                            flexColumns?.last()?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        // Runs 0 and 4 of the last flex column are read as artist and length, and
                        // the title comes from the first flex column, as on the first page.
                        // A column with fewer than five runs throws, and the item is skipped by
                        // the catch below.
                        if (artistCoAlbum != null && videoId != null) {
                            val title = flexColumns!!.first().getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )!!.jsonArray.first().jsonObject["text"]!!.jsonPrimitive.content
                            val thumbnail = "https://i.ytimg.com/vi/${videoId}/hqdefault.jpg"
                            val artistStr = artistCoAlbum[0].jsonObject["text"]!!.jsonPrimitive.content
                            val durationStr = artistCoAlbum[4].jsonObject["text"]?.jsonPrimitive?.content
                            listOfResult.add(
                                Music(
                                    musicId = videoId,
                                    title = title,
                                    numOfViews = 0L,
                                    thumbnailLink = thumbnail,
                                    artist = MusicArtist(
                                        id = "",
                                        channelName = artistStr,
                                        numOfSubscribers = 0,
                                        thumbnailLink = ""
                                    ),
                                    musicDuration = durationStr
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        Log.e(tag, "searchMusic() ${e.message}", e)
                    }
                }

                // A null token tells the caller there are no more pages.
                val continuation =
                    if ((contReg?.groupValues?.size ?: 0) > 1)
                        contReg!!.groupValues[1]
                    else null
                return SearchResult(
                    listOfResult,
                    continuation
                )
            } else {
                Log.e(tag, "searchMusicWithContinuation() ${response.message}")
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusicWithContinuation() ${e.message}", e)
        }

        return SearchResult(
            emptyList()
        )
    }

    /**
     * Searches with the PLAYLIST_MUSIC_SONGS params and returns one Music per result. In each
     * result, musicId holds a playlist id instead of a video id, and musicDuration is null.
     */
    fun searchPlayListMusic(query: String, authInfo: AuthInfo): SearchResult {
        try {
            val context = JsonObject(
                mapOf(
                    "client" to JsonObject(
                        mapOf(
                            "clientName" to JsonPrimitive(authInfo.clientName),
                            "clientVersion" to JsonPrimitive(authInfo.clientVersion)
                        )
                    )
                )
            )
            val req = JsonObject(
                mapOf(
                    "context" to context,
                    "query" to JsonPrimitive(query),
                    "params" to JsonPrimitive(PLAYLIST_MUSIC_SONGS)
                )
            )
            val url =
                "$musicUrl/youtubei/v1/search?key=${authInfo.key}&prettyPrint=false"
            val response = client.newCall(
                Request.Builder().url(url).post(
                    Json.encodeToString(JsonObject.serializer(), req)
                        .toRequestBody()
                ).build()
            ).execute()

            if (response.isSuccessful) {
                val responseBody = response.body!!.string()
                val jsonObject = Json.decodeFromString(JsonElement.serializer(), responseBody)
                val tabs = jsonObject.getSpecificJsonByPath(
                    listOf(
                        "contents",
                        "tabbedSearchResultsRenderer",
                        "tabs",
                        "tabRenderer",
                        "content",
                        "sectionListRenderer",
                        "contents",
                        "musicShelfRenderer",
                        "contents"
                    )
                )

                val listOfResult = mutableListOf<Music>()

                tabs?.jsonArray?.forEach { content ->

                    try {
                        val contentJson =
                            Json.encodeToString(JsonElement.serializer(), content)
                        // The first "playlistId" anywhere in the re-serialized item is taken;
                        // items without one are dropped.
                        val playlistId: String? =
                            Regex("\"playlistId\":\"(.*?)\"").find(contentJson)?.groupValues?.get(1)

                        val flexColumns = content.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemRenderer",
                                "flexColumns"
                            )
                        )?.jsonArray
                        val title =
                            flexColumns?.first()?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        val artist =
                            flexColumns?.last()?.getSpecificJsonByPath(
                                listOf(
                                    "musicResponsiveListItemFlexColumnRenderer",
                                    "text",
                                    "runs"
                                )
                            )?.jsonArray
                        // The last entry of the thumbnails array is taken as the image; a missing
                        // path gives null, which becomes "" below. An empty thumbnails array
                        // throws on last() and skips the item.
                        val thumbnail = content.getSpecificJsonByPath(
                            listOf(
                                "musicResponsiveListItemRenderer",
                                "thumbnail",
                                "musicThumbnailRenderer",
                                "thumbnail",
                                "thumbnails"
                            )
                        )?.jsonArray?.last()?.jsonObject?.get("url")?.jsonPrimitive?.content
                        // Only the artist column and the playlist id are required here; a missing
                        // title column throws at title!! and the item is skipped.
                        if (artist != null && playlistId != null) {
                            listOfResult.add(
                                Music(
                                    musicId = playlistId,
                                    title = title!!.first().jsonObject["text"]!!.jsonPrimitive.content,
                                    numOfViews = 0L,
                                    thumbnailLink = thumbnail ?: "",
                                    artist = MusicArtist(
                                        id = "",
                                        channelName = artist[0].jsonObject["text"]!!.jsonPrimitive.content,
                                        numOfSubscribers = 0,
                                        thumbnailLink = thumbnail ?: ""
                                    ),
                                    musicDuration = null
                                )
                            )
                        }
                    } catch (e: Throwable) {
                        Log.e(tag, "searchMusic() ${e.message}", e)
                    }
                }

                // The token is taken the same way as in searchMusic, from the first "continuation"
                // field in the raw body.
                val contReg = Regex("\"continuation\":\"(.*?)\"").find(responseBody)
                val continuation =
                    if ((contReg?.groupValues?.size ?: 0) > 1)
                        contReg!!.groupValues[1]
                    else null
                return SearchResult(
                    listOfResult,
                    continuation
                )
            } else {
                Log.e(tag, "searchMusic() ${response.message}")
            }
        } catch (e: Throwable) {
            Log.e(tag, "searchMusic() ${e.message}", e)
        }
        // On failure, this returns an empty list without a token, as searchMusic does.
        return SearchResult(
            emptyList()
        )
    }
}
