package co.garrebex.fluttv.service.firetvNewAPI

/**
 * Connection states, each carrying a label string for display.
 */
enum class MLFTVStatus(val value: String) {
    NOT_CONNECT("Not Connect"),
    CONNECTED("Connected"),
    CONNECTING("Connecting"),
    PAIRING("Pairing")
}
