/*
 * Defines the closed set of updates the discover screen can receive as subclasses of one sealed
 * type, so a `when` over them can be checked for exhaustiveness. Most carry a single value, two
 * carry nothing, and one pairs a message with a flag.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import co.garrebex.fluttv.community.Device

sealed class DiscoverEvent {
    data class UpdateConnectSuccess(
        val isConnectSuccess: Boolean
    ) : DiscoverEvent()

    data class UpdateConnectFail(
        val connectFail: Boolean
    ) : DiscoverEvent()

    /**
     * The device is nullable, so this event can also express having no current device.
     */
    data class UpdateDeviceConnectedCurrent(
        val device: Device?
    ) : DiscoverEvent()

    data class UpdateAllowRequireSamSung(
        val isAllowRequireSamSung: Boolean
    ) : DiscoverEvent()

    data class UpdateAllowRequireFireTV(
        val isAllowRequireFireTV: Boolean
    ) : DiscoverEvent()

    data class UpdatePairRequireLG(
        val isPairRequireLG: Boolean
    ) : DiscoverEvent()

    data class UpdateShowDialogSupport(
        val isShow: Boolean
    ) : DiscoverEvent()

    /**
     * A data object carries no payload and has one shared instance.
     */
    data object UpdateErrorCount : DiscoverEvent()

    data class UpdateIsAllow(
        val isAllow: Boolean
    ) : DiscoverEvent()

    data class UpdatePairCodeLength(
        val pairCodeLength: Int
    ) : DiscoverEvent()

    data class UpdateDeviceDiscover(
        val devices: List<Device>
    ) : DiscoverEvent()

    data object ClearListDiscover : DiscoverEvent()

    data class UpdateWifiDisconnect(
        val isWifiDisconnect: Boolean
    ) : DiscoverEvent()

    /**
     * The message and its dialog flag arrive together in one event.
     */
    data class UpdateConnectError(
        val errorMess: String,
        val isErrorDialog: Boolean
    ) : DiscoverEvent()
}
