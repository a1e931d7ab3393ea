/*
 * Persists app settings, flags and counters in Android shared preferences through the EasyPrefs
 * Prefs singleton, implementing SharePreferenceInterface plus a stored language tag. Constructing
 * the class configures Prefs in init, and every accessor then reads or writes through that global
 * instance, so the state is shared by all instances and outlives the process. Booleans and ints go
 * through Prefs.putX/getX with a default of false or 0 when absent; strings and string sets go
 * through the raw SharedPreferences editor and are committed with apply().
 */
package co.garrebex.remote.samsungtv.di.service

import android.content.Context
import com.pixplicity.easyprefs.library.Prefs
import timber.log.Timber

/**
 * The Context is used only to build Prefs in init and is not read anywhere else in this class.
 */
class SharePreferenceService(
    private val context: Context,
) : SharePreferenceInterface {

    // Keys
    private val kSharePref = "PrefShareKey"
    /**
     * Each key string is the name its value is stored under, so renaming one leaves earlier saved
     * data unread under the old name and the getter falls back to its default.
     */
    private val kIsLocalPremium = "kIsLocalPremium"
    private val kNotFirstOpen = "kNotFirstOpen"

    private val offAdsMiroCastBtn = "offAdsMiroCastBtn"
    private val offAdsMusicCastBtn = "offAdsMusicCastBtn"
    private val offAdsImageCastBtn = "offAdsImageCastBtn"
    private val offAdsBrowserCastBtn = "offAdsBrowserCastBtn"
    private val offAdsVideoCastBtn = "offAdsVideoCastBtn"


    private val limitSessionCastPressed = "limitSessionCastPressed"
    private val limitSessionRemotePressed = "limitSessionRemotePressed"
    private val limitDayCastPressed = "limitDayCastPressed"
    private val limitDayRemotePressed = "limitDayRemotePressed"

    private val newDayOfMonth = "newDayOfMonth"
    private val limitCountAdsRemote = "limitCountAdsRemote"
    private val limitCountAdsCast = "limitCountAdsCast"
    private val limitCountAdsBottomBar = "limitCountAdsBottomBar"

    private val sendEventPurchaseSuccess = "sendEventPurchaseSuccess"
    private val sendEventPurchaseFail = "sendEventPurchaseFail"
    private val sendEventPurchaseCancel = "sendEventPurchaseCancel"

    private val countRatingLimit = "countRatingLimit"

    private val countShowAds = "countShowAds"
    private val language_key = "language_key"

    private val kUserConsent = "kUserConsent"
    private val kFavoriteChannels = "kFavoriteChannels"
    private val kLastDeviceModel = "kLastDeviceModel"

    /**
     * Returns null, not an empty string, when no tag has been saved, so callers must handle the
     * never-set case.
     */
    fun getLanguage(): String? {
        return Prefs.getPreferences().getString(language_key, null)
    }

    /**
     * Assigns the preferences that every accessor below reads and writes, so it must run before
     * any of them. Each new instance rebuilds the one Prefs instance. kSharePref is non-empty, so
     * the file name always resolves to "PrefShareKey_preferences".
     */
    init {
        Prefs.Builder().setContext(context).setMode(Context.MODE_PRIVATE).setPrefsName(kSharePref).build()
    }
    /**
     * Only stores the tag; nothing here changes the running locale, so applying it is left to the
     * caller, which can read it back later with getLanguage.
     */
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

    private fun persistLanguage(languageTag: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getLanguage call right after this already sees the new tag.
        Prefs.getPreferences().edit().apply {
            putString(language_key, languageTag)
            apply()
        }
    }

    override fun isPremium(): Boolean {
        return Prefs.getBoolean(kIsLocalPremium, false)
    }

    override fun setIsPremium(isPremium: Boolean) {
        Prefs.putBoolean(kIsLocalPremium, isPremium)
    }

    /**
     * No method in this class writes false to this key, so once set the flag stays true.
     */
    override fun setIsNotFirstOpen() {
        Prefs.putBoolean(kNotFirstOpen, true)
    }

    override fun isNotFirstOpen(): Boolean {
        return Prefs.getBoolean(kNotFirstOpen, false)
    }

    /**
     * Stored as a string set, so duplicates collapse and order is lost: saving ["A", "B", "A"]
     * keeps only A and B, and getFavoriteChannels may return them in any order.
     */
    override fun saveFavoriteChannels(favorites: List<String>) {
        Prefs.getPreferences().edit().apply {
            putStringSet(kFavoriteChannels, favorites.toSet())
            apply()
        }
    }

    /**
     * The emptySet() default makes an unsaved key come back as an empty list rather than null,
     * which the !! relies on.
     */
    override fun getFavoriteChannels(): List<String> {
        return Prefs.getPreferences()
            .getStringSet(kFavoriteChannels, emptySet())!!
            .toList()
    }

    /**
     * Returns the empty default until saveLatestDeviceModel has run once.
     */
    override fun getLatestDeviceModel(): String {
        return Prefs.getPreferences().getString(kLastDeviceModel, "")!!
    }

    override fun saveLatestDeviceModel(model: String) {
        Prefs.getPreferences().edit().apply {
            putString(kLastDeviceModel, model)
            apply()
        }
    }

    /**
     * Each ads flag reads false until its setter stores true; the five flags live under separate
     * keys and do not affect one another.
     */
    override fun setAdsMirroCast(value: Boolean) {
        Prefs.putBoolean(offAdsMiroCastBtn, value)
    }

    override val getAdsMirroCast: Boolean
        get() = Prefs.getBoolean(offAdsMiroCastBtn, false)

    override fun setAdsMusicCast(value: Boolean) {
        Prefs.putBoolean(offAdsMusicCastBtn, value)
    }

    override val getAdsMusicCast: Boolean
        get() = Prefs.getBoolean(offAdsMusicCastBtn, false)

    override fun setAdsImageCast(value: Boolean) {
        // The only setter here that logs; it writes at verbose level before storing.
        Timber.v("$offAdsImageCastBtn: $value")
        Prefs.putBoolean(offAdsImageCastBtn, value)
    }

    override val getAdsImageCast: Boolean
        get() = Prefs.getBoolean(offAdsImageCastBtn, false)

    override fun setAdsBrowserCast(value: Boolean) {
        Prefs.putBoolean(offAdsBrowserCastBtn, value)
    }

    override val getAdsBrowserCast: Boolean
        get() = Prefs.getBoolean(offAdsBrowserCastBtn, false)

    override fun setAdsVideoCast(value: Boolean) {
        Prefs.putBoolean(offAdsVideoCastBtn, value)
    }

    override val getAdsVideoCast: Boolean
        get() = Prefs.getBoolean(offAdsVideoCastBtn, false)

    /**
     * Counters only store the value given and none increments itself, so a caller counting presses
     * must read the getter, add one and set it back, e.g. 2 becomes 3. Unsaved counters read 0.
     */
    override fun setCountSessionLimitCast(value: Int) {
        Prefs.putInt(limitSessionCastPressed, value)
    }

    override val getCountSessionLimitCast: Int
        get() = Prefs.getInt(limitSessionCastPressed, 0)

    override fun setCountSessionLimitRemote(value: Int) {
        Prefs.putInt(limitSessionRemotePressed, value)
    }

    override val getCountSessionLimitRemote: Int
        get() = Prefs.getInt(limitSessionRemotePressed, 0)

    override fun setCountDayLimitCast(value: Int) {
        Prefs.putInt(limitDayCastPressed, value)
    }

    override val getCountDayLimitCast: Int
        get() = Prefs.getInt(limitDayCastPressed, 0)

    override fun setCountDayLimitRemote(value: Int) {
        Prefs.putInt(limitDayRemotePressed, value)
    }

    override val getCountDayLimitRemote: Int
        get() = Prefs.getInt(limitDayRemotePressed, 0)

    override fun setNewDayOfMonth(value: Int) {
        Prefs.putInt(newDayOfMonth, value)
    }

    override val getNewDayOfMonth: Int
        get() = Prefs.getInt(newDayOfMonth, 0)

    override fun setCountLimitAdsRemote(value: Int) {
        Prefs.putInt(limitCountAdsRemote, value)
    }

    override val getCountLimitAdsRemote: Int
        get() = Prefs.getInt(limitCountAdsRemote, 0)

    override fun setCountLimitAdsCast(value: Int) {
        Prefs.putInt(limitCountAdsCast, value)
    }

    override val getCountLimitAdsCast: Int
        get() = Prefs.getInt(limitCountAdsCast, 0)

    override fun setCountLimitAdsBottomBar(value: Int) {
        Prefs.putInt(limitCountAdsBottomBar, value)
    }

    override val getCountLimitAdsBottomBar: Int
        get() = Prefs.getInt(limitCountAdsBottomBar, 0)

    override fun setSendEventPurchaseSuccess(value: Boolean) {
        Prefs.putBoolean(sendEventPurchaseSuccess, value)
    }

    override val getSendEventPurchaseSuccess: Boolean
        get() = Prefs.getBoolean(sendEventPurchaseSuccess, false)

    override fun setSendEventPurchaseFail(value: Boolean) {
        Prefs.putBoolean(sendEventPurchaseFail, value)
    }

    override val getSendEventPurchaseFail: Boolean
        get() = Prefs.getBoolean(sendEventPurchaseFail, false)

    override fun setSendEventPurchaseCancel(value: Boolean) {
        Prefs.putBoolean(sendEventPurchaseCancel, value)
    }

    override val getSendEventPurchaseCancel: Boolean
        get() = Prefs.getBoolean(sendEventPurchaseCancel, false)

    override fun setCountRatingLimit(value: Int) {
        Prefs.putInt(countRatingLimit, value)
    }

    override val getCountRatingLimit: Int
        get() = Prefs.getInt(countRatingLimit, 0)

    override fun setCountShowAds(value: Int) {
        Prefs.putInt(countShowAds, value)
    }

    override val getCountShowAds: Int
        get() = Prefs.getInt(countShowAds, 0)

    /**
     * Consent is kept as a free-form string, and getUserConsent returns the empty default until
     * this has run.
     */
    override fun setUserConsent(isConsent: String) {
        Prefs.getPreferences().edit().apply {
            putString(kUserConsent, isConsent)
            apply()
        }
    }

    override fun getUserConsent(): String {
        return Prefs.getPreferences().getString(kUserConsent, "")!!
    }
}
