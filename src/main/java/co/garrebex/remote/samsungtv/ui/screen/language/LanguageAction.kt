/*
 * Requests that the language screen sends to its view model. Both carry a Context so the handler
 * can read or change resources.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

import android.content.Context

sealed class LanguageAction {
    /**
     * Picks the stored language, or the device's when none is stored.
     */
    data class Init(val context: Context) : LanguageAction()

    /**
     * Stores and applies the chosen language.
     */
    data class ChangeLanguage(val language: LangCountry, val context: Context) : LanguageAction()
}
