/*
 * Inputs to LimitAdViewModel: three countable presses and the dialog's close.
 */
package co.garrebex.remote.samsungtv.data.limit.ad

sealed class LimitAdAction {
    object RemotePressed : LimitAdAction()
    object CastPressed : LimitAdAction()
    object BottomBarPressed : LimitAdAction()
    object DialogLimitClose : LimitAdAction()
}
