/*
 * ViewModel that gives screens StorekitManager's state.
 */
package co.garrebex.remote.samsungtv.data.global

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Hands the screens the store kit's premium state.
 */
class AppPremiumManager(storekitManager: StorekitManager) : ViewModel() {
    /**
     * The same flow instance, so every screen sees each update.
     */
    val storekitStateFlow: StateFlow<StorekitState> = storekitManager.storekitStateFlow
}
