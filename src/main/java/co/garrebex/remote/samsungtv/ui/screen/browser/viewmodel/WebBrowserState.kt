/*
 * Immutable browser screen state that starts on the YouTube home page, not loading, with an empty
 * cast list.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel

import co.garrebex.remote.samsungtv.data.cast.VideoInfo

data class WebBrowserState(
    val isLoading: Boolean = false,
    val urlCurrent: String = "https://www.youtube.com/",
    val listVideoCast: List<VideoInfo> = ArrayList()
)
