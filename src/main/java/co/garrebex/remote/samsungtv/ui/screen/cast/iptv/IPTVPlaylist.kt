/*
 * fetch downloads a playlist with one shared OkHttpClient and passes its text to parse, which
 * walks the lines, remembers the last #EXTINF seen and pairs it with the next URL line.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import co.garrebex.remote.samsungtv.data.model.IPChannel
import co.garrebex.remote.samsungtv.data.model.IPTV
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The playlists the IPTV sheet lists, and the M3U fetch and parse. The playlists' base address is
 * the setting iptv.url (default the public iptv-org playlists).
 */
object IPTVPlaylist {
    /**
     * Read on every access, so a changed property applies to the next channels() call.
     */
    private val baseUrl get() = System.getProperty("iptv.url", "https://iptv-org.github.io/iptv")
    private val client by lazy { OkHttpClient() }
    /**
     * Matches key="value" pairs such as tvg-logo="a.png"; keys may hold letters, digits,
     * underscores and dashes.
     */
    private val attribute = Regex("([\\w-]+)=\"([^\"]*)\"")

    fun channels(): List<IPChannel> = listOf(
        IPChannel("All channels", "$baseUrl/index.m3u"),
        IPChannel("News", "$baseUrl/categories/news.m3u"),
        IPChannel("Sports", "$baseUrl/categories/sports.m3u"),
        IPChannel("Movies", "$baseUrl/categories/movies.m3u"),
        IPChannel("Music", "$baseUrl/categories/music.m3u"),
        IPChannel("Kids", "$baseUrl/categories/kids.m3u")
    )

    /**
     * execute runs the request synchronously on the calling thread; a non-2xx status throws
     * IllegalStateException carrying the code, and use closes the response either way.
     */
    fun fetch(url: String): List<IPTV> =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("IPTV playlist ${response.code}")
            parse(response.body!!.string())
        }

    /**
     * Each stream is an #EXTINF line (attributes, then the title after the comma) followed by its
     * URL; other lines starting with # are comments.
     */
    fun parse(text: String): List<IPTV> {
        val list = ArrayList<IPTV>()
        var info: String? = null
        text.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
            when {
                line.startsWith("#EXTINF", ignoreCase = true) -> info = line
                line.startsWith("#") -> Unit
                else -> {
                    val attributes = info?.let { attribute.findAll(it).associate { m -> m.groupValues[1] to m.groupValues[2] } }
                    val title = info?.let { attribute.replace(it, "").substringAfter(',', "").trim() }
                    list.add(IPTV(line, title?.ifEmpty { null }, attributes?.get("tvg-logo")))
                    // Cleared so one #EXTINF never labels two URLs.
                    info = null
                }
            }
        }
        return list
    }
}
