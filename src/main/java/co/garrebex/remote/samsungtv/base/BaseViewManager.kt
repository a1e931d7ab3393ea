/*
 * Lets non-Compose code drive a BaseView by emitting actions on a main-thread scope; each call
 * returns at once and the emission runs later.
 */
package co.garrebex.remote.samsungtv.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BaseViewManager {
    /**
     * Has no replay, so actions emitted while no BaseView is collecting are dropped.
     */
    val baseViewAction = MutableSharedFlow<BaseViewAction>()
    private val scope = CoroutineScope(Dispatchers.Main)
    fun showDialog(msg: String) {
        scope.launch {
            baseViewAction.emit(BaseViewAction.ShowDialog(msg = msg))
        }
    }

    fun hideLoading() {
        scope.launch {
            baseViewAction.emit(BaseViewAction.HideLoading)
        }
    }

    fun showLoading() {
        scope.launch {
            baseViewAction.emit(BaseViewAction.ShowLoading)
        }
    }
}
