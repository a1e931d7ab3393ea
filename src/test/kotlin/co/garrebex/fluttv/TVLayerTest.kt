/*
 * Robolectric tests that drive ConnectSdkImp against StandInTv instances, each bound to its own
 * 127.0.0.x host. Every ManagerListener callback that matters is recorded in Events, and await
 * polls those lists. Each test starts its TVs through tv(), which registers them so that stop()
 * shuts them down and clears TVConnectionService.SSDP_ADDRESS afterwards. Discovery tests set that
 * property to the hosts before calling discover. Connection tests call connect, answer the allow
 * prompt or the PIN request, then send keys, text, app launches or media and check what the
 * StandInTv recorded.
 */
package co.garrebex.fluttv

import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.tv.Brand
import standin.tv.StandInTv

/** The TV layer from ConnectSdkImp down to stand-in TVs on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TVLayerTest {
    /**
     * Records the callbacks that tests assert on into CopyOnWriteArrayList, so the lists can be
     * appended from any thread while await reads them. Callbacks that no test checks have empty
     * bodies.
     */
    private class Events : Community.ManagerListener {
        val found = CopyOnWriteArrayList<Device>()
        val connected = CopyOnWriteArrayList<Device>()
        val allowed = CopyOnWriteArrayList<Device>()
        /**
         * Nullable because notifyDeviceDisconnected may be passed null.
         */
        val disconnected = CopyOnWriteArrayList<Device?>()
        val pairRequests = CopyOnWriteArrayList<Int>()
        /**
         * Also receives notifyConnectionFailed messages, so a refusal shows up here whichever
         * callback reports it.
         */
        val errors = CopyOnWriteArrayList<String?>()
        val channels = CopyOnWriteArrayList<TVApp>()
        override fun notifyDeviceConnected(deviceArg: Device) { connected.add(deviceArg) }
        override fun notifyDeviceDisconnected(deviceArg: Device?) { disconnected.add(deviceArg) }
        override fun notifyPairRequire(pairCodeLength: Int) { pairRequests.add(pairCodeLength) }
        override fun notifyAllowConnect(device: Device) { allowed.add(device) }
        override fun notifyError(message: String?) { errors.add(message) }
        override fun notifyFireTVRemoteInstall(isInstalled: Boolean) {}
        override fun notifyDeviceFound(deviceArg: Device) { found.add(deviceArg) }
        override fun notifyChannelFound(channel: TVApp) { channels.add(channel) }
        override fun notifyVolumeState(infoArg: Community.VolumeInfo) {}
        override fun notifyMediaSeeking(infoArg: Community.SeekingInfo) {}
        override fun notifyMediaPlayState(infoArg: Community.StateInfo) {}
        override fun notifyConnectionFailed(message: String?) { errors.add(message) }
        override fun notifyRemoteTV(ipAddress: String) {}
        override fun notifyWifiConnecting(isConnecting: Boolean) {}
        override fun notifyIsTV(isTV: Boolean) {}
        override fun reconnect() {}
    }

    private val tvs = mutableListOf<StandInTv>()
    private val events = Events()
    /**
     * JUnit makes a new TVLayerTest for each test, so each test gets its own SDK. The listener is
     * set before any SDK call, so no callback is missed.
     */
    private val sdk = ConnectSdkImp(ApplicationProvider.getApplicationContext(), null).also { it.setManagerListener(events) }

    @After
    fun stop() {
        // Runs even when the test failed. It stops every TV started through tv() and clears the
        // SSDP address so a later test does not search these hosts.
        tvs.forEach { it.stop() }
        System.clearProperty(TVConnectionService.SSDP_ADDRESS)
    }

    /**
     * Starts a StandInTv on the given host and adds it to tvs for stop(). The pin defaults to
     * 1234.
     */
    private fun tv(brand: Brand, host: String, pin: String = "1234") = StandInTv(brand, host, pin).start().also { tvs.add(it) }

    /**
     * Maps Brand to DeviceType by enum name, so every Brand used needs a DeviceType of the same
     * name, or valueOf throws.
     */
    private fun StandInTv.device() = Device(id, name, DeviceType.valueOf(brand.name), host, "")

    /**
     * Polls condition every 20 ms for up to 15 s. On timeout, check fails the test with a message
     * naming what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling the main looper each round delivers callbacks posted to the main thread,
            // which would otherwise stay queued under Robolectric and leave the condition false.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun discoveryFindsTheStandInTvs() {
        tv(Brand.SAMSUNG, "127.0.0.31")
        tv(Brand.ROKU, "127.0.0.32")
        // Both hosts go into SSDP_ADDRESS, comma-separated, before discover is called.
        System.setProperty(TVConnectionService.SSDP_ADDRESS, "127.0.0.31,127.0.0.32")
        sdk.discover(Community.DeviceFilter(DeviceType.ALL.type, mapOf("DLNAService" to "SSDPDiscoveryProvider")))
        await("two TVs") { events.found.size == 2 }
        // Compared as a set of address and type pairs, so the order in which the TVs answered does
        // not matter.
        assertEquals(
            setOf("127.0.0.31" to DeviceType.SAMSUNG, "127.0.0.32" to DeviceType.ROKU),
            events.found.map { it.address to it.deviceType }.toSet()
        )
        assertTrue(events.found.all { it.name.startsWith("[TV] Stand-in") })
    }

    @Test
    fun discoveryWithNoTvFindsNothing() {
        System.setProperty(TVConnectionService.SSDP_ADDRESS, "127.0.0.30")
        sdk.discover(Community.DeviceFilter(DeviceType.ALL.type))
        // A fixed 3.5 s sleep replaces await because nothing should arrive. The looper is idled
        // once afterwards so any queued notifyDeviceFound is delivered before the check.
        Thread.sleep(3500)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Device>(), events.found)
    }

    @Test
    fun samsungWaitsForTheTvsAllowThenTakesKeysAppsAndMedia() {
        val tv = tv(Brand.SAMSUNG, "127.0.0.33")
        val device = tv.device()
        sdk.connect(device)
        await("the allow prompt") { tv.prompting }
        // The TV is already prompting, yet no allow has been reported, so notifyAllowConnect has
        // to wait for tv.allow().
        assertEquals(emptyList<Device>(), events.allowed)
        tv.allow()
        await("the allow") { events.allowed.isNotEmpty() }
        // The token the TV issued must end up in the stored samsungToken flow. first() reads its
        // current value on each pass of await.
        await("the saved token") { runBlocking { MLConnectSDKStorage.instance.samsungToken.first() }.contains(tv.token!!) }

        sdk.postCommandSocket(SocketCommand.KEY_VOLUP)
        await("the key") { tv.keys.contains("KEY_VOLUP") }
        // A single KEY_VOLUP leaves exactly one volume entry, 21.
        assertEquals(listOf(21), tv.volumes)
        sdk.listApp()
        await("the app list") { events.channels.any { it.name == "Netflix" } }
        sdk.openApp(device, events.channels.first { it.name == "Netflix" })
        // The app entry comes from the list reported through notifyChannelFound, and the TV must
        // record exactly one launch, with this id.
        await("the app launch") { tv.apps == listOf("11101200001") }

        // Port 0 makes the server pick a free port. It serves three bytes at /v.mp4 so the TV has
        // a reachable URL to fetch.
        val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v.mp4") { it.sendResponseHeaders(200, 3); it.responseBody.use { body -> body.write(byteArrayOf(1, 2, 3)) } }
            start()
        }
        val url = "http://127.0.0.1:${files.address.port}/v.mp4"
        sdk.playMedia(Community.PlayMediaRequest().apply {
            this.url = url; mimeType = "video/mp4"; title = "v"; description = ""; icon = ""; loop = false
        })
        // The TV must record a 200 status for this url.
        await("the media fetch") { tv.fetched[url] == 200 }
        files.stop(0)
    }

    @Test
    fun vizioPairsWithItsPinAndRefusesAWrongOne() {
        val tv = tv(Brand.VIZIO, "127.0.0.34", pin = "4321")
        val device = tv.device()
        sdk.connect(device)
        // pairRequests must be exactly [4], matching the four digits of the pin the TV was started
        // with.
        await("the PIN request") { events.pairRequests == listOf(4) }
        // A wrong PIN comes first. It must produce an error and no allow; only then does the right
        // PIN pair.
        sdk.sendPairKey(Community.PairKeyRequest("0000"))
        await("the refusal") { events.errors.isNotEmpty() }
        assertEquals(emptyList<Device>(), events.allowed)
        sdk.sendPairKey(Community.PairKeyRequest("4321"))
        await("the pairing") { events.allowed.isNotEmpty() }

        sdk.postCommandSocket(SocketCommand.KEY_VOLDOWN)
        // A single KEY_VOLDOWN leaves one volume entry, 19.
        await("the key") { tv.volumes == listOf(19) }
        // The TVApp is built by hand with id 34, and the launch recorded by the TV is compared as
        // the string 1, not as that id.
        sdk.openApp(device, TVApp("34", "Netflix", ""))
        await("the app launch") { tv.apps == listOf("1") }
    }

    @Test
    fun sonyPairsWithItsKeyAndTakesTextAndApps() {
        val tv = tv(Brand.SONY, "127.0.0.35", pin = "5678")
        val device = tv.device()
        sdk.connect(device)
        // This flow expects a wrong key to be refused with Forbidden and followed by a second
        // notifyPairRequire, so the user is asked again.
        await("the key request") { events.pairRequests.isNotEmpty() }
        sdk.sendPairKey(Community.PairKeyRequest("0000"))
        await("the refusal") { events.errors.contains("Forbidden") && events.pairRequests.size == 2 }
        sdk.sendPairKey(Community.PairKeyRequest("5678"))
        await("the pairing") { events.allowed.isNotEmpty() }
        // No listApp call is made here, so pairing alone must bring the app list.
        await("the app list") { events.channels.any { it.name == "YouTube" } }

        sdk.sendText(Community.SendTextRequest("hello tv"))
        await("the text") { tv.texts == listOf("hello tv") }
        val youtube = events.channels.first { it.name == "YouTube" }
        sdk.openApp(device, youtube)
        // The launch is made with the id taken from the reported app list.
        await("the app launch") { tv.apps == listOf(youtube.id) }
    }

    @Test
    fun rokuConnectsAtOnceAndTakesKeys() {
        val tv = tv(Brand.ROKU, "127.0.0.36")
        // No allow or PIN step: only notifyDeviceConnected is awaited.
        sdk.connect(tv.device())
        await("the connection") { events.connected.isNotEmpty() }
        sdk.postCommandSocket(SocketCommand.KEY_VOLUP)
        sdk.postCommandSocket(SocketCommand.KEY_HOME)
        // Keys are recorded in send order, under the TV's key names VolumeUp and Home.
        await("the keys") { tv.keys == listOf("VolumeUp", "Home") }
        assertEquals(listOf(21), tv.volumes)
    }

    @Test
    fun fireTvConnectsOverAdbAndRunsKeysTextAndApps() {
        val tv = tv(Brand.FIRETV, "127.0.0.37")
        val device = tv.device()
        // Plain connect: no PIN is awaited here, unlike the isUniversal connect in FireTVTest.
        sdk.connect(device)
        await("the connection") { events.connected.isNotEmpty() }
        sdk.postCommandSocket(SocketCommand.KEY_VOLUP)
        await("the key") { tv.volumes == listOf(21) }
        sdk.sendText(Community.SendTextRequest("hi there"))
        await("the text") { tv.texts == listOf("hi there") }
        sdk.listApp()
        // Apps are matched by package id rather than by name.
        await("the app list") { events.channels.any { it.id == "com.netflix.ninja" } }
        sdk.openApp(device, events.channels.first { it.id == "com.netflix.ninja" })
        await("the app launch") { tv.apps == listOf("com.netflix.ninja") }
    }

    @Test
    fun tvGoneMidSessionIsReportedDisconnected() {
        val tv = tv(Brand.ROKU, "127.0.0.38")
        val device = tv.device()
        sdk.connect(device)
        await("the connection") { events.connected.isNotEmpty() }
        // Stopping the TV mid-session must make the SDK report this same Device through
        // notifyDeviceDisconnected. contains compares with equals.
        tv.stop()
        await("the disconnect") { events.disconnected.contains(device) }
    }
}
