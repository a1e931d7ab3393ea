/*
 * Event posted by the view model to replace the whole intro page list in state.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel

import co.garrebex.remote.samsungtv.ui.screen.intro.data.IntroInfo

sealed class IntroEvent {
    data class UpdateListIntro(val listIntro: List<IntroInfo> = arrayListOf()): IntroEvent()
}
