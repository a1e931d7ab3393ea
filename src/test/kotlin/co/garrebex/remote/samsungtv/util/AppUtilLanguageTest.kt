package co.garrebex.remote.samsungtv.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.ui.screen.language.LangCountry
import co.garrebex.remote.samsungtv.ui.screen.language.findCountry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The language job as LanguageViewModel and MainActivity drive it: a stored code is looked up with
 * findCountry and applied through AppUtil; texts then come from that language's remote-config
 * entry, and a language the app does not offer falls back to English.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUtilLanguageTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun chosenLanguageIsAppliedAndAnUnknownOneFallsBackToEnglish() {
        runBlocking { RemoteConfigService.init() }
        val context = ApplicationProvider.getApplicationContext<Context>()

        AppUtil.changeLanguage(context, findCountry("fr").code)
        assertEquals("fr", AppUtil.getLocale(context))
        assertEquals("MEILLEUR PRIX", AppUtil.getValueKey(context, "subscription_popular_choice"))

        assertEquals(LangCountry.ENG, findCountry("sv"))
        AppUtil.setLanguage(context, "sv")
        assertEquals("en", AppUtil.getLocale(context))
        assertEquals("BEST PRICE", AppUtil.getValueKey(context, "subscription_popular_choice"))
    }
}
