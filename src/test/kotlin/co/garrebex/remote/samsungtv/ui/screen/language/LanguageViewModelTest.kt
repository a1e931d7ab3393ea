/*
 * Checks the language screen's model with a device language the app does not offer. The first Init
 * has nothing stored, so it falls back to English. ChangeLanguage then stores the code and
 * switches the strings. A second model over the same preferences picks the stored choice over the
 * device language.
 */
package co.garrebex.remote.samsungtv.ui.screen.language

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.util.AppUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageViewModelTest {
    /**
     * Captured when the test instance is built, so the locale can be put back however the test
     * ends.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        // Locale's default is process-wide and would otherwise carry into later tests in the same
        // JVM.
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun unknownDeviceLanguageFallsBackToEnglishAndAStoredChoiceIsApplied() {
        runBlocking { RemoteConfigService.init() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A device language the app does not offer, and nothing stored yet
        AppUtil.setLanguage(context, "sv")
        val prefs = SharePreferenceService(context)
        val model = LanguageViewModel(prefs)
        model.postAction(LanguageAction.Init(context))
        assertEquals(LangCountry.ENG, model.viewState.value.languageCurrent)
        // A resource string shows which language's strings are actually in force, not only the
        // model's state.
        assertEquals("BEST PRICE", AppUtil.getValueKey(context, "subscription_popular_choice"))

        model.postAction(LanguageAction.ChangeLanguage(LangCountry.FRA, context))
        // The choice is stored as a language code, here "fr" for LangCountry.FRA.
        assertEquals("fr", prefs.getLanguage())
        assertEquals("MEILLEUR PRIX", AppUtil.getValueKey(context, "subscription_popular_choice"))

        // Next start: the stored code wins over the device language
        AppUtil.setLanguage(context, "sv")
        // A fresh SharePreferenceService over the same context reads what the first model stored.
        val next = LanguageViewModel(SharePreferenceService(context))
        next.postAction(LanguageAction.Init(context))
        assertEquals(LangCountry.FRA, next.viewState.value.languageCurrent)
    }
}
