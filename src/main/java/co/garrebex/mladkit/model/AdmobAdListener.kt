/*
 * Open base class for the kit's ad events; loaders and banner managers call it through a nullable
 * reference, so with no listener set, events are simply dropped.
 */
package co.garrebex.mladkit.model

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError

/**
 * One listener for every ad the kit loads; each callback names the format, the source and the ad
 * unit. Every callback does nothing unless overridden.
 */
open class AdmobAdListener {
    open fun onAdLoaded(adType: AdType, adSrc: AdSource, adId: String) {}
    /**
     * error is the SDK's load error for that unit; in a waterfall this fires once for each failed
     * id.
     */
    open fun onAdFailedToLoad(adType: AdType, adSrc: AdSource, adId: String, error: LoadAdError) {}
    open fun onAdClicked(adType: AdType, adSrc: AdSource, adId: String) {}
    open fun onAdOpened(adType: AdType, adSrc: AdSource, adId: String) {}
    open fun onAdClosed(adType: AdType, adSrc: AdSource, adId: String) {}
    open fun onAdImpression(adType: AdType, adSrc: AdSource, adId: String) {}
    open fun onPaidEvent(adType: AdType, adSrc: AdSource, adId: String, adValue: AdValue) {}
}
