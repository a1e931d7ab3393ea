package co.garrebex.remote.samsungtv.ui.screen.remote.view

import co.garrebex.fluttv.community.SocketCommand

/**
 * Holds an optional socket command to send to the TV.
 */
sealed class SamSungAction {
    data class ActionCommand(val socketCommand: SocketCommand?): SamSungAction()
}
