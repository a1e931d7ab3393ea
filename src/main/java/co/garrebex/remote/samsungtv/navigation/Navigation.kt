/*
 * Builds routes and navigates to ScreenName destinations: withArg turns any argument into one path
 * segment, and the helpers differ only in whether they add that argument and set launchSingleTop.
 * With launchSingleTop true, navigating to the screen already on top reuses that entry instead of
 * stacking a copy.
 */
package co.garrebex.remote.samsungtv.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.google.gson.Gson

/**
 * The argument travels as URI-encoded JSON in the parametersArg slot; NavHostController decodes it
 * with Uri.decode and Gson.
 */
private fun ScreenName.withArg(arg: Any?): String = "$route/${Uri.encode(Gson().toJson(arg))}"

fun NavController.navigateWithArg(route: ScreenName, arg: Any?) {
    navigate(route.withArg(arg))
}

fun NavController.cusNavigateWithArg(route: ScreenName, launchSingleTop: Boolean, arg: Any?) {
    navigate(route.withArg(arg)) {
        this.launchSingleTop = launchSingleTop
    }
}

fun cusNavigate(navController: NavController, screenName: ScreenName, launchSingleTop: Boolean) {
    navController.navigate(screenName.route) {
        this.launchSingleTop = launchSingleTop
    }
}

/**
 * Pops the screen and everything above it. Screens with an argument are registered under their
 * extensionRouter() pattern, so that is tried when the plain route is not on the stack.
 */
fun cusPopStack(navController: NavController, screenName: ScreenName) {
    // popBackStack returns false when no entry matches; inclusive true also removes the matched
    // screen itself.
    if (!navController.popBackStack(screenName.route, true)) {
        navController.popBackStack(screenName.extensionRouter(), true)
    }
}
