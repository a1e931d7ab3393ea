/*
 * Closed set of remote actions; only SendTextAction carries data, its text.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel

sealed class RemoteAction {
    object PowerOff : RemoteAction()
    object CloseDialog : RemoteAction()
    data class SendTextAction(val text: String) : RemoteAction()
}
