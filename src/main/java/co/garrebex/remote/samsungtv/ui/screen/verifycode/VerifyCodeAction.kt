/*
 * Sealed root type for the actions that VerifyCodeViewModel.processAction receives.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode

sealed class VerifyCodeAction
