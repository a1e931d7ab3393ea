/*
 * Tests YouTube.player against a WebStandIn server whose address is passed through the
 * innertube.url system property. The first test checks the parsed reply, fetches one format's URL
 * to confirm it is served, then checks the request body and the visitor-id header on a second
 * call. The second test points the property at a missing path and expects a failed Result.
 */
package co.garrebex.innertube

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.web.WebStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class YouTubeTest {
    private val web = WebStandIn()

    @After
    fun stop() {
        // Cleared after each test so the next test sets its own URL.
        System.clearProperty("innertube.url")
        web.close()
    }

    @Test
    fun playerReturnsFormatsTheServerServes() = runBlocking {
        // Set before YouTube.init, so init already sees the server's address.
        System.setProperty("innertube.url", web.properties()["innertube.url"])
        val context = ApplicationProvider.getApplicationContext<Context>()
        YouTube.init(context, context.dataStore, false)

        val player = YouTube.player("abc123").getOrThrow()
        assertEquals("OK", player.playabilityStatus.status)
        assertEquals("Stand-in video abc123" to "212", player.videoDetails!!.title to player.videoDetails!!.lengthSeconds)
        val formats = player.streamingData!!.adaptiveFormats
        // Audio itags are compared in the order of adaptiveFormats.
        assertEquals(listOf(140, 251), formats.filter { it.isAudio }.map { it.itag })
        val video = formats.first { !it.isAudio && it.quality.contains("720") }
        // A real HTTP fetch of the 720 video URL must return 200 with Content-Type video/mp4.
        val media = OkHttpClient().newCall(Request.Builder().url(video.url!!).build()).execute()
        assertEquals(200 to "video/mp4", media.code to media.header("Content-Type"))
        // The first recorded request must carry the id in its JSON body.
        assertTrue(web.requests.first().body.contains("\"videoId\":\"abc123\""))

        // The visitor id of the first reply is kept and sent back.
        YouTube.player("abc123").getOrThrow()
        // Only /player requests are searched, and the last one is from the second call.
        assertEquals("standin-visitor", web.requests.last { it.path.endsWith("/player") }.headers["X-goog-visitor-id"])
    }

    @Test
    fun httpErrorFailsTheResult() = runBlocking {
        // No init is called here. The player call gets an HTTP error from this path, and the
        // Result must be a failure rather than a thrown exception.
        System.setProperty("innertube.url", "${web.base}/nowhere")
        assertTrue(YouTube.player("abc123").isFailure)
    }
}
