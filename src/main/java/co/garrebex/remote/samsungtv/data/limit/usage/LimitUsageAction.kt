/*
 * Actions the usage view model counts, one per cast or remote press.
 */
package co.garrebex.remote.samsungtv.data.limit.usage

sealed class LimitUsageAction {
    object CastPress : LimitUsageAction()
    object RemotePress : LimitUsageAction()
}
