/*
 * Tests MLGoogleSearch, MLYoutubeMusic, MLPodcast and MLSoundCloud against one WebStandIn server
 * shared by the whole class. The server's properties are copied into system properties before the
 * first test and cleared after the last. Assertions check both the parsed results and the requests
 * the server recorded in web.requests.
 */
package co.garrebex.mlsearchkit

import co.garrebex.mlsearchkit.mlsearch.MLGoogleSearch
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchResult
import co.garrebex.mlsearchkit.mlsearch.models.MLGoogleSearchType
import co.garrebex.mlsearchkit.mlyoutubemusic.MLYoutubeMusic
import co.garrebex.mlsearchkit.podcast.MLPodcast
import co.garrebex.mlsearchkit.soundcloud.MLSoundCloud
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.web.WebStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchKitsTest {
    companion object {
        private lateinit var web: WebStandIn

        @BeforeClass @JvmStatic
        fun start() {
            web = WebStandIn()
            // Every key from properties() becomes a system property, and stop() clears the same
            // keys.
            web.properties().forEach { (k, v) -> System.setProperty(k, v) }
        }

        @AfterClass @JvmStatic
        fun stop() {
            web.properties().keys.forEach { System.clearProperty(it) }
            web.close()
        }
    }

    @Test
    fun imageSearchParsesThePageWithTheKitsScript() = runBlocking {
        var results: List<MLGoogleSearchResult>? = null
        // The callback gets the results, two unused values and the success flag. results is read
        // right after search returns, so the callback must have run by then.
        MLGoogleSearch.search(key = " red cars ", type = MLGoogleSearchType.IMAGE) { r, _, _, success ->
            assertTrue(success)
            results = r
        }
        val first = results!!.first()
        assertEquals(3, results!!.size)
        assertEquals("${web.base}/media/img/1.png", first.url)
        assertEquals("${web.base}/media/img/t1.png?q=tbn:img1", first.thumbnail)
        assertEquals("800x600" to "200x150", first.resolution to first.resolutionThumb)
        assertEquals("red cars 1" to "${web.base}/site/1", first.title to first.site)
        val request = web.requests.single { it.path == "/google/search" }
        // The key is trimmed, its space is sent as a plus sign, and tbm=isch is added for the
        // IMAGE type.
        assertEquals("q=red+cars&tbm=isch", request.query)
        assertTrue(request.headers["User-agent"]!!.startsWith("Mozilla/5.0"))
    }

    @Test
    fun blankImageSearchReportsFailure() = runBlocking {
        var success: Boolean? = null
        // A key of only spaces must report false, and the callback must run before search returns
        // for success to be set.
        MLGoogleSearch.search(key = "  ", type = MLGoogleSearchType.IMAGE) { _, _, _, s -> success = s }
        assertEquals(false, success)
    }

    @Test
    fun youtubeMusicChartsAndSearchWithContinuation() {
        // Called without a key. Chart durations come back as 00:03:01, while search results below
        // give 3:01.
        val charts = MLYoutubeMusic.chartsMusic()
        assertEquals(listOf("chart1", "chart2", "chart3"), charts.map { it.musicId })
        assertEquals("00:03:01" to "Chart artist 1", charts[0].musicDuration to charts[0].artist.channelName)

        // getKey supplies the key and clientName that both search calls take as auth. A null would
        // fail the !!.
        val auth = MLYoutubeMusic.getKey()!!
        assertEquals("standinKey" to "WEB_REMIX", auth.key to auth.clientName)
        val page1 = MLYoutubeMusic.searchMusic("piano", auth)
        assertEquals(listOf("piano song 1", "piano song 2"), page1.list.map { it.title })
        assertEquals("3:01" to "Artist 1", page1.list[0].musicDuration to page1.list[0].artist.channelName)
        // The first page's continuation equals MUSIC_TOKEN. Passing it back returns the last page,
        // whose null continuation ends paging.
        assertEquals(WebStandIn.MUSIC_TOKEN, page1.continuation)
        val page2 = MLYoutubeMusic.searchMusicWithContinuation(page1.continuation!!, auth)
        assertEquals(listOf("mus3" to "Song 3"), page2.list.map { it.musicId to it.title })
        assertNull(page2.continuation)
        // The continuation request puts the token first in its query, as ctoken.
        assertTrue(web.requests.last().query.startsWith("ctoken=${WebStandIn.MUSIC_TOKEN}&"))
    }

    @Test
    fun podcastTopListSearchAndFeedEpisodes() = runBlocking {
        // limit = 2 must yield exactly two entries, in this order.
        val top = MLPodcast.charts(limit = 2)
        assertEquals(listOf("Stand-in podcast 1001", "Stand-in podcast 1002"), top.map { it.collectionName })
        assertEquals("${web.base}/media/podcast/1001.png", top[0].artworkUrl100)

        val found = MLPodcast.search("true crime", locale = "gb")
        assertEquals(listOf("true crime 2001", "true crime 2002"), found.map { it.collectionName })

        // The feedUrl of a search result is loaded. A null from loadFeed fails the test at the !!.
        val podcast = MLPodcast.loadFeed(found[0].feedUrl)!!
        assertEquals("Stand-in podcast 2001" to "${web.base}/media/podcast/2001.png", podcast.title to podcast.image)
        assertEquals(listOf("2001-1", "2001-2"), podcast.episodes.map { it.guid })
        assertEquals("${web.base}/media/podcast/2001-1.mp3", podcast.episodes[0].contentUrl)
    }

    @Test
    fun soundCloudSearchWithTheScrapedClientId() {
        val clientId = MLSoundCloud.clientId()
        assertEquals(WebStandIn.SC_CLIENT_ID, clientId)
        // Exactly one app.js request must have been made, with Range bytes=0-50000, which asks for
        // the first 50,001 bytes only.
        assertEquals("bytes=0-50000", web.requests.single { it.path.endsWith("/app.js") }.headers["Range"])

        // The client id read above is then used for the search.
        val tracks = MLSoundCloud.searchMusics("lofi beats", clientId!!)
        assertEquals(listOf("lofi beats track 1", "lofi beats track 2"), tracks.map { it.title })
        assertEquals("${web.base}/media/sc/avatar2.png", tracks[1].thumbnail)
        // duration compares as the Int 200001, and username as user1.
        assertEquals(200001 to "user1", tracks[0].duration to tracks[0].username)
    }
}
