package co.garrebex.remote.samsungtv.ui.screen.remote

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote tab's screen: a key pressed with no TV connected opens discovery instead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteScreenTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun keyPressWhileNotConnectedOpensDiscover() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking { RemoteConfigService.init() }
        val prefs = AppModule.provideSharePreference(context)
        val viewModel = SamSungViewModel(ConnectSDKUseCase(AppModule.provideConnectSDKRepository(
            ConnectSDKRepositoryImp(AppModule.provideConnectApi(AppModule.providerConnectSDK(context)))
        )))
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalPremiumState provides StorekitState()) {
                NavHost(nav, startDestination = "remote") {
                    composable("remote") { SamSungScreen(nav, viewModel, LimitAdViewModel(prefs), LimitUsageViewModel(prefs)) }
                    composable(ScreenName.DiscoverScreen.route) {}
                }
            }
        }
        rule.onNodeWithContentDescription(RemoteKey.MUTE.name).performTouchInput { down(center); up() }
        rule.runOnIdle { assertEquals(ScreenName.DiscoverScreen.route, nav.currentDestination?.route) }
    }
}
