/*
 * Converts between the stored LatestDevice snapshot and the library's Device, mapping the device
 * type between its string and DeviceType.
 */
@file:JvmName("LatestDeviceKt")

package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import org.json.JSONObject

/**
 * Rebuilds a Device field by field; the type string is resolved with DeviceType.valueOf, and the
 * last argument is always a new empty JSONObject.
 */
fun LatestDevice.toDevice(): Device {
    return Device(
        id,
        name,
        DeviceType.valueOf(deviceType),
        address,
        port,
        manufacturer,
        service,
        modelNumber,
        modelName,
        JSONObject()
    )
}

/**
 * Copies the same nine values back, storing the type as its type string; nothing else from the
 * Device is kept.
 */
fun Device.toLatestDevice(): LatestDevice {
    return LatestDevice(
        id,
        name,
        deviceType.type,
        address,
        port,
        manufacturer,
        service,
        modelNumber,
        modelName
    )
}
