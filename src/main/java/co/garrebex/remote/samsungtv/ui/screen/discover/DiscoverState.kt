/*
 * Immutable snapshot of the discovery screen: found devices, the current device, pairing and
 * connection flags, error text and an error counter. Each update copies it with one field changed.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import co.garrebex.fluttv.community.Device

data class DiscoverState(
    val isLoading: Boolean = true,
    val listDevices: MutableList<Device> = mutableListOf(),
    val deviceCurrent: Device? = null,
    val isPairRequireLG: Boolean = false,
    val isConnectSuccess: Boolean = false,
    val verifyCodeLength: Int = 0,
    val connectFail: Boolean = false,
    val isAllowRequireSamSung: Boolean = false,
    val isAllowRequireFireTV: Boolean = false,
    val isWifiDisconnect: Boolean = false,
    val isErrorDialog: Boolean = false,
    val errorMess: String = "",
    val isShowDialogSupport: Boolean = false,
    val isAllow: Boolean = false,
    val errorCount: Int = 0
)
