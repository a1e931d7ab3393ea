/*
 * Screen state; initState creates it with isLoading defaulting to true.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode

data class VerifyCodeSate(
    val isLoading: Boolean = true
)
