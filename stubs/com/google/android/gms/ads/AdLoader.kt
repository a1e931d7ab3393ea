// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads, not served here): every
// native ad request fails as no fill.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val adListener: AdListener?) {
    fun loadAd(adRequest: AdRequest) = postNoFill { adListener?.onAdFailedToLoad(it) }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        /**
         * Unlike the SDK, this stub drops the listener, so no native ad ever reaches it.
         */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adListener)
    }
}
