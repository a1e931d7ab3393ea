// Stand-in for the native-ad API of Google Mobile Ads (not served here): NativeAd, its options and
// views. No native ad is ever loaded (AdLoader fails as no fill), so NativeAd has no instance.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.OnPaidEventListener

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val icon: Image?
    abstract val starRating: Double?
    abstract val advertiser: String?
    abstract val callToAction: String?
    abstract val price: String?
    abstract val store: String?
    abstract val images: List<Image>
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
    abstract fun destroy()

    abstract class Image {
        abstract val uri: Uri?
        abstract val drawable: Drawable?
        abstract val scale: Double
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

class AdChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var advertiserView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var starRatingView: View? = null
    var adChoicesView: AdChoicesView? = null
    var imageView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var callToActionView: View? = null
    private var nativeAd: NativeAd? = null

    /**
     * This only stores the ad, whereas the SDK's setNativeAd also registers the asset views so it
     * can track impressions and clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
