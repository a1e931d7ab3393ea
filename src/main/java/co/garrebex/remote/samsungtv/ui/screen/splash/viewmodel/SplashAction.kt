/*
 * Init is the single splash action, carrying the Context that startup work needs.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel

import android.content.Context

sealed class SplashAction {
    class Init(val context: Context) : SplashAction()
}
