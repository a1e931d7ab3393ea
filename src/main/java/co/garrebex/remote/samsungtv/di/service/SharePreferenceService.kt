package co.garrebex.remote.samsungtv.di.service

import logging.AppLog
import android.content.Context
import android.text.TextUtils
import com.facebook.appevents.CastLoadingIndicator

/**
 * Keeps every value in one SharedPreferences file opened in init. Each value lives under its own
 * key name, so renaming a key leaves data saved under the old name unread.
 */
class SharePreferenceService(
    private val context: Context,
) : SharePreferenceInterface {

    // Keys
    private val kSharePref = "PrefShareKey"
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
     * Returns null when no language tag was ever stored.
     */
    fun getLanguage(): String? {
        return CastLoadingIndicator.preferences().getString(language_key, null)
    }

    /**
     * Assigns the preferences that every accessor below reads and writes, so it must run before
     * any of them. Each new instance reassigns the same field on CastLoadingIndicator. kSharePref
     * is non-empty, so the file name always resolves to "PrefShareKey_preferences".
     */
    init {
        CastLoadingIndicator.sharedPreferences = context.getSharedPreferences(
            (if (TextUtils.isEmpty(kSharePref))
                context.packageName else kSharePref) + "_preferences",
            Context.MODE_PRIVATE
        )
    }
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background. A read
     * right after sees the new tag, but the write can be lost if the process dies first.
     */
    private fun persistLanguage(languageTag: String) {
        CastLoadingIndicator.preferences().edit().apply {
            putString(language_key, languageTag)
            apply()
        }
    }

    override fun isPremium(): Boolean {
        return CastLoadingIndicator.getBoolean(kIsLocalPremium)
    }

    override fun setIsPremium(isPremium: Boolean) {
        CastLoadingIndicator.putBoolean(kIsLocalPremium, isPremium)
    }

    override fun setIsNotFirstOpen() {
        CastLoadingIndicator.putBoolean(kNotFirstOpen, true)
    }

    override fun isNotFirstOpen(): Boolean {
        return CastLoadingIndicator.getBoolean(kNotFirstOpen)
    }

    /**
     * Stored as a string set, so duplicates collapse and order is not kept. For example,
     * ["a","b","a"] is read back as two entries in no guaranteed order.
     */
    override fun saveFavoriteChannels(favorites: List<String>) {
        CastLoadingIndicator.preferences().edit().apply {
            putStringSet(kFavoriteChannels, favorites.toSet())
            apply()
        }
    }

    /**
     * Returns an empty list when nothing was saved.
     */
    override fun getFavoriteChannels(): List<String> {
        return CastLoadingIndicator.preferences()
            .getStringSet(kFavoriteChannels, emptySet())
            .toList()
    }

    /**
     * Returns an empty string when no model was ever saved.
     */
    override fun getLatestDeviceModel(): String {
        return CastLoadingIndicator.preferences().getString(kLastDeviceModel, "")
    }

    override fun saveLatestDeviceModel(model: String) {
        CastLoadingIndicator.preferences().edit().apply {
            putString(kLastDeviceModel, model)
            apply()
        }
    }

    override fun setAdsMirroCast(value: Boolean) {
        CastLoadingIndicator.putBoolean(offAdsMiroCastBtn, value)
    }

    override val getAdsMirroCast: Boolean
        get() = CastLoadingIndicator.getBoolean(offAdsMiroCastBtn)

    override fun setAdsMusicCast(value: Boolean) {
        CastLoadingIndicator.putBoolean(offAdsMusicCastBtn, value)
    }

    override val getAdsMusicCast: Boolean
        get() = CastLoadingIndicator.getBoolean(offAdsMusicCastBtn)

    override fun setAdsImageCast(value: Boolean) {
        AppLog.v()
        CastLoadingIndicator.putBoolean(offAdsImageCastBtn, value)
    }

    override val getAdsImageCast: Boolean
        get() = CastLoadingIndicator.getBoolean(offAdsImageCastBtn)

    override fun setAdsBrowserCast(value: Boolean) {
        CastLoadingIndicator.putBoolean(offAdsBrowserCastBtn, value)
    }

    override val getAdsBrowserCast: Boolean
        get() = CastLoadingIndicator.getBoolean(offAdsBrowserCastBtn)

    override fun setAdsVideoCast(value: Boolean) {
        CastLoadingIndicator.putBoolean(offAdsVideoCastBtn, value)
    }

    override val getAdsVideoCast: Boolean
        get() = CastLoadingIndicator.getBoolean(offAdsVideoCastBtn)

    override fun setCountSessionLimitCast(value: Int) {
        CastLoadingIndicator.putInt(limitSessionCastPressed, value)
    }

    override val getCountSessionLimitCast: Int
        get() = CastLoadingIndicator.getInt(limitSessionCastPressed)

    override fun setCountSessionLimitRemote(value: Int) {
        CastLoadingIndicator.putInt(limitSessionRemotePressed, value)
    }

    override val getCountSessionLimitRemote: Int
        get() = CastLoadingIndicator.getInt(limitSessionRemotePressed)

    override fun setCountDayLimitCast(value: Int) {
        CastLoadingIndicator.putInt(limitDayCastPressed, value)
    }

    override val getCountDayLimitCast: Int
        get() = CastLoadingIndicator.getInt(limitDayCastPressed)

    override fun setCountDayLimitRemote(value: Int) {
        CastLoadingIndicator.putInt(limitDayRemotePressed, value)
    }

    override val getCountDayLimitRemote: Int
        get() = CastLoadingIndicator.getInt(limitDayRemotePressed)

    override fun setNewDayOfMonth(value: Int) {
        CastLoadingIndicator.putInt(newDayOfMonth, value)
    }

    override val getNewDayOfMonth: Int
        get() = CastLoadingIndicator.getInt(newDayOfMonth)

    override fun setCountLimitAdsRemote(value: Int) {
        CastLoadingIndicator.putInt(limitCountAdsRemote, value)
    }

    override val getCountLimitAdsRemote: Int
        get() = CastLoadingIndicator.getInt(limitCountAdsRemote)

    override fun setCountLimitAdsCast(value: Int) {
        CastLoadingIndicator.putInt(limitCountAdsCast, value)
    }

    override val getCountLimitAdsCast: Int
        get() = CastLoadingIndicator.getInt(limitCountAdsCast)

    override fun setCountLimitAdsBottomBar(value: Int) {
        CastLoadingIndicator.putInt(limitCountAdsBottomBar, value)
    }

    override val getCountLimitAdsBottomBar: Int
        get() = CastLoadingIndicator.getInt(limitCountAdsBottomBar)

    override fun setSendEventPurchaseSuccess(value: Boolean) {
        CastLoadingIndicator.putBoolean(sendEventPurchaseSuccess, value)
    }

    override val getSendEventPurchaseSuccess: Boolean
        get() = CastLoadingIndicator.getBoolean(sendEventPurchaseSuccess)

    override fun setSendEventPurchaseFail(value: Boolean) {
        CastLoadingIndicator.putBoolean(sendEventPurchaseFail, value)
    }

    override val getSendEventPurchaseFail: Boolean
        get() = CastLoadingIndicator.getBoolean(sendEventPurchaseFail)

    override fun setSendEventPurchaseCancel(value: Boolean) {
        CastLoadingIndicator.putBoolean(sendEventPurchaseCancel, value)
    }

    override val getSendEventPurchaseCancel: Boolean
        get() = CastLoadingIndicator.getBoolean(sendEventPurchaseCancel)

    override fun setCountRatingLimit(value: Int) {
        CastLoadingIndicator.putInt(countRatingLimit, value)
    }

    override val getCountRatingLimit: Int
        get() = CastLoadingIndicator.getInt(countRatingLimit)

    override fun setCountShowAds(value: Int) {
        CastLoadingIndicator.putInt(countShowAds, value)
    }

    override val getCountShowAds: Int
        get() = CastLoadingIndicator.getInt(countShowAds)

    /**
     * Stored as a raw string, with no check on the value passed in.
     */
    override fun setUserConsent(isConsent: String) {
        CastLoadingIndicator.preferences().edit().apply {
            putString(kUserConsent, isConsent)
            apply()
        }
    }

    /**
     * Returns an empty string when nothing was stored. Callers cannot tell that apart from an
     * empty string that was explicitly saved.
     */
    override fun getUserConsent(): String {
        return CastLoadingIndicator.preferences().getString(kUserConsent, "")
    }
}
