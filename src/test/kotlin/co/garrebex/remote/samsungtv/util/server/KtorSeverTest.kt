/*
 * Checks that the local file server returns a file's bytes through the image and video URLs it
 * builds for that file, and answers 404 for a file it built no URL for. Setup starts the server
 * only while its port is 0, so later tests reuse the same running server.
 */
package co.garrebex.remote.samsungtv.util.server

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The local file server the TV fetches cast media from. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KtorSeverTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val client = OkHttpClient()

    @Before
    fun start() {
        System.setProperty("app.host.address", "127.0.0.1")
        if (KtorSever.port == 0) KtorSever.createService()
    }

    private fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.bytes() }

    @Test
    fun servesAFileWhoseNameHasPlusAndPercent() {
        // Plus, space and percent have special meanings in URL decoding, so this name shows
        // whether the built URL survives the server's decoding intact.
        val file = File(context.filesDir, "a+b 100%.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val url = KtorSever.getUrlImageFromUri(context, Uri.fromFile(file))
        val (code, body) = get(url)
        assertEquals(200, code)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), body)
        assertEquals(200, get(KtorSever.getUrlVideoFromUri(context, Uri.fromFile(file))).first)
    }

    @Test
    fun answersNotFoundForAFileNoUrlWasMadeFor() {
        val file = File(context.filesDir, "private.txt").apply { writeText("secret") }
        // This URL is built by hand rather than through getUrlImageFromUri, so the server never
        // issued a URL for this file.
        val url = "http://127.0.0.1:${KtorSever.port}/image?file=" + java.net.URLEncoder.encode("/" + file.path, "UTF-8")
        assertEquals(404, get(url).first)
    }
}
