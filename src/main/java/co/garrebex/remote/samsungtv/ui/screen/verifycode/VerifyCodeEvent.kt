package co.garrebex.remote.samsungtv.ui.screen.verifycode

/**
 * Sealed, so onEventTriggered can match events exhaustively with `when`.
 */
sealed class VerifyCodeEvent
