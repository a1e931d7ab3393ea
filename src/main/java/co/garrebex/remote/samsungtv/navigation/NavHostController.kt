/*
 * Builds the app's Compose navigation graph: one NavHost that starts at the splash route and sits
 * inside a composition local carrying the store state collected from AppPremiumManager. Most
 * destinations go through setComposable, which adds shared slide and fade transitions timed by
 * speedAnimation; the splash and intro-subscription routes use plain composable and keep the
 * NavHost default transitions. While a destination's back stack entry is not destroyed, it logs
 * one screen view through EventBus and then draws its screen with the shared controller. The home
 * and subscription routes take a string argument holding URI-encoded JSON, which is decoded with
 * Uri.decode and parsed by Gson.
 */
package co.garrebex.remote.samsungtv.navigation

import app.analytics.core.EventBus
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager
import co.garrebex.remote.samsungtv.data.global.StorekitState
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreen
import co.garrebex.remote.samsungtv.ui.screen.home.HomeScreen
import co.garrebex.remote.samsungtv.ui.screen.intro.view.IntroScreen
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.view.IntroSubsScreen
import co.garrebex.remote.samsungtv.ui.screen.language.view.LanguageScreen
import co.garrebex.remote.samsungtv.ui.screen.miracast.view.MiraCastView
import co.garrebex.remote.samsungtv.ui.screen.splash.view.SplashScreen
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreen
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeScreen
import co.garrebex.remote.samsungtv.ui.screen.widget_guideline.WidgetGuidelineScreen
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Entry point of the whole graph; manager defaults to a Hilt view model, so callers normally pass
 * nothing.
 */
