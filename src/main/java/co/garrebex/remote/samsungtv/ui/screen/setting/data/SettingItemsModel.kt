package co.garrebex.remote.samsungtv.ui.screen.setting.data

/**
 * One settings row: icon is a drawable id, description a string id.
 */
data class SettingItemsModel(
    val icon: Int,
    val description: Int,
    val type: SettingItem
)
