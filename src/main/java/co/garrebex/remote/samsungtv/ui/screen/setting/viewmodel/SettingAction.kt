/*
 * Empty sealed action type that the setting view model receives and ignores.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel

sealed class SettingAction