@Composable
fun NavHostController(
    manager: AppPremiumManager = hiltViewModel()
) {
    // The controller survives recomposition and is handed to every screen, so all screens navigate
    // through the same back stack.
    val navHostController = rememberNavController()
    // collectAsState recomposes this function whenever the flow emits, and the fresh value reaches
    // every screen through the provider below.
    val storekitState by manager.storekitStateFlow.collectAsState()

    // Screens read the current store state from LocalPremiumState instead of taking it as a
    // parameter.
    CompositionLocalProvider(LocalPremiumState provides storekitState) {
        // The padding keeps every destination clear of the status bar, the navigation bar and the
        // on-screen keyboard.
        NavHost(
            navController = navHostController,
            startDestination = ScreenName.SplashScreen.route,
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
        ) {
            // The argument name parametersArg must match the placeholder in the route built by
            // extensionRouter, or the value never reaches arguments.
            setComposable(
                route = ScreenName.HomeScreen.extensionRouter(),
                arguments = listOf(navArgument("parametersArg") {
                    type = NavType.StringType
                })
            ) {
                // Content is emitted only while the entry's lifecycle has not reached DESTROYED;
                // otherwise this destination renders nothing.
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // Keyed on Unit, the effect runs once each time this content enters
                    // composition, so a visit logs one screen view and recompositions log none.
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("CAST_HOME", "CAST_HOME")
                    }
                    // The argument arrives as URI-encoded JSON
                    val parametersArg = it.arguments?.getString("parametersArg")
                    // TypeToken supplies Gson with the Boolean type to parse into.
                    val booleanType = object : TypeToken<Boolean>() {}.type
                    // For example, the string "true" decodes unchanged and parses to true; a
                    // missing argument gives null from both Uri.decode and Gson.
                    val statusCloseMiraCast = Gson().fromJson<Boolean>(Uri.decode(parametersArg), booleanType)
                    // A null parse result falls back to false.
                    HomeScreen(navHostController, isVisible = statusCloseMiraCast ?: false)
                }
            }
            // Routes without arguments pass only the route, so arguments and deepLinks keep their
            // empty defaults.
            setComposable(ScreenName.DiscoverScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("CONNECTING_DEVICE", "CONNECTING_DEVICE")
                    }
                    DiscoverScreen(navHostController)
                }
            }
            setComposable(ScreenName.VerifyCodeScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("ENTER PIN", "ENTER PIN")
                    }
                    VerifyCodeScreen(navHostController)
                }
            }

            setComposable(ScreenName.MiraCastScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("MIRRORING", "MIRRORING")
                    }
                    MiraCastView(navHostController)
                }
            }
            setComposable(ScreenName.IntroScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("INTRO", "INTRO")
                    }
                    IntroScreen(navHostController)
                }
            }
            // Same pattern as the home route, but the JSON is parsed into a SubscriptionArg
            // object.
            setComposable(
                route = ScreenName.SubscriptionScreen.extensionRouter(),
                arguments = listOf(navArgument("parametersArg") {
                    type = NavType.StringType
                })
            ) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("SUBSCRIPTION_PAGE", "SUBSCRIPTION_PAGE")
                    }
                    val parametersArg = it.arguments?.getString("parametersArg")
                    // The type token lets Gson build a SubscriptionArg from the decoded JSON.
                    val listType = object : TypeToken<SubscriptionArg>() {}.type
                    // No fallback is applied here, so whatever Gson returns is passed straight to
                    // SubscriptionScreen.
                    val arg = Gson().fromJson<SubscriptionArg>(Uri.decode(parametersArg), listType)
                    SubscriptionScreen(navHostController, arg)
                }
            }
            // The start destination has no lifecycle check, logs no screen view and uses the
            // default transitions.
            composable(ScreenName.SplashScreen.route
            ) {
                SplashScreen(navHostController)
            }
            // Registered without setComposable, so it uses the default transitions but still logs
            // its screen view.
            composable(ScreenName.IntroSubscription.route
            ) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("INTRO_SUBSCRIPTION", "INTRO_SUBSCRIPTION")
                    }
                    IntroSubsScreen(navHostController)
                }
            }
            setComposable(ScreenName.LanguageScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("LANGUAGE", "LANGUAGE")
                    }
                    LanguageScreen(navHostController)
                }
            }
            setComposable(ScreenName.WidgetGuidelineScreen.route) {
                if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    LaunchedEffect(key1 = Unit) {
                        EventBus.logScreenView("WIDGET_GUIDELINE", "WIDGET_GUIDELINE")
                    }
                    WidgetGuidelineScreen(navHostController)
                }
            }
        }
    }
}

/**
 * Duration in milliseconds, shared by all four transition helpers below.
 */
const val speedAnimation = 500

/**
 * Wraps composable so every route registered through it gets the same four transitions. The caller
 * supplies only the route, the optional arguments and deep links, and the content.
 */
fun NavGraphBuilder.setComposable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit)
) {
    // Going forward, the new screen slides up while the old one fades out. Going back, the
    // uncovered screen fades in while the popped one slides down.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = { slideInTransition() },
        exitTransition = { fadeOutTransition() },
        popEnterTransition = { fadeInTransition() },
        popExitTransition = { slideOutTransition() },
        content = content
    )
}

/**
 * Fade used when a screen is uncovered by popping the back stack.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeInTransition(): EnterTransition {
    return fadeIn(
        animationSpec = tween(
            durationMillis = speedAnimation
        )
    )
}

/**
 * Fade applied to the screen being covered during forward navigation.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeOutTransition(): ExitTransition {
    return fadeOut(
        animationSpec = tween(
            durationMillis = speedAnimation
        )
    )
}

/**
 * Slides the incoming screen up from the bottom of the container on forward navigation.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInTransition(): EnterTransition {
    return slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Up,
        animationSpec = tween(
            durationMillis = speedAnimation
        )
    )
}

/**
 * Slides the popped screen down out of the container, the reverse of slideInTransition.
 */
fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutTransition(): ExitTransition {
    return slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Down,
        animationSpec = tween(
            durationMillis = speedAnimation
        )
    )
}
