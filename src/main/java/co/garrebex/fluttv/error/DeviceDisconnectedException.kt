package co.garrebex.fluttv.error

/** Sent with the device when a connected TV stops answering. */
class DeviceDisconnectedException(message: String = "Device disconnected") : Exception(message)
