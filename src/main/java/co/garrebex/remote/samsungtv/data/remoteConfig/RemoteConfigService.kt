/*
 * Reads app settings from Firebase Remote Config and turns each JSON string value into a typed
 * model with Gson. Server values reach the readers only after init has applied the fetch settings
 * and defaults and has run fetch-and-activate on the IO dispatcher. Each reader looks up one key,
 * reads the active string and parses it on every call, so nothing is cached here. Every reader
 * except the subscription list lets parse errors propagate. The language reader also turns an
 * empty string into an empty map.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import co.garrebex.remote.samsungtv.data.adjust.AdjustToken
import co.garrebex.remote.samsungtv.data.ads.AdsIDInfo
import co.garrebex.remote.samsungtv.data.limit.ad.LimitInterstitialInfo
import co.garrebex.remote.samsungtv.data.limit.usage.LimitPressedInfo
import co.garrebex.remote.samsungtv.data.utils.JsonUtils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import timber.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

object RemoteConfigService {

    /**
     * Gson with HTML escaping turned off, used only by getSubscriptionPackages and getDialogLimit;
     * the other readers parse with JsonUtils.gson.
     */
    private val gson = GsonBuilder()
        .disableHtmlEscaping()
        .create()
    /**
     * These are Remote Config parameter keys: each reader passes one to getString and parses the
     * JSON string it gets back.
     */
    const val PRODUCT_IDS = "product_ids"
    const val MULTI_LANGUAGE = "multi_language"
    const val ADJUST_TOKENS = "adjust_tokens"
    const val SUBSCRIPTION_CONTENTS = "subscription_contents"
    const val SUBSCRIPTION_ITEM = "subscription_item"
    const val INTRO_SUBSCRIPTION_ITEM = "intro_subscription_item"
    const val DIALOG_LIMIT_USAGE = "dialog_limit_usage"
    const val DIALOG_LIMIT_USAGE_ITEMS = "dialog_limit_usage_items"
    const val FEATURES_PREMIUM = "features_premium"
    const val ENABLE_NEW_SUBSCRIPTION = "enable_new_subscription"
    const val SHOW_DIALOG_LIMIT = "show_dialog_limit"
    const val AD_CONTROL = "ad_control"
    const val LIMIT_USAGE = "limit_usage"
    const val AD_UNIT_ID= "id_ads_remove_waterfal"
    const val LIMIT_SHOW_INTERSTITIAL_ADS= "limit_show_interstitial_ads"

    private val TAG = this::class.java.simpleName
    /**
     * Looked up on every access rather than stored; getInstance returns the shared instance for
     * the default Firebase app.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    // Applies fetch settings and defaults, then fetches and activates the remote values.
    suspend fun init() {
        // Any exception from the awaited steps is only logged, so init never throws, and the
        // readers then see whatever values are active.
        withContext(Dispatchers.IO) {
            try {
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(2L)
                    .setFetchTimeoutInSeconds(10L)
                    .build()
                remoteConfig.setConfigSettingsAsync(configSettings)
                // Defaults are awaited before fetching, so the keys in defaultConfigs have values
                // even when the fetch fails.
                remoteConfig.setDefaultsAsync(defaultConfigs).await()
                remoteConfig.fetchAndActivate().await()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
            }
        }
    }

    fun getProductId(): RemoteSubscriptionProducts {
        val productId = remoteConfig.getString(PRODUCT_IDS)
        return JsonUtils.gson.fromJson(productId, RemoteSubscriptionProducts::class.java)
    }

    /**
     * The text is parsed as a JSON boolean, so the stored value must be true or false; it is
     * re-read on each access.
     */
    val enableNewSubscription: Boolean get() {
        val enable = remoteConfig.getString(ENABLE_NEW_SUBSCRIPTION)
        return JsonUtils.gson.fromJson(enable, Boolean::class.java)
    }

    fun getLimitUsage(): LimitPressedInfo {
        val limit = remoteConfig.getString(LIMIT_USAGE)
        return JsonUtils.gson.fromJson(limit, LimitPressedInfo::class.java)
    }

    fun getLimitShowInterstitial(): LimitInterstitialInfo {
        val limit = remoteConfig.getString(LIMIT_SHOW_INTERSTITIAL_ADS)
        return JsonUtils.gson.fromJson(limit, LimitInterstitialInfo::class.java)
    }

    fun getShowDialogLimit(): Boolean {
        val enable = remoteConfig.getString(SHOW_DIALOG_LIMIT)
        return JsonUtils.gson.fromJson(enable, Boolean::class.java)
    }

    /**
     * An empty string returns an empty map before Gson is called. The TypeToken keeps the nested
     * generic types that a class literal would lose, and a null parse result also becomes an empty
     * map.
     */
    fun getMultiLanguage(): Map<String, Map<String, Any>> {
        val multiLanguage = remoteConfig.getString(MULTI_LANGUAGE)
        if (multiLanguage.isEmpty()) return mapOf()
        val typeLang = object : TypeToken<Map<String, Map<String, Any>>>() {}.type
        return JsonUtils.gson.fromJson(multiLanguage, typeLang) ?: mapOf()
    }

    val adjustTokens: AdjustToken get() {
        val adjustToken = remoteConfig.getString(ADJUST_TOKENS)
        return JsonUtils.gson.fromJson(adjustToken, AdjustToken::class.java)
    }

    fun getIdAd(): AdsIDInfo {
        val idAds = remoteConfig.getString(AD_UNIT_ID)
        return JsonUtils.gson.fromJson(idAds, AdsIDInfo::class.java)
    }

    /**
     * Unlike the other readers, a parse failure here is logged and returns an empty list instead
     * of throwing.
     */
    val getSubscriptionPackages: List<RemoteConfigSubscription>
        get() {
            try {
                val subscriptionContent = remoteConfig.getString(SUBSCRIPTION_ITEM)
                val type = object : TypeToken<List<RemoteConfigSubscription>>() {}.type
                return gson.fromJson(subscriptionContent, type)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                return emptyList()
            }
        }

    fun getIntroSubscriptionPackages(): ListRemoteConfigSubscription {
        val subscriptionContent = remoteConfig.getString(INTRO_SUBSCRIPTION_ITEM)
        return JsonUtils.gson.fromJson(
            subscriptionContent,
            ListRemoteConfigSubscription::class.java
        )
    }

    val contentSubscription: RemoteContentSubscription get() {
        val subscriptionContent = remoteConfig.getString(SUBSCRIPTION_CONTENTS)
        return JsonUtils.gson.fromJson(
            subscriptionContent,
            RemoteContentSubscription::class.java
        )
    }

    fun getDialogLimit(): DialogLimit {
        val dialogLimit = remoteConfig.getString(DIALOG_LIMIT_USAGE)
        return gson.fromJson(dialogLimit, DialogLimit::class.java)
    }

    val itemDialogLimit: DialogLimitListItem get() {
        val itemDialogLimit = remoteConfig.getString(DIALOG_LIMIT_USAGE_ITEMS)
        return JsonUtils.gson.fromJson(itemDialogLimit, DialogLimitListItem::class.java)
    }

    val featurePremium: RemotePremiumBottomTab get() {
        val featurePremium = remoteConfig.getString(FEATURES_PREMIUM)
        return JsonUtils.gson.fromJson(featurePremium, RemotePremiumBottomTab::class.java)
    }

    /**
     * This getter re-reads and re-parses the active value on every access, so callers see a newly
     * activated config on their next read.
     */
    val adControl: AdControlModel get() {
        val adControl = remoteConfig.getString(AD_CONTROL)
        return JsonUtils.gson.fromJson(adControl, AdControlModel::class.java)
    }
}
