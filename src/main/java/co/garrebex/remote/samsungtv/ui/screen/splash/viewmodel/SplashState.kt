/*
 * Splash screen state, where isCompleted marks startup finished and hasError marks an initializer
 * failure.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel

data class SplashState(
    val isCompleted: Boolean = false,
    val hasError: Boolean = false,
    val isFirstOpen: Boolean = false,
)
