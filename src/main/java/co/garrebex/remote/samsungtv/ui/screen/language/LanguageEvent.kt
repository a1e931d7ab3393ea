/*
 * The only event, replacing the selected language in LanguageState.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

sealed class LanguageEvent {
    data class UpdateLanguageCurrent(val languageCurrent: LangCountry) : LanguageEvent()
}
