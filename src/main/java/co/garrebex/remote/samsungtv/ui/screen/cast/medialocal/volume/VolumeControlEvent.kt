/*
 * Event carrying a device volume report into the view model's state update.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

sealed class VolumeControlEvent {
    class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : VolumeControlEvent()
}
