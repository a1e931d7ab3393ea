package co.garrebex.remote.samsungtv.ui.screen.discover

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType

fun Device?.checkDeviceType(type: DeviceType): Boolean {
    // A null receiver gives false, because type is non-null.
    return this?.deviceType == type
}
