/*
 * Closed set of events, each carrying one new value: connection state, connected device, TV
 * support or dialog visibility.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device

sealed class RemoteEvent {
    data class UpdateConnected(val isConnected: Boolean) : RemoteEvent()
    /**
     * deviceConnected is nullable, so this event can also report that no device is connected.
     */
    data class UpdateDeviceConnected(val deviceConnected: Device?) : RemoteEvent()
    data class UpdateDeviceSupport(val isTV: Boolean) : RemoteEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : RemoteEvent()
}
