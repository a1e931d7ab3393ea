/*
 * Brings the app's services up at launch in two phases: init runs remote config, then analytics,
 * then the store manager, and initAdKit later asks for ad consent and starts the ad kit. Analytics
 * setup reads Adjust event tokens from remote config, so remote config must finish first. Each
 * phase has its own flag, so repeat calls in the same instance do nothing more, or only report
 * completion. Ad revenue and ad events from the ad kit are forwarded into the EventBus analytics
 * handlers. Once the ad kit is ready, ads are preloaded and an app-open ad may be shown before the
 * caller is told that setup is done.
 */
package co.garrebex.remote.samsungtv.data.global

import android.app.Application
import android.content.Context
import app.analytics.adapters.AdjustCustomConfig
import app.analytics.adapters.AdjustHandler
import app.analytics.adapters.AdjustLifecycleCallbacks
import app.analytics.core.AnalyticsProvider
import app.analytics.core.EventBus
import app.analytics.model.AdRevenue
import app.analytics.model.CustomEvent
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import co.garrebex.mladkit_core.model.LoadAdParams
import co.garrebex.mladkit_core.model.LoadAdRequest
import co.garrebex.mladkit_core.utils.UserMessageManager
import co.garrebex.remote.samsungtv.base.MLAdKit
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.data.ads.UserConsent
import co.garrebex.remote.samsungtv.data.adjust.asToMap
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.getAppVersion
import co.garrebex.remote.samsungtv.util.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Holds the setup state for one process; the context given here is used for analytics and
 * lifecycle registration, while initAdKit takes its own context for the consent form and the ad
 * kit.
 */
