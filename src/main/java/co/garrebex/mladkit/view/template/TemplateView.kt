/*
 * FrameLayout that swaps in a template layout and hands a native ad to the first NativeAdView
 * found in it. setTemplate must run before setNativeAd, which otherwise finds no view and does
 * nothing.
 */
package co.garrebex.mladkit.view.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Hosts a native ad template: setTemplate inflates the template layout, whose NativeAdView then
 * receives the ad.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setTemplate(layoutId: Int) {
        // Clearing first makes a second setTemplate replace the template rather than stack a new
        // one on it.
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        findNativeAdView(this)?.setNativeAd(nativeAd)
    }

    fun setStyles(styles: NativeTemplateStyle) {
        styles.mainBackgroundColor?.let { background = it }
    }

    /**
     * Depth-first search in child order; returns the first match, or null when there is none.
     */
    private fun findNativeAdView(view: View): NativeAdView? = when (view) {
        is NativeAdView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findNativeAdView(view.getChildAt(it)) }
        else -> null
    }
}
