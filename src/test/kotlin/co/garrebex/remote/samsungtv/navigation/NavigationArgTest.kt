/*
 * Hosts a NavHost whose Home and Subscription destinations are built by argScreen. It navigates
 * with the app's extension functions, checks the argument each destination decodes, then pops Home
 * by name. Every navigation is followed by runOnIdle, so the destination has composed and stored
 * its decoded argument before it is read.
 */
package co.garrebex.remote.samsungtv.navigation

import android.net.Uri
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Type

/**
 * The Home and Subscription destinations are registered and decoded the way NavHostController
 * does it (extensionRouter() with a string parametersArg, Uri.decode, Gson).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationArgTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Registers the screen under its pattern route with one string argument, parametersArg. On
     * composition the string is URL-decoded and parsed by Gson into argType, and the result goes
     * to onArg.
     */
    private fun NavGraphBuilder.argScreen(screen: ScreenName, argType: Type, onArg: (Any?) -> Unit) {
        composable(
            screen.extensionRouter(),
            arguments = listOf(navArgument("parametersArg") { type = NavType.StringType })
        ) {
            onArg(Gson().fromJson<Any>(Uri.decode(it.arguments?.getString("parametersArg")), argType))
        }
    }

    @Test
    fun homeAndSubscriptionArgumentsSurviveTheRoute() {
        lateinit var nav: NavHostController
        var homeArg: Any? = null
        var subscriptionArg: Any? = null
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = ScreenName.SplashScreen.route) {
                // An empty start destination, so the first navigation below is the one under test.
                composable(ScreenName.SplashScreen.route) {}
                argScreen(ScreenName.HomeScreen, object : TypeToken<Boolean>() {}.type) { homeArg = it }
                argScreen(ScreenName.SubscriptionScreen, object : TypeToken<SubscriptionArg>() {}.type) {
                    subscriptionArg = it
                }
            }
        }
        // A slash, a space and an ampersand would break the route if the JSON were not encoded.
        val arg = SubscriptionArg("MUSIC/CASTING & more", "LAUNCH_APP")
        // The navigation lands only after recomposition, so the second runOnIdle reads
        // subscriptionArg after the destination has run.
        rule.runOnIdle { nav.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = arg) }
        rule.runOnIdle { assertEquals(arg, subscriptionArg) }

        rule.runOnIdle { nav.navigateWithArg(ScreenName.HomeScreen, true) }
        rule.runOnIdle { assertEquals(true, homeArg) }

        // Screens with an argument sit under their pattern route; popping one by name finds it.
        rule.runOnIdle { cusPopStack(nav, ScreenName.HomeScreen) }
        rule.runOnIdle {
            // The route compared is the pattern itself, as extensionRouter() builds it, not a
            // filled-in path.
            assertEquals(ScreenName.SubscriptionScreen.extensionRouter(), nav.currentDestination?.route)
        }
    }
}