class AppInitializer(
    val context: Context,
    private val storekitManager: StorekitManager,
    private val sharePreferenceService: SharePreferenceService
) {
    /**
     * Set only after all three init steps finish inside the timeout, so a failed or timed-out run
     * leaves it false and the next call tries every step again.
     */
    private var wasInitialized = false
    /**
     * Set from the ad kit's completion callback; while false, each initAdKit call goes through the
     * consent form again.
     */
    private var adKitWasInitialized = false
    /**
     * Lives as long as this instance and is used only for the SDK status fetch that EventBus asks
     * for during its setup.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun init(onFailure: (Exception) -> Unit) {
        if (wasInitialized) {
            return
        }

        try {
            // The 20000 ms limit covers all three steps together, not each one. On expiry
            // withTimeout throws TimeoutCancellationException, which is an Exception, so the catch
            // below logs it and passes it to onFailure.
            withTimeout(20000L) {
                // The steps run one after another, each awaited before the next starts.
                async(Dispatchers.IO) {
                    Timber.tag(TAG).i("Initializing remote config")
                    RemoteConfigService.init()
                }.await()

                async(Dispatchers.IO) {
                    Timber.tag(TAG).i("Initializing analytics")
                    // The Adjust token comes from build config, but the event token map comes from
                    // remote config, which is why remote config is awaited first.
                    val adjustCus = AdjustCustomConfig(
                        adjustToken = AppEnvConfig.adjustToken,
                        eventTokens = RemoteConfigService.adjustTokens.asToMap() as Map<String, Any>
                    )
                    // Registers four analytics providers. The first callback hooks Adjust's
                    // lifecycle callbacks into the Application; the second starts an SDK status
                    // fetch without blocking this step.
                    EventBus.init(
                        true,
                        context,
                        AppEnvConfig.qonVersionApiKey,
                        adjustCus,
                        false,
                        false,
                        arrayListOf(
                            AnalyticsProvider.FIREBASE,
                            AnalyticsProvider.FACEBOOK,
                            AnalyticsProvider.ADJUST,
                            AnalyticsProvider.QON_VERSION
                        ),
                        { adjustLifecycleCallbacks: AdjustLifecycleCallbacks ->
                            (context.applicationContext as Application).registerActivityLifecycleCallbacks(adjustLifecycleCallbacks)
                        },
                        {
                            scope.launch {
                                EventBus.fetchSdkStatus(context)
                            }
                        }
                    )
                    // The same remote config tokens are read again, this time as string values,
                    // for the Adjust handler's one-time event table.
                    val eventTokens = RemoteConfigService.adjustTokens.asToMap() as Map<String, String>
                    // Skipped if no Adjust handler is registered. Otherwise the table is cleared
                    // before it is filled, so tokens that are no longer in remote config do not
                    // remain.
                    EventBus.handlers.firstOrNull { it is AdjustHandler }?.let { adjustHandler ->
                        (adjustHandler as AdjustHandler).oneTimeEventTokens.apply {
                            clear()
                            putAll(eventTokens)
                        }
                    }
                }.await()

                async(Dispatchers.IO) {
                    // Runs only after analytics is up; if it throws, wasInitialized stays false
                    // and onFailure gets the exception.
                    storekitManager.init()
                }.await()
                wasInitialized = true
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to initialize app")
            onFailure.invoke(e)
        }
    }

    /**
     * onComplete is called on the consent success path, and at once when the ad kit is already
     * up (a later launch in the same process). onError is called only when the consent form fails.
     */
    suspend fun initAdKit(context: Context, onComplete: () -> Unit, onError: (formError: Map<String, Any?>?) -> Unit) {
        if (adKitWasInitialized) {
            onComplete()
            return
        }
        // The form runs against the Activity found from the context. On success the consent and
        // the current app version are saved as JSON in preferences, and then the ad kit is started
        // on a new IO coroutine.
        UserMessageManager.requestConsentForm(context.findActivity(), listOf(
            "67D80A5103D6BE04E767D6F3D236B4B7",
            "5732D8BA860F5DFB9F1A2C8FA29B7979",
        ), onSuccess = {
            EventBus.trackEvent(CustomEvent("consent_ad", mutableMapOf("isSuccess" to true)))
            val version = getAppVersion(context)
            val userConsent = UserConsent(true, version)
            sharePreferenceService.setUserConsent(JsonUtils.jsonBuilder.encodeToString(UserConsent.serializer(), userConsent))
            CoroutineScope(Dispatchers.IO).launch {
                // The same AdMob unit serves both the first app-open ad and later app-open ads;
                // banner and interstitial ads each get one unit.
                MLAdKit.init(context, adConfig = AdConfig(
                    testDeviceIds =
                        arrayListOf(
                        "cbdb63fa-fde0-4fa1-a050-3574115b456d",
                        "76523C3822512C87AC5938BA8036B8B8",
                        "0C0CBB0BED24FF02C85A09D770D7AF86",
                        "02E7C586A0542230A8BBAA47F3B2D806",
                        "5732D8BA860F5DFB9F1A2C8FA29B7979",
                        "1D76ECC758A1CEEC216281221B32ECA7",
                        "67D80A5103D6BE04E767D6F3D236B4B7"
                    ),
                    firstAppOpenAdUnitIds = listOf(AppEnvConfig.openAdIdAdmob),
                    appOpenAdUnitIds = listOf(AppEnvConfig.openAdIdAdmob),
                    bannerAdUnitIds = listOf(AppEnvConfig.bannerAdIdAdmob),
                    interstitialAdUnitIds = listOf(AppEnvConfig.interstitialAdIdAdmob)
                ),
                trackingAdListener = object : TrackingAdListener(){
                    // Converts the ad kit's revenue callback into an AdRevenue record. If EventBus
                    // has no SDK status yet, onReady is called first, then every handler that
                    // reports itself initialized gets the record.
                    override fun onAdRevenue(adType: AdType, adSource: AdSource, adUnitId: String, revenue: Double, currencyCode: String, networkName: String?, placement: String?, adFormat: String?) {
                        super.onAdRevenue(adType, adSource, adUnitId, revenue, currencyCode, networkName, placement, adFormat)
                        val source = adSource.source
                        val adRevenue = AdRevenue(platform = source, revenue = revenue, currency = currencyCode, adUnitId = adUnitId, network = networkName, placement = placement)
                        if (EventBus.sdkStatus == null){
                            EventBus.onReady()
                        }
                        EventBus.handlers.forEach { handler ->
                            try {
                                if (handler.isInitialized()) {
                                    Timber.tag("MLAnalysis").v("Tracking ad revenue: $adRevenue")
                                    handler.trackAdRevenue(adRevenue)
                                }
                            } catch (e: Exception) {
                                Timber.tag("MLAnalysis").e(e, "Ad revenue tracking failed")
                            }
                        }
                    }
                    // Each ad event becomes a custom analytics event named after the ad kit's
                    // event string, with the ad source and type as its only parameters.
                    override fun trackingEventAd(event: String, adType: AdType, adSource: AdSource, adUnitId: String) {
                        super.trackingEventAd(event, adType, adSource, adUnitId)
                        val eventParams = mutableMapOf<String, Any?>(
                            "source" to adSource.source,
                            "type" to adType.value
                        )
                        val customEvent = CustomEvent(name = event, params = eventParams)
                        EventBus.trackEvent(customEvent)
                    }
                },
                onCompleted = {
                    Timber.tag("SplashViewModel").i("initAdKit")
                    CoroutineScope(Dispatchers.IO).launch {
                        // Premium users get no background app-open ad, no preloading and no first
                        // app-open ad.
                        if (!sharePreferenceService.isPremium()) {
                            withContext(Dispatchers.Main) {
                                // A missing open section in the ad control counts as disabled,
                                // because only an explicit true passes these checks.
                                if (RemoteConfigService.adControl.open?.background == true) {
                                    MLAdKit.registerBackgroundAppOpenAd()
                                }
                                if (RemoteConfigService.adControl.open?.launchApp == true) {
                                    MLAdKit.preloadFirstAppOpenAd()
                                }
                                // A general preload runs first, then a second request that
                                // preloads only banners with the app's banner unit.
                                MLAdKit.preloadAds()
                                MLAdKit.preloadAds(
                                    LoadAdRequest(
                                        preloadBanner = true,
                                        preloadNative = false,
                                        preloadInterstitial = false,
                                        preloadAppOpen = false,
                                        preloadReward = false,
                                        bannerParams = LoadAdParams(
                                            context,
                                            listOf(AppEnvConfig.bannerAdIdAdmob)
                                        ),
                                        null
                                    )
                                )
                            }
                        }
                        // Decides when the caller hears that setup is done. With ads on and
                        // launchApp true, onComplete waits until the first app-open ad closes or
                        // fails to show; Opened alone does nothing.
                        launch(Dispatchers.Main) {
                            Timber.tag("SplashViewModel").i("initAdKit")
                            CoroutineScope(Dispatchers.IO).launch {
                                if (!sharePreferenceService.isPremium()) {
                                    if (RemoteConfigService.adControl.open?.launchApp == true) {
                                        withContext(Dispatchers.Main) {
                                            MLAdKit.forceShowFirstAppOpenAd { status ->
                                                when (status) {
                                                    AdDisplayStatus.Opened -> {}
                                                    AdDisplayStatus.Closed, AdDisplayStatus.Failed -> {
                                                        onComplete()
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // launchApp is off, so there is no ad to wait for.
                                        onComplete()
                                    }

                                } else {
                                    // Premium users complete without any ad.
                                    onComplete()
                                }
                            }
                        }

                        // The flag is set once the coroutines above are launched, without waiting
                        // for them, so a later initAdKit call goes straight to onComplete.
                        adKitWasInitialized = true
                    }
                }
                )
            }
        }) { formError ->
            println("UserMessagingPlatform onError $formError")
            // A consent form error is tracked as an event with the error map as parameters, and
            // then passed to the caller's onError.
            EventBus.trackEvent(CustomEvent("consent_ad_error", formError.toMutableMap()))
            onError.invoke(formError)
        }
    }

    companion object {
        /**
         * Used only by init's log lines; the ad callbacks log under their own tags.
         */
        private const val TAG = "AppInitializer"
    }
}
