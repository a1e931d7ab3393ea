/*
 * Event that carries a replacement list of setting rows, which the view model copies into its
 * state.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel

import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItemsModel

sealed class SettingEvent {
    data class UpdateListSetting(
        val listItem: List<SettingItemsModel> = arrayListOf()
    ) : SettingEvent()
}
