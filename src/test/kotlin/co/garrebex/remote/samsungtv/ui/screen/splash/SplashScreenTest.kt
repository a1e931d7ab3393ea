/*
 * Checks that the splash still moves on when an init step throws. SplashViewModel is built over an
 * AppInitializer whose StorekitManager wraps a store that fails on every call. A collector on an
 * unconfined dispatcher catches the first completed splash state before the screen composes. The
 * NavHost's intro destination is only a text, so reaching it shows the splash navigated. The final
 * check asks that the first completed state carried an error.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash

import android.app.Activity
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.remote.samsungtv.data.global.AppInitializer
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.ui.screen.splash.view.SplashScreen
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import co.garrebex.remote.samsungtv.stopUncaughtExceptionCollector
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash's failure path: an init step that throws still takes the user on. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    @get:Rule
    val compose = createComposeRule()

    companion object {
        @AfterClass @JvmStatic
        fun tearDown() = stopUncaughtExceptionCollector()
    }

    /** A store that cannot even be asked. */
    private object BrokenStore : MLStoreKit {
        /**
         * connect throws, so the store fails at its first step; the other members throw if they
         * are ever reached.
         */
        override suspend fun connect(): Boolean = throw IllegalStateException("store service crashed")
        override suspend fun getProducts(productIds: List<String>, type: StoreProductType) = throw UnsupportedOperationException()
        override suspend fun getPurchases() = throw UnsupportedOperationException()
        override suspend fun purchase(activity: Activity, productId: String, accountId: String, oldPurchaseToken: String?) =
            throw UnsupportedOperationException()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun initErrorStillLeavesTheSplash() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = SharePreferenceService(context)
        val model = SplashViewModel(prefs, AppInitializer(context, StorekitManager(prefs, BrokenStore), prefs))
        // Holds the first state whose isCompleted is true.
        val firstDone = CompletableDeferred<SplashState>()
        // On the unconfined dispatcher the collector subscribes at once, before setContent, so it
        // cannot miss the completed state.
        CoroutineScope(Dispatchers.Unconfined).launch { firstDone.complete(model.viewState.first { it.isCompleted }) }
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, ScreenName.SplashScreen.route) {
                composable(ScreenName.SplashScreen.route) { SplashScreen(nav, model) }
                composable(ScreenName.IntroScreen.route) { Text("intro reached") }
            }
        }
        // Waits up to 30 seconds for the intro text, which shows only after the splash navigated
        // away.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("intro reached")).fetchSemanticsNodes().isNotEmpty() }
        // getCompleted throws if the deferred has not completed, so the test also fails if no
        // completed state was seen.
        assertTrue(firstDone.getCompleted().hasError)
    }
}
