/*
 * Callback and base type shared by the full-screen loaders, with load answering only through
 * IntOnAdLoadListener.
 */
package co.garrebex.mladkit.base

import android.app.Activity
import co.garrebex.mladkit.model.AdState
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit_core.model.AdDisplayStatus
import com.google.android.gms.ads.LoadAdError

interface IntOnAdLoadListener {
    /**
     * ad is untyped so one listener serves every format; PopupAdHelper casts it to the state's
     * type before storing it.
     */
    fun onAdLoadSuccess(ad: Any)
    fun onAdFailToLoad(error: LoadAdError)
}

/**
 * Loads one full-screen format and shows the ad held in adState. A loader only reports a loaded
 * ad; PopupAdHelper puts it into adState.
 */
abstract class IAdLoader(val adState: AdState<*>, val adListener: AdmobAdListener?) {
    abstract fun load(adId: String, listener: IntOnAdLoadListener)
    abstract fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?)
}
