/*
 * Carries the zero-based index of the intro page whose button was pressed.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel

sealed class IntroAction {
    data class ButtonPressed(val index: Int): IntroAction()
}
