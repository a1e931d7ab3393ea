/*
 * Two command kinds are defined here: LISTAPP and NONE.
 */
package co.garrebex.fluttv.service.firetv

enum class CommandType {
    LISTAPP,
    NONE
}
