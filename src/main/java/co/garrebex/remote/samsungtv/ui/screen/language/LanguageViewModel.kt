/*
 * Tracks which supported language the language screen shows as current. Actions arrive through
 * processAction: Init picks the language from the saved preference or the device locale, while
 * ChangeLanguage stores and applies a chosen code. Both paths post UpdateLanguageCurrent, which
 * onEventTriggered copies into the state.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

import android.content.Context

import androidx.core.os.ConfigurationCompat

import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.util.AppUtil

class LanguageViewModel(
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<LanguageState, LanguageEvent, LanguageAction>() {
    override fun initState(): LanguageState {
        return LanguageState()
    }

    /**
     * Only the first configured locale is compared, and only by its language part, so any region
     * in that locale is ignored.
     */
    private fun getCurrentLanguage(context: Context): LangCountry {
        // Get the default locale
        val defaultLocale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        // Match its language against the supported countries, falling back to English
        return listCountry.find { it.code == defaultLocale?.language } ?: LangCountry.ENG
    }

    private fun init(context: Context) {
        // A missing or blank saved value counts as unset, so the device locale is used instead.
        if (sharePreferenceService.getLanguage().isNullOrBlank())
            postEvent(LanguageEvent.UpdateLanguageCurrent(getCurrentLanguage(context)))
        else
            postEvent(LanguageEvent.UpdateLanguageCurrent(findCountry(sharePreferenceService.getLanguage()!!)))
    }
    override fun onEventTriggered(event: LanguageEvent) {
        when(event) {
            is LanguageEvent.UpdateLanguageCurrent -> {
                // copy keeps every other state field unchanged.
                setState(viewState.value.copy(languageCurrent = event.languageCurrent))
            }
        }
    }

    override fun processAction(action: LanguageAction) {
        when(action) {
            is LanguageAction.Init -> init(action.context)
            is LanguageAction.ChangeLanguage -> {
                sharePreferenceService.setLocale(action.language.code)
                AppUtil.changeLanguage(action.context, action.language.code)
                postEvent(LanguageEvent.UpdateLanguageCurrent(action.language))
            }
        }
    }
}
