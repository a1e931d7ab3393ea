/*
 * Builds CNativeAd wrappers, each of which starts loading as soon as it is created, and keeps them
 * in nativeAds for reuse by ad unit id.
 */
package co.garrebex.mladkit.manager

import android.content.Context
import co.garrebex.mladkit.model.AdmobAdListener

internal object NativeAdManager {
    private val nativeAds = arrayListOf<CNativeAd>()
    private val activeNativeAds = arrayListOf<CNativeAd>()
    private var admobAdListener: AdmobAdListener? = null

    fun init(listener: AdmobAdListener) {
        this.admobAdListener = listener
    }

    private fun buildNative(context: Context, adId: String): CNativeAd {
        // Passes the listener held at this moment, so wrappers built before init keep null.
        val nativeAd = CNativeAd(context, adId, admobAdListener)
        nativeAd.loadAd()
        return nativeAd
    }

    fun preloadNative(context: Context, adUnitIds: List<String>) {
        for (adId in adUnitIds) {
            val nativeAd = buildNative(context, adId)
            nativeAds.add(nativeAd)
        }
    }

    fun getNativeAd(context: Context, adId: String): CNativeAd {
        // Whether found or newly built, the wrapper stays in nativeAds, so repeated calls with the
        // same id return the same instance.
        return nativeAds.firstOrNull { it.adUnitId == adId } ?: buildNative(context, adId).apply {
            nativeAds.add(this)
        }
    }
}
