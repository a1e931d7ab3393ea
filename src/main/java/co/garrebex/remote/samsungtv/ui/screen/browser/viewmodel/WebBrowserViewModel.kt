/*
 * Holds the browser screen state and handles two kinds of input: events build a new state with
 * copy and pass it to setState, while actions only log URLs. Each event reads viewState's current
 * value, so every update starts from the latest state. Actions compare each URL with lastUrl, so
 * repeated reports of the same page are logged only once.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel

import co.garrebex.remote.samsungtv.base.BaseViewModel

import timber.log.Timber

class WebBrowserViewModel : BaseViewModel<WebBrowserState, WebBrowserEvent, WebBrowserAction>() {

    override fun initState(): WebBrowserState {
        return WebBrowserState()
    }

    override fun onEventTriggered(event: WebBrowserEvent) {
        val current = viewState.value
        when (event) {
            is WebBrowserEvent.UpdateUrlCurrent -> {
                setState(current.copy(urlCurrent = event.urlCurrent))
            }

            is WebBrowserEvent.UpdateListVideoCast -> {
                // Copies the list so the new state gets its own list and the previous state's list
                // stays unchanged; duplicate videos are not filtered out.
                val newListVideoCast = current.listVideoCast.toMutableList()
                newListVideoCast.add(event.videoInfo)
                setState(current.copy(listVideoCast = newListVideoCast))
            }
        }
    }

    override fun processAction(action: WebBrowserAction) {
        when (action) {
            is WebBrowserAction.GetUrlVideo -> {
                if (action.url != lastUrl) {
                    // Log each newly visited URL; video pages are logged once more
                    Timber.tag(TAG).d(action.url)
                    lastUrl = action.url
                    if (lastUrl.contains("watch")) {
                        Timber.tag(TAG).d(action.url)
                    }
                }
            }
        }
    }

    private var lastUrl = ""

    companion object {
        private const val TAG = "WebBrowserViewModel"
    }
}
