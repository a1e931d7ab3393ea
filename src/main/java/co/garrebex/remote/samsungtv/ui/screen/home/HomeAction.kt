/*
 * User intents that the home screen sends to HomeViewModel through processAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.home

sealed class HomeAction {
    /**
     * Zero-based index of the tab tapped in the bottom bar.
     */
    data class PageCurrenAction(val index: Int) : HomeAction()
}
