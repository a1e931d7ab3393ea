package co.garrebex.fluttv.service.firetvNewAPI

/**
 * Tags set on MLFTVAction; UNDEFINE is the default for untagged actions.
 */
enum class MLFireTVActionType {
    VERIFY,
    START_VOICE_COMMAND,
    STOP_VOICE_COMMAND,
    UNDEFINE
}
