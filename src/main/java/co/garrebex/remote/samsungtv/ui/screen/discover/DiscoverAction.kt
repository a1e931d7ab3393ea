/*
 * Lists what the discover screen can ask for: connect a device, swap the current device for
 * another, send a pair code, disconnect, and close dialogs or stop discovery. Being sealed makes a
 * when over it exhaustive.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import co.garrebex.fluttv.community.Device

/** What the discover screen asks of its view model. */
sealed class DiscoverAction {
    data class ActionConnectDevice(val device: Device) : DiscoverAction()
    data class DisconnectAndConnectDevice(val deviceConnect: Device) : DiscoverAction()
    /**
     * The pair code may be null.
     */
    data class ActionSendPairCode(val pairCode: String?) : DiscoverAction()
    data object ActionDisconnectDevice : DiscoverAction()
    data object ActionDismissDialog : DiscoverAction()
    data object PaidCodeErrorAction : DiscoverAction()
    data object CloseDialog : DiscoverAction()
    data object ClearVerifyCode : DiscoverAction()
    data object StopDiscover : DiscoverAction()
}
