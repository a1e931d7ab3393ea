package co.garrebex.remote.samsungtv.ui.screen.remote.view

/**
 * Its one case reports whether the TV is connected.
 */
sealed class SamSungEvent {
    data class UpdateConnected(val isConnected: Boolean): SamSungEvent()
}
