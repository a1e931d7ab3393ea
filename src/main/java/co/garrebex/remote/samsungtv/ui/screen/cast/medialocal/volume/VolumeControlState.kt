/*
 * UI state; volumeInfo holds the reported volume scaled to 0..100, null until the first report.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

data class VolumeControlState(
    val isLoading: Boolean = false,
    val volumeInfo: Community.VolumeInfo? = null
)
