/*
 * Builds the three intro pages, pushes them into state through an event, and reports button
 * presses as analytics events. On construction a background coroutine calls createListIntro, which
 * posts UpdateListIntro; onEventTriggered then copies that list into the current state, so the
 * screen first renders the empty list from initState. processAction maps a pressed page index to
 * an event name and tracks it off the main thread.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.ui.screen.intro.data.IntroInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.core.EventBus
import app.analytics.model.CustomEvent

class IntroViewModel : BaseViewModel<IntroState, IntroEvent, IntroAction>() {
    init {
        CoroutineScope(Dispatchers.Default).launch {
            createListIntro()
        }
    }

    private fun createListIntro() {
        val listIntro = arrayListOf(
            IntroInfo(
                R.drawable.img_intro1,
                R.string.intro_1_title,
                R.string.intro_1_description
            ),
            IntroInfo(
                R.drawable.img_intro2,
                R.string.intro_2_title,
                R.string.intro_2_description
            ),
            IntroInfo(
                R.drawable.img_intro3,
                R.string.intro_3_title,
                R.string.intro_3_description
            ),
        )
        postEvent(IntroEvent.UpdateListIntro(listIntro))
    }

    override fun initState(): IntroState {
        return IntroState()
    }

    override fun onEventTriggered(event: IntroEvent) {
        when(event) {
            is IntroEvent.UpdateListIntro ->
                setState(viewState.value.copy(listIntro = event.listIntro))
        }
    }

    override fun processAction(action: IntroAction) {
        when (action) {
            is IntroAction.ButtonPressed -> {
                // Tracking runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    // Report which intro page's button was pressed
                    val eventName = when (action.index) {
                        0 -> "INTRO_1"
                        // Any index other than 0 or 1, for example 2, 5 or -1, reports INTRO_3.
                        1 -> "INTRO_2"
                        else -> "INTRO_3"
                    }
                    EventBus.trackEvent(CustomEvent(eventName, null))
                }
            }
        }
    }

}
