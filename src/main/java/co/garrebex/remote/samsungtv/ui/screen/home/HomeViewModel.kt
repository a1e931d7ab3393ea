/*
 * Drives the home screen through the base view model's loop. An action from the UI becomes an
 * event, and each event copies one field into a new state. The tab list is fixed and posted once
 * on construction. The page index is stored exactly as given, with no range check against the
 * list.
 */
package co.garrebex.remote.samsungtv.ui.screen.home

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabData
import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabType

/**
 * Bottom tabs of the home screen, in pager order, and the page shown.
 */
class HomeViewModel(
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<HomeState, HomeEvent, HomeAction>() {
    /**
     * This fixes the pager order. REMOTE is index 0, CAST 1, CHANNEL 2 and SETTING 3, and
     * pageCurrent counts against these indexes.
     */
    init {
        postEvent(
            HomeEvent.UpdateListTab(
                listOf(
                    TabData(TabType.REMOTE, R.string.remote_tab, R.drawable.ic_remote),
                    TabData(TabType.CAST, R.string.cast_tab, R.drawable.ic_cast),
                    TabData(TabType.CHANNEL, R.string.channel_tab, R.drawable.ic_channel),
                    TabData(TabType.SETTING, R.string.setting_tab, R.drawable.ic_setting)
                )
            )
        )
    }

    override fun initState(): HomeState {
        return HomeState()
    }

    override fun onEventTriggered(event: HomeEvent) {
        when (event) {
            is HomeEvent.UpdateListTab -> setState(viewState.value.copy(lisTab = event.lisTab))
            is HomeEvent.UpdatePageCurrent -> setState(viewState.value.copy(pageCurrent = event.pageCurrent))
        }
    }

    /**
     * A tapped tab is not applied directly. It is reposted as UpdatePageCurrent, so every state
     * write goes through onEventTriggered.
     */
    override fun processAction(action: HomeAction) {
        when (action) {
            is HomeAction.PageCurrenAction -> postEvent(HomeEvent.UpdatePageCurrent(action.index))
        }
    }
}
