/*
 * Declares the settings store the app relies on: premium status, first-open state, favorite
 * channels, last device model, per-feature ads flags, usage counters, purchase-event flags and a
 * consent string. Each value has a setter paired with a getter, and most getters are read-only
 * properties named get*, so callers read them without parentheses.
 */
package co.garrebex.remote.samsungtv.di.service

interface SharePreferenceInterface {
    fun isPremium(): Boolean
    fun setIsPremium(isPremium: Boolean)

    fun saveFavoriteChannels(favorites: List<String>)
    fun getFavoriteChannels(): List<String>
    fun getLatestDeviceModel(): String
    fun saveLatestDeviceModel(model: String)

    /**
     * Takes no value, so through this interface the not-first-open flag can only be turned on,
     * never reset to false.
     */
    fun setIsNotFirstOpen()
    fun isNotFirstOpen(): Boolean

    fun setAdsMirroCast(value: Boolean)
    val getAdsMirroCast: Boolean

    fun setAdsMusicCast(value: Boolean)
    val getAdsMusicCast: Boolean

    fun setAdsImageCast(value: Boolean)
    val getAdsImageCast: Boolean

    fun setAdsBrowserCast(value: Boolean)
    val getAdsBrowserCast: Boolean

    fun setAdsVideoCast(value: Boolean)
    val getAdsVideoCast: Boolean

    fun setCountSessionLimitCast(value: Int)
    val getCountSessionLimitCast: Int

    fun setCountSessionLimitRemote(value: Int)
    val getCountSessionLimitRemote: Int

    fun setCountDayLimitCast(value: Int)
    val getCountDayLimitCast: Int

    fun setCountDayLimitRemote(value: Int)
    val getCountDayLimitRemote: Int

    fun setNewDayOfMonth(value: Int)
    val getNewDayOfMonth: Int

    fun setCountLimitAdsRemote(value: Int)
    val getCountLimitAdsRemote: Int

    fun setCountLimitAdsCast(value: Int)
    val getCountLimitAdsCast: Int

    fun setCountLimitAdsBottomBar(value: Int)
    val getCountLimitAdsBottomBar: Int

    fun setSendEventPurchaseSuccess(value: Boolean)
    val getSendEventPurchaseSuccess: Boolean

    fun setSendEventPurchaseFail(value: Boolean)
    val getSendEventPurchaseFail: Boolean

    fun setSendEventPurchaseCancel(value: Boolean)
    val getSendEventPurchaseCancel: Boolean

    fun setCountRatingLimit(value: Int)
    val getCountRatingLimit: Int

    fun setCountShowAds(value: Int)
    val getCountShowAds: Int

    /**
     * Consent is passed in and returned as a String rather than a Boolean, despite the parameter
     * name.
     */
    fun setUserConsent(isConsent: String)
    fun getUserConsent(): String
}
