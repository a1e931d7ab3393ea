/*
 * Coordinates the app's ads from one process-wide singleton. init passes a shared listener to the
 * banner and native managers. Once the Mobile Ads SDK reports it has initialized, init builds one
 * PopupAdHelper for each full-screen format: first app open, resume app open, interstitial and
 * rewarded. Show calls use the Activity last given to updateActivity, so updateActivity must run
 * before any show. The helpers stay null until the SDK callback runs. Ad events go through
 * admobAdListener to the optional TrackingAdListener, and resume-ad loading state is published on
 * onShowLoadingAdOpenBackground.
 */
package co.garrebex.remote.samsungtv.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import co.garrebex.mladkit.loader.InterstitialAdLoader
import co.garrebex.mladkit.loader.OpenAdLoader
import co.garrebex.mladkit.loader.PopupAdHelper
import co.garrebex.mladkit.loader.RewardedAdLoader
import co.garrebex.mladkit.manager.BannerAdCollapsibleManager
import co.garrebex.mladkit.manager.BannerAdLargeManager
import co.garrebex.mladkit.manager.BannerAdMRECManager
import co.garrebex.mladkit.manager.BannerAdManager
import co.garrebex.mladkit.manager.NativeAdManager
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.AppOpenAdState
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdRewardedItem
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import co.garrebex.mladkit_core.model.LoadAdRequest
import co.garrebex.mladkit_core.model.MLAdKitInterface
import co.garrebex.mladkit_core.model.MLAdMediation

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds

