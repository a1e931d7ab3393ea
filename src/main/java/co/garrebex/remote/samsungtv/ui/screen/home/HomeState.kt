/*
 * Home screen snapshot: the bottom tabs in order and the selected zero-based page.
 */
package co.garrebex.remote.samsungtv.ui.screen.home

import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabData

data class HomeState(
    val lisTab: List<TabData> = emptyList(),
    val pageCurrent: Int = 0
)
