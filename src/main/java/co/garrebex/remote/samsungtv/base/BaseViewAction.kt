/*
 * A sealed set of view actions that show or hide loading, or show a message dialog.
 */
package co.garrebex.remote.samsungtv.base

sealed class BaseViewAction {
    data object ShowLoading : BaseViewAction()

    data object HideLoading : BaseViewAction()

    data class ShowDialog(
        val msg: String,
    ) : BaseViewAction()
}
