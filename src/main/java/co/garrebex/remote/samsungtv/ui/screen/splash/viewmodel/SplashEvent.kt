/*
 * Startup outcomes, each carrying whether this launch is the app's first open.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel

sealed class SplashEvent {
    class Completed(val isFirstOpen: Boolean) : SplashEvent()
    class Failed(val isFirstOpen: Boolean) : SplashEvent()
}
