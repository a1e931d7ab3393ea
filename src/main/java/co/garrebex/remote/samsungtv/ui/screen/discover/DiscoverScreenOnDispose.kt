/*
 * Removes the observer from whichever back-stack entry the state holds when the effect is
 * disposed; if the entry is null, nothing happens.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

class DiscoverScreenOnDispose(
    private val observer: LifecycleEventObserver,
    private val navBackStackEntryDelegate: State<NavBackStackEntry?>,
) : DisposableEffectResult {

    override fun dispose() {
        navBackStackEntryDelegate.value?.lifecycle?.removeObserver(observer)
    }
}
