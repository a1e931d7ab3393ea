/*
 * State changes that HomeViewModel posts to itself and applies in onEventTriggered, one field
 * each.
 */
package co.garrebex.remote.samsungtv.ui.screen.home

import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabData

sealed class HomeEvent {
    data class UpdateListTab(val lisTab: List<TabData>) : HomeEvent()
    data class UpdatePageCurrent(val pageCurrent: Int) : HomeEvent()
}
