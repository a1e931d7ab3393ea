/*
 * Builds the discover chain by calling each _Factory's newInstance with the objects it needs, with
 * no DI graph involved, and reports the active network as cellular only. The test composes
 * DiscoverScreen over that view model, waits for its isWifiDisconnect flag, and then checks that
 * the Wi-Fi prompt's texts are on screen. tearDown clears the discovery address after each test.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService_Factory
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp_Factory
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase_Factory
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The discover screen over the app's TV chain; ConnectionLiveData sees only a cellular network. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        System.clearProperty(TVConnectionService.SSDP_ADDRESS)
    }

    @Test
    fun wifiOffShowsThePrompt() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Reporting only cellular transport for the active network is what sets up the Wi-Fi
        // check.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, cellular)
        // Set for this test alone; tearDown clears it so later classes do not inherit it.
        System.setProperty(TVConnectionService.SSDP_ADDRESS, "127.0.0.40")

        // Each newInstance call takes the next object in the chain: SDK, then service, then
        // repository, then use case, then view model.
        val api = ConnectSDKService_Factory.newInstance(ConnectSDKProvider.provideConnectSDK(context, null))
        val useCase = ConnectSDKUseCase_Factory.newInstance(ConnectSDKRepositoryImp_Factory.newInstance(api))
        val model = DiscoverViewModel_Factory.newInstance(useCase, SharePreferenceService(context))
        compose.setContent { DiscoverScreen(rememberNavController(), model) }

        // The view model's flag is awaited first, so the texts are looked for only after the state
        // has changed.
        compose.waitUntil(5_000) { model.viewState.value.isWifiDisconnect }
        compose.onNodeWithText("Please check your Wi-Fi connection.").assertExists()
        compose.onNodeWithText("Connect to Wi-Fi").assertExists()
    }
}
