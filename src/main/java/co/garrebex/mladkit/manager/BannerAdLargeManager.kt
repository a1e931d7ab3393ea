/*
 * Creates, loads and pools Google Mobile Ads banner views, sized LARGE_BANNER unless told
 * otherwise, and forwards their events to a shared AdmobAdListener. init stores the listener and
 * refresh period. preloadBannerAds fills the idle pool, getBannerAd hands out a matching or new
 * view, and disposeAd returns or destroys it. Each view's listener starts a main-thread timer on
 * every successful load, and that timer reloads the view only while it sits in the active list.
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
 * Keeps MEDIUM_RECTANGLE-style banners (LARGE_BANNER here) in two lists: bannerAds holds idle
 * reusable views, activeBannerAds holds views handed out. getBannerAd moves a banner to the active
 * list and disposeAd moves it back, or destroys one built with an activity context.
 */
object BannerAdLargeManager {
    private val activeBannerAds: MutableList<BannerAd> = mutableListOf()
    private val bannerAds: MutableList<BannerAd> = mutableListOf()
    val isInitialized = AtomicBoolean(false)
    /**
     * Seconds between reloads of an active banner; null, 0 or a negative value turns refreshing
     * off. It is read at each successful load, so a later init changes later timers.
     */
    private var refreshRateSec: Int? = null
    internal var admobAdListener: AdmobAdListener? = null

    /**
     * Each call overwrites the listener and period for every banner this object built, because
     * callbacks read these fields when they fire rather than copying them.
     */
    fun init(listener: AdmobAdListener, refreshRateSec: Int?) {
        isInitialized.set(true)
        BannerAdLargeManager.refreshRateSec = refreshRateSec
        BannerAdLargeManager.admobAdListener = listener
    }

    /**
     * Builds and starts loading one LARGE_BANNER per ID, in list order; a duplicate ID yields two
     * pooled views.
     */
    fun preloadBannerAds(
        context: Context,
        adUnitIds: List<String>,
        backgroundColor: Int,
        hasOrientation: Boolean = false,
        ar: AdRequest? = null
    ) {
        adUnitIds.forEach {
            bannerAds.add(
                buildBanner(
                    it,
                    context,
                    backgroundColor,
                    hasOrientation,
                    ar,
                    AdSize.LARGE_BANNER
                )
            )
        }
    }

    /**
     * Matches on unit ID, background color and hasOrientation only, so a pooled banner keeps the
     * size, context and request it was built with; adSize, context and ar apply only when a new
     * banner is built.
     */
    fun getBannerAd(
        context: Context,
        adId: String,
        backgroundColor: Int,
        hasOrientation: Boolean = false,
        adSize: AdSize? = null,
        ar: AdRequest? = null
    ): BannerAd {
        return (bannerAds.find {
            it.adUnitId == adId
                    && it.backgroundColor == backgroundColor
                    && it.hasOrientation == hasOrientation
        })?.also {
            bannerAds.remove(it)
            activeBannerAds.add(it)
        } ?: buildBanner(
            adId,
            context,
            backgroundColor,
            hasOrientation,
            ar,
            adSize ?: AdSize.LARGE_BANNER
        ).also {
            activeBannerAds.add(it)
        }
    }

    /**
     * Sets the listener before loadAd so this first load's callbacks reach bannerListener.
     */
    private fun buildBanner(
        admID: String,
        ctx: Context,
        backgroundColor: Int,
        hasOrientation: Boolean,
        ar: AdRequest?,
        adSize: AdSize
    ): BannerAd {
        val adView = AdView(ctx)
        adView.setAdSize(adSize)
        adView.adUnitId = admID
        adView.adListener = bannerListener(admID, adView, backgroundColor)
        adView.setOnPaidEventListener {
            admobAdListener?.onPaidEvent(AdType.BannerAd, AdSource.Admob, admID, it)
        }
        // The caller's request is used only for this first load; retries and refreshes build a
        // default AdRequest.
        adView.loadAd(ar ?: AdRequest.Builder().build())
        return BannerAd(adView, admID, backgroundColor, hasOrientation)
    }

