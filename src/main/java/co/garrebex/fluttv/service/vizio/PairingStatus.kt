/*
 * Maps each pairing result the TV reports to its exact wire string.
 */
package co.garrebex.fluttv.service.vizio

/** The STATUS.RESULT values the TV's pairing calls answer with. */
enum class PairingStatus(val value: String) {
    Success("SUCCESS"),
    Blocked("BLOCKED"),
    Denied("PAIRING_DENIED")
}
