/*
 * Carries a slider volume, scaled 0..100 or null, from dialog to view model.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume

sealed class VolumeControlAction {
    data class VolumeAction(val volume: Float?) : VolumeControlAction()
}
