/*
 * Drives one full-screen loader through its unit ids, storing the first fill in the loader's
 * adState. isLoading is shared by both paths: it blocks a second load and is what showAd waits on,
 * so a show asked for mid-load uses that load's outcome.
 */
package co.garrebex.mladkit.loader

import android.app.Activity
import co.garrebex.mladkit.base.IAdLoader
import co.garrebex.mladkit.base.IntOnAdLoadListener
import co.garrebex.mladkit.model.AdState
import co.garrebex.mladkit_core.model.AdDisplayStatus
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Keeps one full-screen ad ready from a waterfall of ad unit ids: a load tries the ids in order
 * until one fills. Loads and shows run on the main thread, as the ads SDK needs.
 */
class PopupAdHelper(private val adUnitIds: List<String>, val adLoader: IAdLoader) {
    /**
     * A StateFlow rather than a plain Boolean so showAd can suspend until it turns false.
     */
    private val isLoading = MutableStateFlow(false)

    /**
     * Does nothing while a load runs or an ad is ready.
     */
    fun loadAd() {
        if (isLoading.value || adLoader.adState.ad != null || adUnitIds.isEmpty()) return
        isLoading.value = true
        load(0)
    }

    private fun load(index: Int) {
        adLoader.load(adUnitIds[index], object : IntOnAdLoadListener {
            override fun onAdLoadSuccess(ad: Any) {
                @Suppress("UNCHECKED_CAST")
                (adLoader.adState as AdState<Any>).ad = ad
                isLoading.value = false
            }

            override fun onAdFailToLoad(error: LoadAdError) {
                // With ids [a, b]: a fails, so b is tried; if b fails too, loading ends with no ad
                // and the next loadAd starts again at a.
                if (index + 1 < adUnitIds.size) load(index + 1) else isLoading.value = false
            }
        })
    }

    /**
     * Waits for a running load to end, then shows its ad; with none, onCompleted gets Failed.
     */
    suspend fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?) {
        // Returns at once when no load is running.
        isLoading.first { !it }
        adLoader.showAd(activity, onCompleted)
    }
}
