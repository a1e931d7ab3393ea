/*
 * The four kinds of home tab; CAST and CHANNEL can be premium-locked.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.tab

enum class TabType {
    REMOTE, CAST, CHANNEL, SETTING
}