    private fun bannerListener(
        admID: String,
        adView: AdView,
        backgroundColor: Int
    ): AdListener {
        return object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                super.onAdFailedToLoad(p0)
                Log.e("", "BannerAd to load fail $p0")
                // Only a network error is retried, 5 seconds (5000 ms) later. A failed retry comes
                // back here and can schedule another, while other error codes schedule nothing.
                if (p0.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(
                        { adView.loadAd(AdRequest.Builder().build()) },
                        TimeUnit.SECONDS.toMillis(5)
                    )
                }
                // A failed slot shows no colored box; onAdLoaded restores the caller's color.
                adView.setBackgroundColor(Color.TRANSPARENT)
                admobAdListener?.onAdFailedToLoad(
                    AdType.BannerAd,
                    AdSource.Admob,
                    admID,
                    p0
                )
            }

            override fun onAdImpression() {
                super.onAdImpression()
                admobAdListener?.onAdImpression(AdType.BannerAd, AdSource.Admob, admID)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adView.setBackgroundColor(backgroundColor)
                admobAdListener?.onAdLoaded(AdType.BannerAd, AdSource.Admob, admID)
                // Every successful load, whether first, retried or refreshed, arms the next timer.
                scheduleNextBannerRefreshIfNeed(adView)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                admobAdListener?.onAdClicked(AdType.BannerAd, AdSource.Admob, admID)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                admobAdListener?.onAdClosed(AdType.BannerAd, AdSource.Admob, admID)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                admobAdListener?.onAdOpened(AdType.BannerAd, AdSource.Admob, admID)
            }
        }
    }

    /**
     * Example: refreshRateSec 30 posts the check 30000 ms later. An active view reloads, and its
     * next onAdLoaded schedules again. A pooled view only re-arms without loading. A view in
     * neither list, such as one destroyed by disposeAd, ends the chain.
     */
    internal fun scheduleNextBannerRefreshIfNeed(adView: AdView) {
        if (refreshRateSec != null) {
            if (refreshRateSec!! > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    {
                        // Reload only while the view is in use; otherwise wait for the next round.
                        val activeViews = activeBannerAds.map { it.adView }
                        if (activeViews.contains(adView)) {
                            val adRequest = AdRequest.Builder().build()
                            adView.loadAd(adRequest)
                        } else if (bannerAds.any { it.adView == adView }) {
                            scheduleNextBannerRefreshIfNeed(adView)
                        }
                    },
                    TimeUnit.SECONDS.toMillis(refreshRateSec!!.toLong())
                )
            }
        }
    }

    /**
     * A banner that was not active is still pooled or destroyed, so disposing the same
     * non-activity banner twice puts it in the pool twice.
     */
    fun disposeAd(bannerAd: BannerAd) {
        // A view built with an activity context is destroyed; any other stays loaded for reuse
        // by a matching getBannerAd.
        activeBannerAds.remove(bannerAd)
        if (bannerAd.adView.context is Activity) {
            bannerAd.adView.destroy()
            return
        }
        bannerAds.add(bannerAd)
    }

    /**
     * Returns a width in dp. Without hasOrientation it takes the shorter side; for example,
     * 2400x1080 px at density 2.75 gives 1080/2.75 = 392 dp. With hasOrientation it takes the
     * current width, 2400/2.75 = 872 dp.
     */
    private fun screenWidth(context: Context, hasOrientation: Boolean): Int {
        val displayMetrics = context.resources.displayMetrics
        return if (!hasOrientation) {
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                (displayMetrics.heightPixels / displayMetrics.density).toInt()
            } else {
                (displayMetrics.widthPixels / displayMetrics.density).toInt()
            }
        } else {
            (displayMetrics.widthPixels / displayMetrics.density).toInt()
        }
    }

    /**
     * Works apart from the pool; a result passed to getBannerAd as adSize applies only if no
     * pooled banner matches.
     */
    fun getAdaptiveBannerSize(context: Context, hasOrientation: Boolean = false, ): AdSize {
        // Determine the screen width to use for the ad width.
        val screenWidthToUse = screenWidth(context, hasOrientation)

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthToUse)
    }
}
