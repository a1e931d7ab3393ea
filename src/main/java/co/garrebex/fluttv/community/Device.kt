/*
 * Holds one discovered TV. The two secondary constructors fill the same fields from other argument
 * lists and then attach the raw discovery record.
 */
package co.garrebex.fluttv.community

import co.garrebex.fluttv.service.DeviceType
import org.json.JSONObject

/**
 * A TV found on the network. address is its IP; port and service tell how it was found.
 */
data class Device(
    val id: String,
    val name: String,
    val deviceType: DeviceType,
    val address: String,
    val port: String,
    val manufacturer: String = "",
    val service: String = "",
    val modelNumber: String = "",
    val modelName: String = ""
) {
    /** The raw discovery record; not part of equality. */
    var serviceDescription: JSONObject = JSONObject()

    /**
     * This is the full form TVConnectionService.describe uses: all nine fields in order, then the
     * record.
     */
    constructor(
        id: String, name: String, deviceType: DeviceType, address: String, port: String,
        manufacturer: String, service: String, modelNumber: String, modelName: String,
        serviceDescription: JSONObject
    ) : this(id, name, deviceType, address, port, manufacturer, service, modelNumber, modelName) {
        this.serviceDescription = serviceDescription
    }

    /**
     * Maps host to address and modelDescription to modelName, leaving manufacturer and service
     * empty; note that copy() on any Device resets serviceDescription to a new empty JSONObject.
     */
    constructor(
        id: String, name: String, type: DeviceType, host: String, port: String,
        modelDescription: String, modelNumber: String, serviceDescription: JSONObject
    ) : this(id, name, type, host, port, modelNumber = modelNumber, modelName = modelDescription) {
        this.serviceDescription = serviceDescription
    }
}
