/*
 * Describes one home tab: its type, title string resource and drawable icon.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.tab

import androidx.annotation.DrawableRes

data class TabData(val type: TabType, val title: Int, @DrawableRes val res: Int)
