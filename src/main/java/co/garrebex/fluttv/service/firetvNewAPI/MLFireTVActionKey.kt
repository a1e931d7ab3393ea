package co.garrebex.fluttv.service.firetvNewAPI

/**
 * Key phase for button actions; DOWN_UP makes actionKeyParam send no body.
 */
enum class MLFireTVActionKey(val value: String) {
    UP("keyUp"),
    DOWN("keyDown"),
    DOWN_UP("")
}
