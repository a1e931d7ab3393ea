/*
 * Pools AdMob banner views keyed by ad unit, background colour and orientation flag, and starts
 * loading each view as soon as it is built so a later request can take one that is already
 * loading. Callers call init first to set the shared listener and refresh period, then preload or
 * request banners and hand them back through disposeAd. Every banner's AdListener forwards events
 * to whichever listener init last stored and retries network failures after five seconds. On each
 * successful load it schedules a main-thread refresh, which reloads the banner only while it is in
 * activeBannerAds.
 */
package co.garrebex.mladkit.manager

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds idle banners in bannerAds and handed-out ones in activeBannerAds; getBannerAd and
 * disposeAd move a banner between the two lists, except that disposeAd destroys a banner built
 * with an activity context.
 */
internal object BannerAdManager {
    /**
     * Set by init and never cleared here; isInitialized returns this same instance, so a caller
     * holding it sees later changes.
     */
    private val isInitialized = AtomicBoolean(false)
    private var refreshRateSec: Int? = null
    private val bannerAds = arrayListOf<BannerAd>()
    private val activeBannerAds = arrayListOf<BannerAd>()
    /**
     * Read each time a callback fires rather than captured, so calling init again redirects events
     * of banners that already exist.
     */
    private var admobAdListener: AdmobAdListener? = null

    fun init(listener: AdmobAdListener, refreshRateSec: Int?) {
        isInitialized.set(true)
        this.refreshRateSec = refreshRateSec
        this.admobAdListener = listener
    }

    fun isInitialized(): AtomicBoolean = isInitialized

    /**
     * Returns the width in dp for adaptive sizing: the current width with hasOrientation,
     * otherwise the shorter side, which is the portrait width. Example: 2400x1080 px at density
     * 2.75 gives 1080/2.75 = 392 dp, or 2400/2.75 = 872 dp with hasOrientation.
     */
    private fun screenWidth(context: Context, hasOrientation: Boolean): Int {
        val displayMetrics = context.resources.displayMetrics
        return if (hasOrientation) {
            val screenWidthPixels = displayMetrics.widthPixels
            (screenWidthPixels / displayMetrics.density).toInt()
        } else {
            val widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels
            val screenWidthPixels =
                if (widthPixels > heightPixels) heightPixels else displayMetrics.widthPixels
            (screenWidthPixels / displayMetrics.density).toInt()
        }
    }

    private fun bannerListener(adId: String, adView: AdView, bgColor: Int) =
        object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                admobAdListener?.onAdClicked(AdType.BannerAd, AdSource.Admob, adId)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                admobAdListener?.onAdClosed(AdType.BannerAd, AdSource.Admob, adId)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("", "BannerAd to load fail $loadAdError")
                // Only network errors retry, reloading the same view after five seconds on the
                // main thread. Other errors leave the banner unloaded, and because onAdLoaded
                // never runs, no refresh is scheduled for it.
                if (loadAdError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { adView.loadAd(AdRequest.Builder().build()) },
                        TimeUnit.SECONDS.toMillis(5)
                    )
                }
                // Hides the background colour while no ad is shown; onAdLoaded sets bgColor again.
                adView.setBackgroundColor(Color.TRANSPARENT)
                admobAdListener?.onAdFailedToLoad(
                    AdType.BannerAd, AdSource.Admob, adId, loadAdError
                )
            }

            override fun onAdImpression() {
                super.onAdImpression()
                admobAdListener?.onAdImpression(AdType.BannerAd, AdSource.Admob, adId)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.setBackgroundColor(bgColor)
                admobAdListener?.onAdLoaded(AdType.BannerAd, AdSource.Admob, adId)
                // Every load, refresh reloads included, schedules the next one, which is what
                // keeps the refresh loop going.
                scheduleNextBannerRefreshIfNeed(adView)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                admobAdListener?.onAdOpened(AdType.BannerAd, AdSource.Admob, adId)
            }
        }

    private fun buildBanner(
        adId: String, context: Context, backgroundColor: Int,
        hasOrientation: Boolean, ar: AdRequest? = null, adSize: AdSize
    ): BannerAd {
        val adView = AdView(context)
        adView.setAdSize(adSize)
        adView.adUnitId = adId
        adView.adListener = bannerListener(adId, adView, backgroundColor)
        adView.setOnPaidEventListener {
            admobAdListener?.onPaidEvent(AdType.BannerAd, AdSource.Admob, adId, it)
        }
        // Loading starts at build time, before the banner is pooled or handed out.
        adView.loadAd(ar ?: AdRequest.Builder().build())
        return BannerAd(adView, adId, backgroundColor, hasOrientation)
    }

    fun getBannerAd(
        context: Context, adId: String, backgroundColor: Int,
        hasOrientation: Boolean = false, adSize: AdSize? = null, ar: AdRequest? = null
    ): BannerAd {
        // Takes the first idle banner that matches all three keys. adSize and ar are used only
        // when a new banner has to be built, so a pooled banner keeps the size it was preloaded
        // with.
        val data = bannerAds.firstOrNull {
            it.adUnitId == adId && it.backgroundColor == backgroundColor &&
                it.hasOrientation == hasOrientation
        }
        if (data == null) {
            val size = adSize ?: getAdaptiveBannerSize(context, hasOrientation)
            val bnAd = buildBanner(adId, context, backgroundColor, hasOrientation, ar, size)
            // A newly built banner goes straight to activeBannerAds and reaches the pool only
            // through disposeAd.
            activeBannerAds.add(bnAd)
            return bnAd
        } else {
            bannerAds.remove(data)
            activeBannerAds.add(data)
            return data
        }
    }

    fun getAdaptiveBannerSize(context: Context, hasOrientation: Boolean = false): AdSize {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, screenWidth(context, hasOrientation)
        )
    }

    fun preloadBannerAds(
        context: Context, adUnitIds: List<String>, backgroundColor: Int,
        hasOrientation: Boolean = false, ar: AdRequest? = null
    ) {
        // One size, computed from this context, serves every id in the list; a repeated id yields
        // one pooled banner per occurrence.
        val adSize = getAdaptiveBannerSize(context, hasOrientation)
        for (adId in adUnitIds) {
            val bnAd = buildBanner(adId, context, backgroundColor, hasOrientation, ar, adSize)
            bannerAds.add(bnAd)
        }
    }

    /**
     * Returns a banner built with a non-activity context to the pool without stopping it; one
     * built with an activity context is destroyed instead. Disposing a pooled banner twice adds
     * it to the pool twice.
     */
    fun disposeAd(bannerAd: BannerAd) {
        // Removing it first leaves a destroyed banner in neither list, so its pending refresh
        // callback neither reloads nor reschedules.
        activeBannerAds.remove(bannerAd)
        if (bannerAd.adView.context is Activity) {
            bannerAd.adView.destroy()
            return
        }
        bannerAds.add(bannerAd)
    }

    internal fun scheduleNextBannerRefreshIfNeed(adView: AdView) {
        // A null or non-positive rate disables refreshing. Otherwise a banner back in the pool is
        // polled again each period without loading.
        refreshRateSec?.takeIf { it > 0 }?.let {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // Reload only while the banner is still in use, otherwise keep waiting while pooled
                    if (activeBannerAds.map { ad -> ad.adView }.contains(adView)) {
                        adView.loadAd(AdRequest.Builder().build())
                    } else if (bannerAds.any { ad -> ad.adView == adView }) {
                        scheduleNextBannerRefreshIfNeed(adView)
                    }
                },
                TimeUnit.SECONDS.toMillis(it.toLong())
            )
        }
    }
}
