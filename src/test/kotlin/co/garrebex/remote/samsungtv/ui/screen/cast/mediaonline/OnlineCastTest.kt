/*
 * Exercises the online-cast view models with no UI. Each test gets its own WebStandIn, its own
 * StandInTv and a ConnectSDKService already connected to that TV, plus a ConnectSDKUseCase shared
 * by whichever view model the test builds. Actions are posted to a view model, and await polls for
 * results while it runs Robolectric's main looper, so work queued on the main thread runs between
 * checks. A cast counts as done only when the TV's media list has reached the expected size, ends
 * with the expected URL, and that URL was fetched with status 200. The last test feeds a fixed
 * text to the M3U parser and needs no network.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService
import co.garrebex.remote.samsungtv.data.model.IPTV
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVAction
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVPlaylist
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoAction
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.tv.Brand
import standin.tv.StandInTv
import standin.web.WebStandIn

/** Online images, videos and IPTV streams found on the stand-in web server, cast to a stand-in TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineCastTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var web: WebStandIn
    private lateinit var tv: StandInTv
    /**
     * Set anew by setUp before every test, so no session or TV carries over from one test to the
     * next.
     */
    private lateinit var service: ConnectSDKService
    private lateinit var useCase: ConnectSDKUseCase

    @Before
    fun setUp() {
        web = WebStandIn()
        web.properties().forEach { (k, v) -> System.setProperty(k, v) }
        tv = StandInTv(Brand.SAMSUNG, "127.0.0.63", allowAfterMillis = 0).start()
        service = ConnectSDKService(ConnectSdkImp(context, null))
        useCase = ConnectSDKUseCase(ConnectSDKRepositoryImp(service))
        service.connectDevice(Device(tv.id, tv.name, DeviceType.SAMSUNG, tv.host, ""))
        // setUp returns only once the service reports a connected device, so every test starts
        // inside a session; a refused or slow allow fails here after 15 seconds.
        await("the TV's allow") { (service.deviceConnected() as StateFlow<Device?>).value != null }
    }

    @After
    fun tearDown() {
        // The session closes before the TV stops; then the properties from setUp are cleared, so
        // the next test's WebStandIn sets its own.
        useCase.disconnectDevice()
        tv.stop()
        web.properties().keys.forEach { System.clearProperty(it) }
        web.close()
    }

    /**
     * Polls every 20 ms for up to 15 seconds and fails with the named thing on timeout. Each round
     * first runs the tasks queued on the main looper, since under Robolectric those run only when
     * the looper is idled, and a plain sleep would leave them waiting.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * n is the total number of media the TV has received in this test, not a count for one step;
     * in the image test the third cast waits for size 3 and 3.png.
     */
    private fun awaitCast(n: Int, url: String) = await("the TV's fetch of $url") {
        tv.media.size == n && tv.media.last() == url && tv.fetched[url] == 200
    }

    @Test
    fun searchedImageIsCastAndNextStopsAtTheLast() {
        val vm = CastImageOnlineViewModel(useCase, SharePreferenceService(context))
        vm.postAction(CastImageOnlineAction.SearchImage("red cars"))
        // WebStandIn answers the search with three images titled from the query, and the first of
        // them is checked below.
        await("the results") { vm.viewState.value.imagesResult.size == 3 }
        val images = vm.viewState.value.imagesResult
        assertEquals("red cars 1", images[0].title)

        // The cast starts at index 0, and each NextMedia moves one step on and casts again, so
        // casts 1, 2 and 3 map to 1.png, 2.png and 3.png.
        vm.postAction(CastImageOnlineAction.ShowCastMedia(true, images[0], 0))
        awaitCast(1, "${web.base}/media/img/1.png")
        for (n in 2..3) {
            vm.postAction(CastImageOnlineAction.NextMedia)
            awaitCast(n, "${web.base}/media/img/$n.png")
        }
        // At index 2, the last of three, next is disabled.
        assertFalse(vm.viewState.value.enableNext)
        vm.postAction(CastImageOnlineAction.NextMedia)
        // There is nothing to poll for when no cast should happen, so a fixed pause is used; the
        // index must stay at 2 and the TV must still hold three media.
        Thread.sleep(300)
        assertEquals(2 to 3, vm.viewState.value.indexImage to tv.media.size)
    }

    @Test
    fun aFailedVideoLookupAddsNothingAndThrowsNothing() {
        // The lookup is pointed at a loopback port with nothing listening, so it fails without
        // reaching WebStandIn.
        System.setProperty("innertube.url", "http://127.0.0.1:1")
        // Uncaught coroutine exceptions reach the thread's handler here, not kotlinx-coroutines-test's collector.
        val collector = Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector")
            .getDeclaredField("enabled").apply { isAccessible = true }
        // The collector's state and the default handler are both saved, so the finally block can
        // restore them exactly as they were.
        val collecting = collector.getBoolean(null)
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // A thread-safe list, since the handler may be called from any thread.
        val thrown = CopyOnWriteArrayList<Throwable>()
        collector.setBoolean(null, false)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val vm = CastVideoViewModel(useCase, SharePreferenceService(context))
            vm.postAction(CastVideoAction.GetUrlVideo("https://m.youtube.com/watch?v=Xyz789_abc0"))
            // One second lets a failure surface; after it, nothing may have been thrown and no
            // video may have been added.
            Thread.sleep(1_000)
            // Comparing a pair reports both values at once when either of them is wrong.
            assertEquals(emptyList<Throwable>() to 0, thrown.toList() to vm.viewState.value.listVideo.size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            collector.setBoolean(null, collecting)
        }
    }

    @Test
    fun iptvPlaylistLoadsAndItsStreamsAreCastInTurn() {
        val vm = IPTVViewModel(useCase)
        // The channel list exists from construction; first throws if no entry is named News.
        val news = vm.viewState.value.listIPChannel.first { it.name == "News" }
        vm.postAction(IPTVAction.ChannelIPTVChannel(news))
        // isIPTV turns true once the chosen playlist has loaded into listIPTV.
        await("the playlist") { vm.viewState.value.isIPTV }
        val streams = vm.viewState.value.listIPTV
        assertEquals(listOf("Stand-in News", "Stand-in Sports", "Stand-in Movies"), streams.map { it.ipTV?.title })

        // Index 1 casts the second stream, and NextMedia moves on to index 2, the last one.
        vm.postAction(IPTVAction.ShowCastIPTV(true, streams[1], 1))
        awaitCast(1, "${web.base}/media/iptv/sports.mp4")
        vm.postAction(IPTVAction.NextMedia)
        awaitCast(2, "${web.base}/media/iptv/movies.mp4")
        vm.postAction(IPTVAction.NextMedia)
        // A NextMedia at the last index leaves the index at 2 and next disabled; no cast is
        // awaited for it.
        assertEquals(2 to false, vm.viewState.value.indexIPTV to vm.viewState.value.enableNext)
        vm.postAction(IPTVAction.PreviousMedia)
        // PreviousMedia goes back to index 1 and casts sports again, so it is the third media the
        // TV has received.
        awaitCast(3, "${web.base}/media/iptv/sports.mp4")
    }

    @Test
    fun m3uCommentsAndAttributesParseIntoChannels() {
        // The text has header attributes, a plain comment, an EXTINF whose quoted value contains a
        // comma, a player option line, a blank line, and a URL with no EXTINF before it.
        val text = """
            #EXTM3U x-tvg-url="http://127.0.0.1/guide.xml"
            # a comment line
            #EXTINF:-1 tvg-id="one" tvg-logo="http://127.0.0.1/1.png" group-title="News,Local",One TV
            #EXTVLCOPT:http-user-agent=Stand-in
            http://127.0.0.1/one.m3u8

            #EXTINF:-1,Two
            http://127.0.0.1/two.m3u8
            http://127.0.0.1/bare.m3u8
        """.trimIndent()
        // The title is the text after the comma that ends the attributes, not the one inside
        // quotes, and the logo comes from tvg-logo. Comment and option lines give no entry, and an
        // EXTINF's data applies only to the URL after it, so the bare URL gets null title and
        // logo.
        assertEquals(
            listOf(
                IPTV("http://127.0.0.1/one.m3u8", "One TV", "http://127.0.0.1/1.png"),
                IPTV("http://127.0.0.1/two.m3u8", "Two", null),
                IPTV("http://127.0.0.1/bare.m3u8", null, null)
            ),
            IPTVPlaylist.parse(text)
        )
    }
}
