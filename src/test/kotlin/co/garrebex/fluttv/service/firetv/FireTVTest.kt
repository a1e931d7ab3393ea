/*
 * Two Robolectric tests against a StandInTv of Brand.FIRETV. One pairs ConnectSdkImp in universal
 * mode with a PIN and then sends keys and text. The other finds the TV through
 * FireTVRemoteInstallService, queries installed packages and installs one. The tv field lets
 * stop() shut the TV down and clear SSDP_ADDRESS after either test.
 */
package co.garrebex.fluttv.service.firetv

import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.tv.Brand
import standin.tv.StandInTv

/** The Fire TV's HTTPS remote service and remote-app install, against a stand-in Fire TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FireTVTest {
    private var tv: StandInTv? = null

    @After
    fun stop() {
        tv?.stop()
        System.clearProperty(TVConnectionService.SSDP_ADDRESS)
    }

    /**
     * Same polling as in TVLayerTest: every 20 ms for up to 15 s, idling the main looper each
     * round so main-thread callbacks run.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun keysAndTextGoOverTheHttpsRemoteServiceOncePaired() {
        val tv = StandInTv(Brand.FIRETV, "127.0.0.61").start().also { tv = it }
        val events = CopyOnWriteArrayList<String>()
        // A dynamic proxy implements every ManagerListener method by recording only the method's
        // name, so the test can await callbacks such as notifyPairRequire without writing each
        // override.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Community.ManagerListener::class.java)) { _, method, _ ->
            events.add(method.name)
        } as Community.ManagerListener
        val sdk = ConnectSdkImp(ApplicationProvider.getApplicationContext(), null).also { it.setManagerListener(listener) }
        // With isUniversal = true, a PIN request must come before the allow, as the next awaits
        // expect.
        sdk.connect(Device(tv.id, tv.name, DeviceType.FIRETV, tv.host, ""), isUniversal = true)
        await("the PIN prompt") { "notifyPairRequire" in events }
        sdk.sendPairKey(Community.PairKeyRequest(tv.pin))
        await("the pairing") { "notifyAllowConnect" in events }
        sdk.postCommandSocket(SocketCommand.KEY_UP)
        sdk.postCommandSocket(SocketCommand.KEY_ENTER)
        sdk.sendText(Community.SendTextRequest("hi there"))
        await("the text") { tv.texts == listOf("hi there") }
        // Only the text is awaited before both keys are expected, named dpad_up and select, so the
        // test relies on the keys reaching the TV before the text.
        assertEquals(listOf("dpad_up", "select"), tv.keys)
    }

    @Test
    fun installQueryTellsInstalledFromNotInstalledAndInstallReachesTheTv() {
        val tv = StandInTv(Brand.FIRETV, "127.0.0.62").start().also { tv = it }
        // SSDP_ADDRESS is set to this TV's host before discovery starts.
        System.setProperty(TVConnectionService.SSDP_ADDRESS, tv.host)
        FireTVRemoteInstallService.initialize(ApplicationProvider.getApplicationContext())
        FireTVRemoteInstallService.startDiscovery()
        // initialize comes before startDiscovery. discoveredDevices is polled because discovery
        // fills it later, and single() then requires exactly one device.
        await("the Fire TV") { FireTVRemoteInstallService.discoveredDevices.isNotEmpty() }
        val target = FireTVRemoteInstallService.discoveredDevices.single()
        // True for a package the TV has and false for one it lacks.
        assertTrue(FireTVRemoteInstallService.checkInstalledPackageVersion(target, "com.netflix.ninja"))
        assertFalse(FireTVRemoteInstallService.checkInstalledPackageVersion(target, "com.example.remote"))
        val results = CopyOnWriteArrayList<Boolean>()
        // The first callback argument is the success flag; the second is ignored.
        FireTVRemoteInstallService.installPackage(target, "B00EXAMPLE") { success, _ -> results.add(success) }
        await("the install") { results.isNotEmpty() }
        assertEquals(listOf(true), results.toList())
        // The TV must record exactly one install, of the id passed.
        assertEquals(listOf("B00EXAMPLE"), tv.installs)
        FireTVRemoteInstallService.stopDiscovery()
    }
}
