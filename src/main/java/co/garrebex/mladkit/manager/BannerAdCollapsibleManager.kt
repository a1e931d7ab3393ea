/*
 * Process-wide banner pool. init stores the event listener, and each preload call builds one
 * AdView per unit id, starts its load at once and appends it to bannerAds under its matching key.
 * The listener is read each time an event fires, so init may come after preloading, but events
 * that fire before it are dropped.
 */
package co.garrebex.mladkit.manager

import android.content.Context
import android.graphics.Color
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Preloads anchored adaptive banners for the collapsible slot and keeps them; events go to the
 * kit's listener like the other banner managers'. These banners are not refreshed.
 */
object BannerAdCollapsibleManager {
    /**
     * Entries are only ever added; a second preload with the same ids appends new views beside the
     * old ones.
     */
    private val bannerAds = arrayListOf<BannerAd>()
    private var admobAdListener: AdmobAdListener? = null

    fun init(listener: AdmobAdListener, refreshRateSec: Int?) {
        this.admobAdListener = listener
    }

    fun preloadBannerAdsCollapsible(
        context: Context,
        adUnitIds: List<String>,
        backgroundColor: Int,
        hasOrientation: Boolean = false
    ) {
        val metrics = context.resources.displayMetrics
        // Width is in pixels: the full screen width when hasOrientation is set, otherwise the
        // shorter side, so a 2400x1080 px screen uses 1080.
        val width = if (hasOrientation) metrics.widthPixels else minOf(metrics.widthPixels, metrics.heightPixels)
        // The SDK takes dp, so pixels are divided by density: 1080 px at density 2.625 gives
        // 411.4, which toInt truncates to 411 dp.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (width / metrics.density).toInt())
        for (adId in adUnitIds) {
            val adView = AdView(context)
            adView.setAdSize(adSize)
            adView.adUnitId = adId
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The colour is applied only on a fill; a failed load sets the view
                    // transparent, so an empty slot shows nothing.
                    adView.setBackgroundColor(backgroundColor)
                    admobAdListener?.onAdLoaded(AdType.BannerAd, AdSource.Admob, adId)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    adView.setBackgroundColor(Color.TRANSPARENT)
                    admobAdListener?.onAdFailedToLoad(AdType.BannerAd, AdSource.Admob, adId, loadAdError)
                }

                override fun onAdClicked() {
                    admobAdListener?.onAdClicked(AdType.BannerAd, AdSource.Admob, adId)
                }

                override fun onAdImpression() {
                    admobAdListener?.onAdImpression(AdType.BannerAd, AdSource.Admob, adId)
                }
            }
            adView.setOnPaidEventListener {
                admobAdListener?.onPaidEvent(AdType.BannerAd, AdSource.Admob, adId, it)
            }
            // Loading starts before the view is attached to any layout.
            adView.loadAd(AdRequest.Builder().build())
            bannerAds.add(BannerAd(adView, adId, backgroundColor, hasOrientation))
        }
    }
}
