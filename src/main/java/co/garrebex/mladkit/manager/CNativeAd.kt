/*
 * Wraps one native ad unit: a single AdLoader, built at construction, stores each delivered
 * NativeAd and reports readiness through a StateFlow. Nothing loads until loadAd is called. After
 * that, the listener sets the flow to true on load and to false on failure, and retries network
 * failures after five seconds through the same loadAd.
 */
package co.garrebex.mladkit.manager

import android.content.Context
import android.os.Looper
import android.util.Log
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.TimeUnit

class CNativeAd(
    context: Context,
    val adUnitId: String,
    private val admobAdListener: AdmobAdListener?
) {
    private val _isAdReady = MutableStateFlow(false)
    /**
     * Holds the last delivered ad. A later failure clears only the ready flag, so ad can still
     * return a previously loaded NativeAd.
     */
    private var nativeAd: NativeAd? = null

    private val adLoader = AdLoader.Builder(context, adUnitId)
        .forNativeAd { ad ->
            ad.setOnPaidEventListener {
                admobAdListener?.onPaidEvent(AdType.NativeAd, AdSource.Admob, adUnitId, it)
            }
            nativeAd = ad
        }
        .withAdListener(adListener(adUnitId, ::loadAd))
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build()

    val ad
        get() = nativeAd
    /**
     * Starts false and becomes true only in onAdLoaded.
     */
    val isAdReadyFlow: StateFlow<Boolean>
        get() = _isAdReady

    /**
     * admobAdListener here is the constructor value, fixed for the lifetime of this instance.
     */
    private fun adListener(adId: String, loadAd: () -> Unit) = object : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            admobAdListener?.onAdClicked(AdType.NativeAd, AdSource.Admob, adId)
        }

        override fun onAdClosed() {
            super.onAdClosed()
            admobAdListener?.onAdClosed(AdType.NativeAd, AdSource.Admob, adId)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            _isAdReady.value = false
            Log.e("", "NativeAd to load fail $loadAdError")
            // Only network errors trigger the delayed retry; any other error stops loading until
            // loadAd is called again.
            if (loadAdError.code == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                val mainHandler = android.os.Handler(Looper.getMainLooper())
                mainHandler.postDelayed({ loadAd() }, TimeUnit.SECONDS.toMillis(5))
            }
            admobAdListener?.onAdFailedToLoad(AdType.NativeAd, AdSource.Admob, adId, loadAdError)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            admobAdListener?.onAdImpression(AdType.NativeAd, AdSource.Admob, adId)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            _isAdReady.value = true
            Log.i("QQQQ", "NativeAd onAdLoaded")
            admobAdListener?.onAdLoaded(AdType.NativeAd, AdSource.Admob, adId)
        }

        override fun onAdOpened() {
            super.onAdOpened()
            admobAdListener?.onAdOpened(AdType.NativeAd, AdSource.Admob, adId)
        }
    }

    fun loadAd(): Unit = adLoader.loadAd(AdRequest.Builder().build())
}
