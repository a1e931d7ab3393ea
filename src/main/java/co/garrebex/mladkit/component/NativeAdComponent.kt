/*
 * Shows an AdMob native ad in Compose by asking NativeAdManager for the ad wrapper of adUnitId,
 * watching its readiness flow, and, once it is ready, embedding a FrameLayout through AndroidView.
 * builderConfig picks how that frame is filled: layoutNativeAd binds an app layout whose asset
 * views carry NativeAdTag strings, and applyTemplate uses the library's TemplateView. Both
 * builders clear the frame before adding their view, so the frame holds one ad view.
 */
package co.garrebex.mladkit.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import co.garrebex.mladkit.R
import co.garrebex.mladkit.manager.NativeAdManager
import co.garrebex.mladkit.view.template.NativeTemplateStyle
import co.garrebex.mladkit.view.template.TemplateView
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
fun NativeAdComponent(
    adUnitId: String,
    builderConfig: NativeAdBuilderConfig,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val nativeAd = NativeAdManager.getNativeAd(context, adUnitId)
    // Collecting the flow as state recomposes this function when readiness changes, which swaps
    // the placeholder for the ad.
    val isAdReady by nativeAd.isAdReadyFlow.collectAsState()
    println("QQQQ isAdReady: $isAdReady")

    // The empty Box still takes the modifier, so its size and padding hold a place before the ad
    // arrives.
    if (!isAdReady) {
        Box(modifier = modifier)
        return
    }

    // A ready flag with a null ad renders nothing, not even the placeholder.
    nativeAd.ad?.let { ad ->
        AndroidView(
            factory = {
                FrameLayout(context).apply {
                    // With no update block the factory builds the views once, when the view is
                    // created; a builderType matching neither branch leaves the frame empty.
                    if (builderConfig.builderType == BuilderType.LAYOUT) {
                        layoutNativeAd(this, builderConfig.layoutId, ad)
                    } else if (builderConfig.builderType == BuilderType.TEMPLATE) {
                        applyTemplate(
                            this,
                            builderConfig.layoutId,
                            ad,
                            builderConfig.templateStyle
                        )
                    }
                }
            },
            modifier = modifier
        )
    }
}

/**
 * Inflates the template with no root, so it gets no layout params from parent, then sets the
 * template layout, binds the ad and applies the style only when one is given.
 */
private fun applyTemplate(
    parent: ViewGroup,
    layoutId: Int,
    nativeAd: NativeAd,
    style: NativeTemplateStyle?,
) {
    val templateView = LayoutInflater.from(parent.context)
        .inflate(R.layout.layout_template_view, null, false) as TemplateView

    templateView.setTemplate(layoutId)
    templateView.setNativeAd(nativeAd)
    style?.let {
        templateView.setStyles(it)
    }

    parent.removeAllViews()
    parent.addView(templateView)
}

/**
 * The layout's root must be a NativeAdView or the cast throws. Each asset view found by its string
 * tag has that tag replaced with an Int and is registered on the NativeAdView; assets the layout
 * lacks are skipped.
 */
private fun layoutNativeAd(
    parent: ViewGroup,
    layoutId: Int,
    nativeAd: NativeAd,
) {
    val adView = LayoutInflater.from(parent.context)
        .inflate(layoutId, parent, false) as NativeAdView

    adView.findViewWithTag<TextView>(NativeAdTag.TITLE.tag)?.apply {
        tag = NativeAdTag.TITLE.value
        adView.headlineView = this
    }

    adView.findViewWithTag<TextView>(NativeAdTag.BODY.tag)?.apply {
        tag = NativeAdTag.BODY.value
        adView.bodyView = this
    }

    adView.findViewWithTag<TextView>(NativeAdTag.ADVERTISER.tag)?.apply {
        tag = NativeAdTag.ADVERTISER.value
        adView.advertiserView = this
    }

    adView.findViewWithTag<ImageView>(NativeAdTag.ICON.tag)?.let { icon ->
        icon.tag = NativeAdTag.ICON.value
        adView.iconView = icon
    }

    adView.findViewWithTag<MediaView>(NativeAdTag.MEDIA.tag)?.let { mediaView ->
        mediaView.tag = NativeAdTag.MEDIA.value
        adView.mediaView = mediaView
    }

    adView.findViewWithTag<View>(NativeAdTag.RATING.tag)?.let { ratingView ->
        ratingView.tag = NativeAdTag.RATING.value
        adView.starRatingView = ratingView
    }

    adView.findViewWithTag<AdChoicesView>(NativeAdTag.ADCHOICES.tag)?.let { optionsView ->
        optionsView.tag = NativeAdTag.RATING.value
        adView.adChoicesView = optionsView
    }

    adView.findViewWithTag<View>(NativeAdTag.IMAGE.tag)?.let { imageView ->
        imageView.tag = NativeAdTag.RATING.value
        adView.imageView = imageView
    }

    adView.findViewWithTag<View>(NativeAdTag.PRICE.tag)?.let { priceView ->
        priceView.tag = NativeAdTag.RATING.value
        adView.priceView = priceView
    }

    adView.findViewWithTag<View>(NativeAdTag.STORE.tag)?.let { storeView ->
        storeView.tag = NativeAdTag.RATING.value
        adView.storeView = storeView
    }

    adView.findViewWithTag<Button>(NativeAdTag.CTA.tag)?.let { ctaButton ->
        ctaButton.tag = NativeAdTag.CTA.value
        adView.callToActionView = ctaButton
    }

    // The ad is bound only after every asset view is registered, so the SDK sees them when the ad
    // is set.
    adView.setNativeAd(nativeAd)
    parent.removeAllViews()
    parent.addView(adView)
}
