/*
 * Stand-in web server (not the real sites): answers, on 127.0.0.1, the calls the search kits and the
 * InnerTube client make, in the shapes the real services reply with, and serves the media those
 * replies point at. Each service sits under its own path prefix; properties() gives the system
 * properties that point the app's settings here. Records every request for tests.
 *   /google      image search page           /youtube   InnerTube player call
 *   /music       YouTube Music page and API  /charts    YouTube Music charts (browse)
 *   /itunes      podcast top list, lookup, search; /feeds/<id>.xml podcast RSS feeds
 *   /soundcloud  page + script with client_id; /scapi SoundCloud API v2
 *   /iptv/<name>.m3u  IPTV playlist          /media/... bytes for every URL above
 */
package standin.web

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class WebStandIn(port: Int = 0) : AutoCloseable {
    data class Request(val method: String, val path: String, val query: String, val headers: Map<String, String>, val body: String)

    val requests = CopyOnWriteArrayList<Request>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val base: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    /** The settings that point the app's web calls at this server. */
    fun properties(): Map<String, String> = mapOf(
        "mlsearchkit.google.url" to "$base/google",
        "mlsearchkit.youtube.url" to "$base/youtube",
        "innertube.url" to "$base/youtube",
        "mlsearchkit.ytmusic.url" to "$base/music",
        "mlsearchkit.ytcharts.url" to "$base/charts",
        "mlsearchkit.itunes.url" to "$base/itunes",
        "mlsearchkit.soundcloud.url" to "$base/soundcloud",
        "mlsearchkit.soundcloud.api" to "$base/scapi",
        "iptv.url" to "$base/iptv",
    )

    fun iptvPlaylistUrl(name: String = "standin") = "$base/iptv/$name.m3u"

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val rawQuery = ex.requestURI.rawQuery ?: ""
        val body = ex.requestBody.readBytes().decodeToString()
        requests += Request(ex.requestMethod, path, rawQuery, ex.requestHeaders.mapValues { it.value.joinToString() }, body)
        val q = rawQuery.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            // Only the q parameter is read, so other query parameters such as a page offset change
            // nothing, and the three hits are the same for every query apart from their titles.
            path == "/google/search" -> send(ex, "text/html", imagePage(q["q"] ?: ""))
            // Any videoId gets status OK and the same four formats, while the real player call
            // reports a non-OK playability status for an id that names no video.
            path == "/youtube/youtubei/v1/player" || path == "/music/youtubei/v1/player" ->
                send(ex, JSON, player(json(body)["videoId"]!!.jsonPrimitive.content))
            path == "/music" -> send(ex, "text/html", MUSIC_PAGE)
            // Search filters in the body are ignored, and any continuation value, not just
            // MUSIC_TOKEN, gets the last page.
            path == "/music/youtubei/v1/search" -> send(ex, JSON, if ("continuation" in q) musicNextPage() else musicSearch(json(body)))
            // The request body is ignored, so every chart or country asked for gets the same three
            // videos.
            path == "/charts/youtubei/v1/browse" -> send(ex, JSON, charts())
            path.startsWith("/itunes/") && path.endsWith("/json") -> send(ex, JSON, topPodcasts(path))
            // Any id, including one that names no podcast, gets a result, while the iTunes lookup
            // answers resultCount 0 for an unknown id.
            path == "/itunes/lookup" -> send(ex, JSON, podcastResults(listOf(q["id"] ?: "0"), "Stand-in podcast"))
            // The term only goes into the names: the same two ids come back for every search.
            path == "/itunes/search" -> send(ex, JSON, podcastResults(listOf("2001", "2002"), q["term"] ?: ""))
            path.startsWith("/feeds/") -> send(ex, "application/rss+xml", feed(path.removePrefix("/feeds/").removeSuffix(".xml")))
            path == "/soundcloud" -> send(ex, "text/html", soundCloudPage())
            path == "/soundcloud/assets/app.js" -> send(ex, "application/javascript", "(function(){var a={env:\"prod\",client_id:\"$SC_CLIENT_ID\",v:1}})();")
            path.startsWith("/soundcloud/assets/") -> send(ex, "application/javascript", "(function(){})();")
            // Only client_id is checked, and paging parameters such as limit and offset are
            // ignored.
            path.startsWith("/scapi/") -> if (q["client_id"] == SC_CLIENT_ID) send(ex, JSON, tracks(q["q"] ?: "Top"))
                else send(ex, JSON, "{}", 401)
            path.startsWith("/iptv/") && path.endsWith(".m3u") -> send(ex, "audio/x-mpegurl", playlist())
            // The Range header is ignored: every media request gets 200 and the whole body, never
            // the 206 with only the asked-for part that a range-honouring media server gives.
            path.startsWith("/media/") -> send(ex, mediaType(path), if (path.endsWith(".png")) PNG else ByteArray(4096))
            else -> send(ex, "text/plain", "Not Found", 404)
        }
    }

    private fun send(ex: HttpExchange, type: String, text: String, code: Int = 200) = send(ex, type, text.toByteArray(), code)

    private fun send(ex: HttpExchange, type: String, bytes: ByteArray, code: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.add("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
    }

    private fun json(body: String) = Json.parseToJsonElement(body).jsonObject

    private fun s(v: String) = JsonPrimitive(v).toString()

    /** Image results as the real page embeds them: thumbnail and image arrays, then the "2003" record. */
    private fun imagePage(query: String): String {
        val hits = (1..3).joinToString(",") { n ->
            val id = "img$n"
            "[1,[0,\"$id\",[\"$base/media/img/t$n.png?q\\u003dtbn:$id\",150,200],[\"$base/media/img/$n.png\",600,800]," +
                "null,0,\"rgb(10,20,30)\",null,0,{\"2003\":[null,\"$id\",\"$base/site/$n\",${s("$query $n")},null,null,\"stand-in\"]}]]"
        }
        return "<!doctype html><html><head><title>${query.escapeHtml()} - Images</title></head><body><div id=\"islrg\"></div>" +
            "<script nonce=\"n\">AF_initDataCallback({key: 'ds:1', hash: '2', data:[null,[$hits]], sideChannel: {}});</script></body></html>"
    }

    /** InnerTube player reply: two video and two audio formats, each URL served under /media. */
    private fun player(id: String): String {
        val m = "$base/media/yt/$id"
        fun format(itag: Int, mime: String, bitrate: Int, quality: String, size: String) =
            "{\"itag\":$itag,\"url\":\"$m/$itag.${mime.substringAfter('/').substringBefore(';')}\",\"mimeType\":${s(mime)}," +
                "\"bitrate\":$bitrate,$size\"quality\":\"$quality\",\"approxDurationMs\":\"212000\"}"
        return "{\"responseContext\":{\"visitorData\":\"standin-visitor\"},\"playabilityStatus\":{\"status\":\"OK\"}," +
            "\"streamingData\":{\"adaptiveFormats\":[" +
            format(136, "video/mp4; codecs=\"avc1.4d401f\"", 1500000, "hd720", "\"width\":1280,\"height\":720,") + "," +
            format(134, "video/mp4; codecs=\"avc1.4d401e\"", 600000, "medium", "\"width\":640,\"height\":360,") + "," +
            format(140, "audio/mp4; codecs=\"mp4a.40.2\"", 130000, "tiny", "") + "," +
            format(251, "audio/webm; codecs=\"opus\"", 125000, "tiny", "") + "]}," +
            "\"videoDetails\":{\"videoId\":${s(id)},\"title\":\"Stand-in video $id\",\"lengthSeconds\":\"212\"," +
            "\"channelId\":\"UCstandin\",\"author\":\"Stand-in Channel\",\"viewCount\":\"12345\"," +
            "\"thumbnail\":{\"thumbnails\":[{\"url\":\"$m/thumb.png\",\"width\":480,\"height\":360}]}}}"
    }

    private fun runs(vararg texts: String) = texts.joinToString(",", "[", "]") { "{\"text\":${s(it)}}" }

    private fun column(runs: String) = "{\"musicResponsiveListItemFlexColumnRenderer\":{\"text\":{\"runs\":$runs}}}"

    private fun musicItem(videoId: String, vararg columns: String) =
        "{\"musicResponsiveListItemRenderer\":{\"thumbnail\":{\"musicThumbnailRenderer\":{\"thumbnail\":{\"thumbnails\":" +
            "[{\"url\":\"$base/media/music/$videoId.png\"}]}}},\"flexColumns\":[${columns.joinToString(",")}]," +
            "\"playlistItemData\":{\"videoId\":\"$videoId\"}}}"

    /** Search page 1: title column, then "artist • album • length", and the next page's token. */
    private fun musicSearch(body: JsonObject): String {
        val query = body["query"]?.jsonPrimitive?.content ?: ""
        val items = (1..2).joinToString(",") { n ->
            musicItem("mus$n", column(runs("$query song $n")), column(runs("Artist $n", " • ", "Album $n", " • ", "3:0$n")))
        }
        return "{\"contents\":{\"tabbedSearchResultsRenderer\":{\"tabs\":[{\"tabRenderer\":{\"content\":{\"sectionListRenderer\":" +
            "{\"contents\":[{\"musicShelfRenderer\":{\"contents\":[$items],\"continuations\":[{\"nextContinuationData\":" +
            "{\"continuation\":\"$MUSIC_TOKEN\"}}]}}]}}}}]}}}"
    }

    /** The last search page: items shaped as on page 1, no further token. */
    private fun musicNextPage(): String {
        val item = musicItem("mus3", column(runs("Song 3")), column(runs("Artist 3", " • ", "Album 3", " • ", "3:03")))
        return "{\"continuationContents\":{\"musicShelfContinuation\":{\"contents\":[$item]}}}"
    }

    private fun charts(): String {
        val videos = (1..3).joinToString(",") { n ->
            "{\"id\":\"chart$n\",\"title\":\"Chart song $n\",\"viewCount\":\"${1000 * (4 - n)}\",\"videoDuration\":\"${180 + n}\"," +
                "\"artists\":[{\"kgMid\":\"/m/artist$n\",\"name\":\"Chart artist $n\"}]}"
        }
        val artists = "{\"id\":\"/m/artist1\",\"name\":\"Chart artist 1\",\"viewCount\":\"5000\"," +
            "\"thumbnail\":{\"thumbnails\":[{\"url\":\"$base/media/music/artist1.png\"}]}}"
        val tracks = "{\"encryptedVideoId\":\"chart1\",\"name\":\"Chart song 1\",\"viewCount\":\"3000\",\"artists\":[{\"kgMid\":\"/m/artist1\",\"name\":\"Chart artist 1\"}]}"
        return "{\"contents\":{\"sectionListRenderer\":{\"contents\":[{\"musicAnalyticsSectionRenderer\":{\"content\":{" +
            "\"videos\":[{\"videoViews\":[$videos]}],\"artists\":[{\"artistViews\":[$artists]}]," +
            "\"trackTypes\":[{\"trackViews\":[$tracks]}]}}}]}}}"
    }

    /** Top list: "/itunes/<cc>/rss/toppodcasts/limit=<n>/.../json", one id a place. */
    private fun topPodcasts(path: String): String {
        // The country code in the path is ignored, and at most two entries come back however high
        // limit is.
        val limit = Regex("limit=(\\d+)").find(path)?.groupValues?.get(1)?.toInt() ?: 2
        val entries = (1..minOf(limit, 2)).joinToString(",") { "{\"id\":{\"attributes\":{\"im:id\":\"100$it\"}}}" }
        return "{\"feed\":{\"entry\":[$entries]}}"
    }

    private fun podcastResults(ids: List<String>, name: String) = ids.joinToString(",", "{\"resultCount\":${ids.size},\"results\":[", "]}") {
        "{\"collectionId\":$it,\"artistName\":\"Host $it\",\"collectionName\":${s("$name $it")},\"trackViewUrl\":\"$base/site/podcast/$it\"," +
            "\"feedUrl\":\"$base/feeds/$it.xml\",\"artworkUrl100\":\"$base/media/podcast/$it.png\"}"
    }

    private fun feed(id: String): String {
        val items = (1..2).joinToString("") { n ->
            "<item><title>Episode $n</title><description><![CDATA[<p>Notes $n</p>]]></description><link>$base/site/podcast/$id/$n</link>" +
                "<guid isPermaLink=\"false\">$id-$n</guid><pubDate>Mon, 0$n Jan 2024 10:00:00 GMT</pubDate>" +
                "<enclosure url=\"$base/media/podcast/$id-$n.mp3\" length=\"4096\" type=\"audio/mpeg\"/></item>"
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\">" +
            "<channel><title>Stand-in podcast $id</title><link>$base/site/podcast/$id</link><copyright>Stand-in</copyright>" +
            "<itunes:owner><itunes:name>Host $id</itunes:name><itunes:email>host@example.invalid</itunes:email></itunes:owner>" +
            "<itunes:image href=\"$base/media/podcast/$id.png\"/>$items</channel></rss>"
    }

    private fun soundCloudPage() = "<!DOCTYPE html><html><head><title>SoundCloud</title></head><body>" +
        "<script crossorigin src=\"$base/soundcloud/assets/vendor.js\"></script>" +
        "<script crossorigin src=\"$base/soundcloud/assets/app.js\"></script></body></html>"

    /** API v2 collection: a track with artwork, one without (avatar stands in), and a user (not a track). */
    private fun tracks(query: String): String {
        fun track(n: Int, artwork: String) = "{\"kind\":\"track\",\"title\":${s("$query track $n")},\"duration\":${200000 + n}," +
            "\"permalink_url\":\"$base/site/sc/track$n\",\"artwork_url\":$artwork,\"user\":{\"username\":\"user$n\"," +
            "\"avatar_url\":\"$base/media/sc/avatar$n.png\"}}"
        return "{\"collection\":[${track(1, "\"$base/media/sc/art1.png\"")},${track(2, "null")}," +
            "{\"kind\":\"user\",\"username\":\"user3\"}],\"total_results\":3}"
    }

    private fun playlist() = "#EXTM3U x-tvg-url=\"$base/media/iptv/guide.xml\"\n" +
        listOf("News" to "News", "Sports" to "Sports", "Movies" to "Movies").joinToString("") { (name, group) ->
            val id = name.lowercase()
            "# $name channel\n#EXTINF:-1 tvg-id=\"$id.standin\" tvg-logo=\"$base/media/iptv/$id.png\" group-title=\"$group\"," +
                "Stand-in $name\n$base/media/iptv/$id.mp4\n"
        }

    private fun mediaType(path: String) = when (path.substringAfterLast('.')) {
        "png" -> "image/png"
        "mp4" -> "video/mp4"
        "m4a" -> "audio/mp4"
        "webm" -> "audio/webm"
        "mp3" -> "audio/mpeg"
        else -> "application/octet-stream"
    }

    private fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;")

    companion object {
        const val SC_CLIENT_ID = "standinClientId"
        const val MUSIC_TOKEN = "standinMusicPage2"
        private const val JSON = "application/json"
        private const val MUSIC_PAGE = "<!DOCTYPE html><html><head><script>ytcfg.set({\"INNERTUBE_API_KEY\":\"standinKey\"," +
            "\"innertubeApiKey\":\"standinKey\",\"interfaceVersion\":\"1.20240101.01.00\",\"interfaceName\":\"WEB_REMIX\"," +
            "\"hl\":\"en\"});</script></head><body></body></html>"
        private val PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        )

        /** Starts the server (port = first argument, default 8790) and prints the settings to pass as -D. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = WebStandIn(args.firstOrNull()?.toInt() ?: 8790)
            server.properties().forEach { (k, v) -> println("-D$k=$v") }
            println("IPTV playlist: ${server.iptvPlaylistUrl()}")
        }
    }
}
