/*
 * Each destination is a singleton holding its route string, so routes compare by equality and a
 * when over ScreenName can be exhaustive.
 */
package co.garrebex.remote.samsungtv.navigation

/**
 * Routes of the nav host. Screens that take an argument are registered under extensionRouter(),
 * which adds the JSON argument slot read by NavHostController.
 */
sealed class ScreenName(val route: String) {
    data object SplashScreen : ScreenName("splash_screen")
    data object HomeScreen : ScreenName("home_screen")
    data object DiscoverScreen : ScreenName("discover_screen")
    data object VerifyCodeScreen : ScreenName("verify_code_screen")
    data object MiraCastScreen : ScreenName("mira_cast_screen")
    data object IntroScreen : ScreenName("intro_screen")
    data object SubscriptionScreen : ScreenName("subscription_screen")
    data object IntroSubscription : ScreenName("intro_subscription")
    data object LanguageScreen : ScreenName("language_screen")
    data object WidgetGuidelineScreen : ScreenName("widget_guideline_screen")

    /**
     * For HomeScreen this gives "home_screen/{parametersArg}", the pattern that withArg fills with
     * the encoded JSON.
     */
    fun extensionRouter(): String = "$route/{parametersArg}"
}
