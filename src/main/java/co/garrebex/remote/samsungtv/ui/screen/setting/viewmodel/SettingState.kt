/*
 * Immutable screen state holding the setting rows, which is empty by default.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel

import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItemsModel

data class SettingState(
    val listItem: List<SettingItemsModel> = arrayListOf()
)
