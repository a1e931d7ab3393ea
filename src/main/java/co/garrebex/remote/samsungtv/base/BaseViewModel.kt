/*
 * Subclasses supply initState and the two handlers, while showLoading and hideLoading forward to a
 * BaseViewManager made on first use. setState replaces the whole value and takes no lock of its
 * own; only postEvent holds eventLock.
 */
package co.garrebex.remote.samsungtv.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen model with one state flow. Actions come in through postAction; events change the state
 * through onEventTriggered, one at a time, whichever thread posts them.
 */
abstract class BaseViewModel<S, E, A> : ViewModel() {
    // Created on first use, so a subclass's init block may post events before the state is read.
    private val _viewState by lazy { MutableStateFlow(initState()) }
    val viewState: StateFlow<S> get() = _viewState

    /**
     * Private lock object, so no outside code can take it and stall events.
     */
    private val eventLock = Any()
    private val viewManager by lazy { BaseViewManager() }

    /**
     * Called once, on the first read or write of the state.
     */
    abstract fun initState(): S

    abstract fun onEventTriggered(event: E)

    abstract fun processAction(action: A)

    fun setState(state: S) {
        _viewState.value = state
    }

    /**
     * Events are applied under one lock, so a read-copy-set in onEventTriggered never interleaves
     * with another event posted from an IO collector.
     */
    fun postEvent(event: E) {
        synchronized(eventLock) {
            onEventTriggered(event)
        }
    }

    fun postAction(action: A) {
        // No lock here: actions run on the caller's thread and may overlap with events.
        processAction(action)
    }

    fun showLoading() {
        viewManager.showLoading()
    }

    fun hideLoading() {
        viewManager.hideLoading()
    }
}
