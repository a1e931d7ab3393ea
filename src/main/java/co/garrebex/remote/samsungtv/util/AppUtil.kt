/*
 * Locale helpers. One applies a language to a context's resources, another also keeps it as the
 * app locale through AppCompat, and the lookups map the context's current language onto the
 * supported list to pick remote-config texts.
 */
package co.garrebex.remote.samsungtv.util

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.ui.screen.language.LangCountry
import co.garrebex.remote.samsungtv.ui.screen.language.listCountry
import java.util.Locale

object AppUtil {
    /**
     * Applies the language to the context's resources (and the default locale), so strings read
     * through it follow the chosen language.
     */
    fun setLanguage(context: Context, languageCode: String) {
        // forLanguageTag on a bare code such as "fr" gives a locale with no region.
        val locale = Locale.forLanguageTag(languageCode)
        // setDefault changes the default locale for the whole process, not just this context.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        // The configuration is changed in place and then written back through the deprecated
        // updateConfiguration, which updates this Resources object rather than creating a new
        // context.
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * A choice made on the language screen: applied now and kept as the app locale.
     */
    fun changeLanguage(context: Context, languageCode: String) {
        // setLanguage updates resources at once. setApplicationLocales then hands the locale to
        // AppCompat, which can recreate running activities.
        setLanguage(context, languageCode)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
    }

    /**
     * Code of the context's language among the supported ones; any other language gives English.
     */
    fun getLocale(context: Context): String {
        // Only the first locale in the list is checked. A device set to Portuguese in any region
        // matches "pt", while a null locale or an unsupported language gives "en".
        val language = ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language
        return listCountry.find { it.code == language }?.code ?: LangCountry.ENG.code
    }

    /**
     * Text of a remote-config key in the current language: a String, or a List for multi-line
     * entries. A key with no entry is the text itself; null stays null.
     */
    fun getValueKey(context: Context, key: String?): Any? {
        // There are two lookups, first by language code and then by key. If the current language
        // has no entry, the key itself comes back too.
        return RemoteConfigService.getMultiLanguage()[getLocale(context)]?.get(key) ?: key
    }
}
