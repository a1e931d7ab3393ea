package co.garrebex.remote.samsungtv.ui.screen.discover

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService_Factory
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp_Factory
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.tv.Brand
import standin.tv.StandInTv

/** The discover screen's model over the app's TV chain, down to stand-in TVs on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tvs = mutableListOf<StandInTv>()

    // Joined as AppModule and the Hilt factories join them.
    private val useCase by lazy {
        val api = ConnectSDKService_Factory.newInstance(ConnectSDKProvider.provideConnectSDK(context, null))
        ConnectSDKUseCase_Factory.newInstance(ConnectSDKRepositoryImp_Factory.newInstance(api))
    }
    /**
     * Built and given onInit on first access to model or state, so nothing is discovered until a
     * test touches it.
     */
    private val model by lazy {
        DiscoverViewModel_Factory.newInstance(useCase, SharePreferenceService(context)).also { it.onInit(context) }
    }
    /**
     * Reads the current value on every call, so await's conditions and failure messages always see
     * the latest state.
     */
    private val state get() = model.viewState.value

    @Before
    fun setUp() {
        // Wi-Fi is on by default; the discovery tests assert that isWifiDisconnect stays false.
        wifi(true)
        // No test starts a TV at this address, so a test that does not set its own list discovers
        // nothing.
        System.setProperty(TVConnectionService.SSDP_ADDRESS, "127.0.0.40")
    }

    @After
    fun tearDown() {
        tvs.forEach { it.stop() }
        // The property is process-wide, so clearing it keeps one test's addresses out of the next.
        System.clearProperty(TVConnectionService.SSDP_ADDRESS)
    }

    /**
     * Replaces the active network's capabilities with a shadow that carries a single transport,
     * Wi-Fi or cellular.
     */
    private fun wifi(on: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(
            if (on) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        )
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun tv(brand: Brand, host: String, pin: String = "1234") =
        StandInTv(brand, host, pin).start().also { tvs.add(it) }

    /**
     * The brand maps to DeviceType by enum name, so every Brand used here needs a same-named
     * DeviceType or valueOf throws IllegalArgumentException.
     */
    private fun StandInTv.device() = Device(id, name, DeviceType.valueOf(brand.name), host, "")

    private fun await(what: String, condition: () -> Boolean) {
        // Fails after 15 seconds, and the message prints the whole state so the timeout shows what
        // did arrive.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: $state" }
            // Posted work only runs when the shadow main looper is drained; the short sleep lets
            // the TV sockets progress on their own threads.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun connect(tv: StandInTv) = model.postAction(DiscoverAction.DisconnectAndConnectDevice(tv.device()))

    @Test
    fun discoverListsEachStandInTv() {
        val hosts = listOf(Brand.SAMSUNG, Brand.ROKU, Brand.VIZIO, Brand.SONY, Brand.FIRETV)
            .mapIndexed { i, brand -> tv(brand, "127.0.0.${41 + i}").host }
        // Discovery takes the hosts as one comma-joined list.
        System.setProperty(TVConnectionService.SSDP_ADDRESS, hosts.joinToString(","))
        await("five TVs") { state.listDevices.size == 5 }
        // Compared as sets, because discovery order follows the TVs' replies and not the list
        // order.
        assertEquals(hosts.toSet(), state.listDevices.map { it.address }.toSet())
        assertFalse(state.isWifiDisconnect)
    }

    @Test
    fun samsungConnectsOnceTheTvAllows() {
        val tv = tv(Brand.SAMSUNG, "127.0.0.46")
        // A user taps only after the screen's collectors took their first values.
        model.viewState
        Thread.sleep(500)
        connect(tv)
        // Checked straight after posting, before any waiting: the Samsung allow flag must be up
        // while the TV is still deciding.
        assertTrue(state.isAllowRequireSamSung)
        await("the TV's prompt") { tv.prompting }
        // While the TV prompts, no device counts as current.
        assertNull(state.deviceCurrent)
        tv.allow()
        await("the connection") { state.deviceCurrent?.address == tv.host && state.isConnectSuccess }
        // Once the TV allows, the allow flag drops again.
        assertFalse(state.isAllowRequireSamSung)
    }

    @Test
    fun rokuConnectsAtOnceAndDisconnects() {
        val tv = tv(Brand.ROKU, "127.0.0.47")
        connect(tv)
        await("the connection") { state.deviceCurrent?.address == tv.host && state.isConnectSuccess }
        model.postAction(DiscoverAction.ActionDisconnectDevice)
        await("the disconnect") { state.deviceCurrent == null && !state.isConnectSuccess }
    }

    @Test
    fun keysTextVolumeAndAppLaunchReachTheTv() {
        val tv = tv(Brand.FIRETV, "127.0.0.50")
        connect(tv)
        await("the connection") { state.deviceCurrent != null }
        // These calls go through the shared use case and not through the model, which only has to
        // know a device is connected.
        useCase.postCommandSocket(SocketCommand.KEY_HOME)
        useCase.sendText(Community.SendTextRequest("hello"))
        useCase.setVolume(Community.VolumeRequest(0.5))
        await("the key, text and volume") { tv.keys.isNotEmpty() && tv.texts == listOf("hello") && tv.volumes.isNotEmpty() }
        // getChannel can emit lists before the TV's apps arrive, so first waits for a list that
        // holds Netflix.
        val netflix = runBlocking { useCase.getChannel().first { apps -> apps.any { it.id == "com.netflix.ninja" } } }
        useCase.openApp(state.deviceCurrent!!, netflix.first { it.id == "com.netflix.ninja" })
        await("the app launch") { tv.apps == listOf("com.netflix.ninja") }
    }

    @Test
    fun tvGoneMidSessionDropsTheConnection() {
        val tv = tv(Brand.ROKU, "127.0.0.51")
        connect(tv)
        await("the connection") { state.deviceCurrent != null }
        tv.stop()
        await("the disconnect") { state.deviceCurrent == null && !state.isConnectSuccess }
    }

    @Test
    fun discoveryWithNoTvListsNothing() {
        // Touching viewState builds the model and starts discovery. It is then given 3.5 seconds
        // against the empty setUp address before the looper is drained once.
        model.viewState
        Thread.sleep(3500)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Device>(), state.listDevices)
        assertFalse(state.isWifiDisconnect)
    }
}
