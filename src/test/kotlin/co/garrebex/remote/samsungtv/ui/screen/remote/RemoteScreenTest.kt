/*
 * Shows the remote tab's SamSungScreen inside a small NavHost whose discover and paywall
 * destinations are empty, so a test only has to read nav's current route. The view model is wired
 * through AppModule's provider functions with no TV connected. The premium state is a default
 * StorekitState, so the free user's paywall rules apply. Keys are found by a content description
 * equal to the RemoteKey's name and are pressed with a raw down/up touch.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.samsungtv.data.global.StorekitState
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.AppModule
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungScreen
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The remote tab's screen for a free user: a key pressed with no TV connected opens discovery
 * instead; the premium-only keyboard opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteScreenTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * Assigned inside setContent, so it exists only after the composition has run.
     */
    private lateinit var nav: NavHostController

    @Before
    fun showRemote() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Remote config is initialised before the screen composes.
        runBlocking { RemoteConfigService.init() }
        val prefs = AppModule.provideSharePreference(context)
        // No device is ever connected through this use case, so every key press takes the
        // not-connected path.
        val viewModel = SamSungViewModel(ConnectSDKUseCase(AppModule.provideConnectSDKRepository(
            ConnectSDKRepositoryImp(AppModule.provideConnectApi(AppModule.providerConnectSDK(context)))
        )))
        rule.setContent {
            nav = rememberNavController()
            // A default StorekitState stands for the free user the tests expect.
            CompositionLocalProvider(LocalPremiumState provides StorekitState()) {
                NavHost(nav, startDestination = "remote") {
                    composable("remote") { SamSungScreen(nav, viewModel, LimitAdViewModel(prefs), LimitUsageViewModel(prefs)) }
                    // The empty destinations only need to exist so that navigation to their routes
                    // succeeds.
                    composable(ScreenName.DiscoverScreen.route) {}
                    composable(ScreenName.SubscriptionScreen.extensionRouter()) {}
                }
            }
        }
    }

    /**
     * A touch down and up at the node's centre reaches the key's handler the way a finger does.
     */
    private fun press(key: RemoteKey) = rule.onNodeWithContentDescription(key.name).performTouchInput { down(center); up() }

    @Test
    fun keyPressWhileNotConnectedOpensDiscover() {
        press(RemoteKey.MUTE)
        // runOnIdle waits for the navigation the press started before reading the route.
        rule.runOnIdle { assertEquals(ScreenName.DiscoverScreen.route, nav.currentDestination?.route) }
    }

    @Test
    fun keyboardOnTheThirdPageOpensThePaywall() {
        // The remote's pager is scrolled to index 2, the third page, where the keyboard key sits.
        rule.onNode(hasScrollToIndexAction()).performScrollToIndex(2)
        press(RemoteKey.KEYBOARD)
        rule.runOnIdle { assertEquals(ScreenName.SubscriptionScreen.extensionRouter(), nav.currentDestination?.route) }
    }
}
