/*
 * Carries a visited page URL to the browser view model's processAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel

sealed class WebBrowserAction {
    data class GetUrlVideo(val url: String) : WebBrowserAction()
}
