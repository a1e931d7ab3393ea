/*
 * The selected language on the language screen, English by default.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

data class LanguageState(
    val languageCurrent: LangCountry = LangCountry.ENG
)
