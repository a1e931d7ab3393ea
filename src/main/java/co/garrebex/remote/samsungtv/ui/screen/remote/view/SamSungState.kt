package co.garrebex.remote.samsungtv.ui.screen.remote.view

/**
 * Defaults to loading and not connected until a new state replaces it.
 */
data class SamSungState(
    val isLoading: Boolean = true,
    val isConnected: Boolean = false
)