import timber.log.Timber

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object MLAdKit : MLAdKitInterface, LifecycleEventObserver {

    /**
     * Held weakly so the singleton does not keep a finished Activity alive. It is null until
     * updateActivity runs, and show calls report Failed or return early when it is empty or its
     * Activity has been collected.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var adConfig: AdConfig? = null
    private var trackingAdListener: TrackingAdListener? = null

    /**
     * One-shot flag set by an ad click or by preventShowAppOpenAd. It blocks the next resume app
     * open ad and is cleared on the following ON_START.
     */
    private var isPreventShowAppOpenAd = false

    /**
     * Shared by every loader and manager created in init. Each override forwards to the tracker
     * with the event name that the AdType carries for that stage.
     */
    private val admobAdListener = object : AdmobAdListener() {
        override fun onAdLoaded(
            adType: AdType,
            adSource: AdSource,
            adUnitId: String
        ) {
            super.onAdLoaded(adType, adSource, adUnitId)
            trackingAdListener?.trackingEventAd(
                adType.eventAdRequest, adType, adSource, adUnitId
            )
        }

        override fun onAdClicked(
            adType: AdType,
            adSource: AdSource,
            adUnitId: String
        ) {
            super.onAdClicked(adType, adSource, adUnitId)
            // A click usually takes the user out of the app, so setting the flag stops the return
            // to the foreground from opening an app open ad.
            isPreventShowAppOpenAd = true
            trackingAdListener?.trackingEventAd(
                adType.eventAdClick, adType, adSource, adUnitId
            )
        }

        override fun onAdOpened(
            adType: AdType,
            adSource: AdSource,
            adUnitId: String
        ) {
            super.onAdOpened(adType, adSource, adUnitId)
            trackingAdListener?.trackingEventAd(
                adType.eventAdImpression, adType, adSource, adUnitId
            )
        }

        override fun onPaidEvent(
            adType: AdType,
            adSource: AdSource,
            adUnitId: String,
            adValue: AdValue
        ) {
            super.onPaidEvent(adType, adSource, adUnitId, adValue)
            // Converts micros to currency units, for example 1500000 micros becomes 1.5. The
            // source is reported as Admob here, while the event below passes on the adSource
            // argument.
            trackingAdListener?.onAdRevenue(
                adType,
                AdSource.Admob,
                adUnitId,
                (adValue.valueMicros * 1.0 / 1000000),
                adValue.currencyCode
            )
            trackingAdListener?.trackingEventAd(
                adType.eventAdRevenue, adType, adSource, adUnitId
            )
        }
    }

    /**
     * All four helpers are assigned only inside the MobileAds initialization callback, so until
     * then every ?. call on them does nothing.
     */
    private var popupAdHelperFirstAppOpenAd: PopupAdHelper? = null
    private var popupAdHelperAppOpenAd: PopupAdHelper? = null
    private var popupAdHelperInterstitialAd: PopupAdHelper? = null
    internal var popupAdHelperRewardedAd: PopupAdHelper? = null

    /**
     * Carries true just before a resume app open ad is shown, and false when that ad closes, fails
     * or was never loaded, so the UI can cover the screen meanwhile.
     */
    internal val _onShowLoadingAdOpenBackground = MutableSharedFlow<Boolean>()
    val onShowLoadingAdOpenBackground = _onShowLoadingAdOpenBackground.asSharedFlow()

    const val appOpenTestAdUnitId = "ca-app-pub-3940256099942544/9257395921"
    const val bannerTestAdUnitId = "ca-app-pub-3940256099942544/6300978111"
    const val interstitialTestAdUnitId = "ca-app-pub-3940256099942544/1033173712"
    const val rewardedTestAdUnitId = "ca-app-pub-3940256099942544/5224354917"
    const val nativeTestAdUnitId = "ca-app-pub-3940256099942544/2247696110"


    /**
     * Replaced as a whole on each init. Every mediation also receives Activity updates and process
     * lifecycle events.
     */
    private var mediations = mutableListOf<MLAdMediation>()

    /**
     * After a resume ad closes or fails, a replacement load starts at once. The loading state is
     * cleared only after a 1000 ms delay.
     */
    private fun appOpenStatusCallback(adDisplayStatus: AdDisplayStatus) {
        if (adDisplayStatus == AdDisplayStatus.Closed || adDisplayStatus == AdDisplayStatus.Failed) {
            popupAdHelperAppOpenAd?.loadAd()
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                emitBoolean(false)
            }
        }
    }

    /**
     * The caller's callback runs first for every status. Only the end states Closed and Failed
     * start a reload, so the next rewarded ad is being fetched.
     */
    private fun rewardedStatusCallback(
        onCompleted: (AdDisplayStatus) -> Unit,
        adDisplayStatus: AdDisplayStatus
    ) {
        onCompleted.invoke(adDisplayStatus)
        if (adDisplayStatus == AdDisplayStatus.Closed || adDisplayStatus == AdDisplayStatus.Failed) {
            popupAdHelperRewardedAd?.loadAd()
        }
    }

    /**
     * Each emit runs in a new IO coroutine, so callers never suspend. The flow has no replay, so a
     * value emitted while nothing is collecting is not kept.
     */
    internal fun emitBoolean(value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            _onShowLoadingAdOpenBackground.emit(value)
        }
    }

    /**
     * Launched in the process lifecycle scope because showAd suspends, and this method is reached
     * from a Handler callback rather than from a coroutine.
     */
    private fun showAppOpenAds(activity: Activity) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            popupAdHelperAppOpenAd?.showAd(activity) { appOpenStatusCallback(it) }
        }
    }

    override fun init(
        context: Context,
        adConfig: AdConfig,
        trackingAdListener: TrackingAdListener?,
        mediations: List<MLAdMediation>,
        isDebug: Boolean,
        onCompleted: (Boolean) -> Unit
    ) {
        try {
            this.adConfig = adConfig
            this.trackingAdListener = trackingAdListener

            // Banner and native managers are set up at once, while the full-screen helpers wait
            // for the SDK callback below.
            BannerAdManager.init(admobAdListener, adConfig.refreshRateSec)
            BannerAdMRECManager.init(admobAdListener, adConfig.refreshRateSec)
            BannerAdLargeManager.init(admobAdListener, adConfig.refreshRateSec)
            BannerAdCollapsibleManager.init(admobAdListener, adConfig.refreshRateSec)
            NativeAdManager.init(admobAdListener)

            // The completion callback can run after init has returned, so the mediation setup
            // below may finish before onCompleted(true) arrives.
            MobileAds.initialize(
                context
            ) { initializationStatus ->
                Timber.i("init() adapterStatusMap:${initializationStatus.adapterStatusMap}")
                // Adds the configured test device IDs to the current request configuration and
                // keeps its other settings.
                val configuration = MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(adConfig.testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(configuration)
                // Each helper pairs a list of ad unit IDs with its own loader reporting to the
                // shared listener. First-open and resume-open therefore keep separate ad state.
                adConfig.firstAppOpenAdUnitIds.let {
                    popupAdHelperFirstAppOpenAd =
                        PopupAdHelper(it, OpenAdLoader(context, adListener = admobAdListener))
                }
                adConfig.appOpenAdUnitIds.let {
                    popupAdHelperAppOpenAd =
                        PopupAdHelper(it, OpenAdLoader(context, adListener = admobAdListener))
                }
                adConfig.interstitialAdUnitIds.let {
                    popupAdHelperInterstitialAd =
                        PopupAdHelper(
                            it,
                            InterstitialAdLoader(context, listener = admobAdListener)
                        )
                }
                adConfig.rewardedAdUnitIds.let {
                    popupAdHelperRewardedAd =
                        PopupAdHelper(it, RewardedAdLoader(context, adListener = admobAdListener))
                }
                onCompleted.invoke(true)
            }

            // Clearing first means a repeated init call does not stack the same mediations twice.
            this.mediations.clear()
            this.mediations.addAll(mediations)
            this.mediations.forEach { mediation ->
                mediation.init(context)
            }
        } catch (e: Throwable) {
            Timber.e(e, "init() ${e.message}")
            onCompleted.invoke(false)
        }
    }

    /**
     * The first app open ad is not loaded here. It loads through preloadFirstAppOpenAd or the
     * preloadAppOpen flag.
     */
    override fun preloadAds() {
        popupAdHelperInterstitialAd?.loadAd()

        popupAdHelperAppOpenAd?.loadAd()

        popupAdHelperRewardedAd?.loadAd()
    }


    /**
     * The process lifecycle sends ON_START and ON_STOP only when the whole app enters or leaves
     * the foreground, not on each Activity change.
     */
    override fun registerBackgroundAppOpenAd() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    override fun unregisterBackgroundAppOpenAd() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun preloadFirstAppOpenAd() {
        popupAdHelperFirstAppOpenAd?.loadAd()
    }

    /**
     * Reports Failed when no Activity is held or the helper does not exist yet. Otherwise the
     * helper's showAd drives onCompleted.
     */
    override suspend fun forceShowFirstAppOpenAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }
        // The elvis branch runs when the helper is null or showAd returns null.
        popupAdHelperFirstAppOpenAd?.showAd(activity, onCompleted)
            ?: onCompleted?.invoke(AdDisplayStatus.Failed)
    }

    override suspend fun forceShowFirstAppOpenAd(
        timeout: Long,
        onCompleted: ((AdDisplayStatus) -> Unit)?
    ) {
        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }
        // If the show is still suspended when the timeout runs out, for example after 3000 ms,
        // withTimeoutOrNull cancels the block and returns null, and Failed is reported below.
        val finished = withTimeoutOrNull(timeout) {
            popupAdHelperFirstAppOpenAd?.showAd(activity, onCompleted)
                ?: onCompleted?.invoke(AdDisplayStatus.Failed)
            // A non-null marker tells completion apart from a timeout, whatever showAd itself
            // returns.
            true
        }
        if (finished == null) onCompleted?.invoke(AdDisplayStatus.Failed)
    }

    override suspend fun showInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }
        // Wraps the caller's callback so that a new interstitial starts loading after each close
        // or failure.
        popupAdHelperInterstitialAd?.showAd(
            activity,
        ) { adDisplayStatus -> interstitialStatusCallback(onCompleted,adDisplayStatus) }
            ?: onCompleted?.invoke(AdDisplayStatus.Failed)
    }

    private fun interstitialStatusCallback(
        onCompleted: ((AdDisplayStatus) -> Unit)?,
        adDisplayStatus: AdDisplayStatus
    ) {
        onCompleted?.invoke(adDisplayStatus)
        if (adDisplayStatus == AdDisplayStatus.Closed || adDisplayStatus == AdDisplayStatus.Failed) {
            popupAdHelperInterstitialAd?.loadAd()
        }
    }

    /**
     * Asks for a load before showing. Its callback passes statuses straight through without
     * reloading afterward, unlike showInterstitialAd.
     */
    override suspend fun forceShowInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        popupAdHelperInterstitialAd?.loadAd()

        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }
        popupAdHelperInterstitialAd?.showAd(activity) { onCompleted?.invoke(it) }
            ?: onCompleted?.invoke(AdDisplayStatus.Failed)
    }

    override suspend fun showRewardedAd(
        onCompleted: (AdDisplayStatus) -> Unit,
        onRewarded: (AdRewardedItem) -> Unit
    ) {
        // Returns without calling either callback when the helper or the Activity is missing. The
        // cast assumes the helper's loader is the RewardedAdLoader built in init.
        val ad = (popupAdHelperRewardedAd) ?: return
        (ad.adLoader as RewardedAdLoader).setOnReward {
            onRewarded.invoke(it)
        }
        val activity = currentActivity?.get() ?: return
        // The show is launched in the process scope, so this function returns before the ad
        // finishes.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            popupAdHelperRewardedAd?.showAd(activity) { adDisplayStatus ->
                rewardedStatusCallback(
                    onCompleted,
                    adDisplayStatus
                )
            }
        }
    }


    override suspend fun forceShowRewardedAd(
        onCompleted: (AdDisplayStatus) -> Unit,
        onRewarded: (AdRewardedItem) -> Unit
    ) {
        // Loads and then shows directly, with no reload after the ad ends. The safe cast lets a
        // missing helper fall through to Failed.
        popupAdHelperRewardedAd?.loadAd()

        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted.invoke(AdDisplayStatus.Failed)
            return
        }
        (popupAdHelperRewardedAd?.adLoader as RewardedAdLoader?)?.setOnReward { onRewarded.invoke(it) }
        popupAdHelperRewardedAd?.showAd(activity) { onCompleted.invoke(it) }
            ?: onCompleted.invoke(AdDisplayStatus.Failed)
    }

    override fun preventShowAppOpenAd() {
        isPreventShowAppOpenAd = true
    }

    /**
     * Each flag selects one format. bannerParams or nativeParams must be non-null when its flag is
     * set, or !! throws. The same banner parameters feed all four banner managers.
     */
    override fun preloadAds(loadAdRequest: LoadAdRequest) {
        if (loadAdRequest.preloadBanner) {
            loadAdRequest.bannerParams!!.let {
                BannerAdManager.preloadBannerAds(
                    it.context,
                    it.adUnitIds,
                    it.backgroundColor,
                    it.hasOrientation
                )
                BannerAdMRECManager.preloadBannerAds(
                    it.context,
                    it.adUnitIds,
                    it.backgroundColor,
                    it.hasOrientation
                )
                BannerAdLargeManager.preloadBannerAds(
                    it.context,
                    it.adUnitIds,
                    it.backgroundColor,
                    it.hasOrientation
                )
                BannerAdCollapsibleManager.preloadBannerAdsCollapsible(
                    it.context,
                    it.adUnitIds,
                    it.backgroundColor,
                    it.hasOrientation
                )
            }
        }
        if (loadAdRequest.preloadNative) {
            loadAdRequest.nativeParams!!.let {
                NativeAdManager.preloadNative(it.context, loadAdRequest.nativeParams!!.adUnitIds)
            }
        }
        if (loadAdRequest.preloadAppOpen) {
            // preloadAppOpen loads the first-launch helper, while preloadAppResume loads the
            // resume helper.
            popupAdHelperFirstAppOpenAd?.loadAd()
        }
        if (loadAdRequest.preloadAppResume) {
            popupAdHelperAppOpenAd?.loadAd()
        }
        if (loadAdRequest.preloadInterstitial) {
            popupAdHelperInterstitialAd?.loadAd()
        }
        if (loadAdRequest.preloadReward) {
            popupAdHelperRewardedAd?.loadAd()
        }
    }

    override fun showTestMode() {
        currentActivity?.get()?.let {
            // Opens the SDK ad inspector on the current Activity's base context. Errors are only
            // logged, and nothing happens without a live Activity.
            MobileAds.openAdInspector(it.baseContext) { acError ->
                Timber.e("showTestMode() ${acError?.message}")
            }
        }
    }

    override fun updateActivity(activity: Activity) {
        // Mediations get the new Activity too, so they show against the same screen.
        this.currentActivity = WeakReference(activity)
        mediations.forEach { mediation ->
            mediation.updateActivity(activity)
        }
    }

    // Shows the app open ad when the app comes back from the background
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Mediations receive every process event, before the ON_START/ON_STOP filter below.
        mediations.forEach {
            it.onStateChanged(source, event)
        }
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            // Without a live Activity nothing is shown, and the background flag is left as it is.
            val activity = currentActivity?.get() ?: return
            val adState = popupAdHelperAppOpenAd?.adLoader?.adState as AppOpenAdState?
            Timber.i("onStateChanged $event")
            // When no resume ad is loaded, the loading state is cleared at once.
            if (adState?.ad == null) emitBoolean(false)
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Example: when the app stops, ON_STOP sets isAppFromBackground. On return,
                    // ON_START finds it true with no prevention, clears it, emits true and shows
                    // the ad 200 ms later. If a click had set the prevention flag, no ad is shown
                    // and isAppFromBackground stays true.
                    if (adState?.isAppFromBackground != null && adState.isAppFromBackground && !isPreventShowAppOpenAd) {
                        adState.isAppFromBackground = false
                        emitBoolean(true)
                        val timeShowAppOpen = 200L
                        Handler(Looper.getMainLooper()).postDelayed({
                            showAppOpenAds(activity)
                        }, timeShowAppOpen)
                    }
                    // Reset on every ON_START, so prevention covers only a single return to the
                    // foreground.
                    isPreventShowAppOpenAd = false
                }

                Lifecycle.Event.ON_STOP -> {
                    // Nothing is recorded when no resume helper or ad state exists.
                    adState?.isAppFromBackground = true
                }

                else -> {}
            }
        }
    }
}
