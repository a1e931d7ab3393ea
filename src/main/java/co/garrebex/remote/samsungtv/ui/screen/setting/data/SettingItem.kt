/*
 * The kinds of rows on the settings screen, used to tell taps apart.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.data

enum class SettingItem {
    Restore, TermOfService, PrivacyPolicy, ChangeLanguage, RateUs, ShareApp, ContactUs
}
