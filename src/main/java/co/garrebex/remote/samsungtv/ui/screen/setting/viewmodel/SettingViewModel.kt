/*
 * Builds a fixed list of seven setting rows when the view model is constructed and publishes it
 * through the base view model's event path. The init block posts an UpdateListSetting event, and
 * onEventTriggered handles it by copying the list into the current state with setState. State
 * starts empty from initState and gains the rows only when that event is handled.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItem
import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItemsModel

class SettingViewModel : BaseViewModel<SettingState, SettingEvent, SettingAction>() {
    init {
        createListSettings()
    }

    /**
     * The order of the add calls is the order of the rows in the list. Each row pairs an icon, a
     * label string and the SettingItem it stands for.
     */
    private fun createListSettings() {
        val listSettings = arrayListOf<SettingItemsModel>()
        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_restore,
                R.string.restore,
                SettingItem.Restore
            )
        )

        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_termservice,
                R.string.tos,
                SettingItem.TermOfService
            )
        )

        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_policy,
                R.string.privacy_policy,
                SettingItem.PrivacyPolicy
            )
        )
        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_change_language,
                R.string.language,
                SettingItem.ChangeLanguage
            )
        )

        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_rating,
                R.string.rate_us,
                SettingItem.RateUs
            )
        )

        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_share,
                R.string.share_app,
                SettingItem.ShareApp
            )
        )

        listSettings.add(
            SettingItemsModel(
                R.drawable.ic_setting_contact,
                R.string.contact_us,
                SettingItem.ContactUs
            )
        )
        // Posting an event instead of calling setState directly sends the list through
        // onEventTriggered, the only place shown that changes state.
        postEvent(
            SettingEvent.UpdateListSetting(
                listSettings
            )
        )
    }

    /**
     * Setting actions are accepted and discarded, so posting one has no effect.
     */
    override fun processAction(action: SettingAction) {}

    override fun initState(): SettingState {
        return SettingState(listItem = arrayListOf())
    }

    override fun onEventTriggered(event: SettingEvent) {
        when (event) {
            is SettingEvent.UpdateListSetting -> {
                // The incoming list replaces the previous one whole rather than being merged, so
                // an event with an empty list would clear every row.
                setState(
                    viewState.value.copy(
                        listItem = event.listItem
                    )
                )
            }

        }
    }

}
