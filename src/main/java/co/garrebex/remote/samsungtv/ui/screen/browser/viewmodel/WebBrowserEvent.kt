/*
 * Events that change browser state: one appends a cast video, the other replaces the current URL.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel

import co.garrebex.remote.samsungtv.data.cast.VideoInfo

sealed class WebBrowserEvent {
    data class UpdateListVideoCast(val videoInfo: VideoInfo) : WebBrowserEvent()

    data class UpdateUrlCurrent(val urlCurrent: String) : WebBrowserEvent()
}
