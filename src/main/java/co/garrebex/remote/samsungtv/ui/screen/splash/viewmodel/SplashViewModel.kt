/*
 * Runs app startup behind the splash screen. An Init action launches an IO coroutine that resets
 * per-session counters in preferences, runs the app initializer, initializes mobile ads for
 * non-premium users and starts the ad kit. The initializer's error callback posts Failed and the
 * ad kit's success callback posts Completed, both carrying the first-open flag read once at the
 * start. onEventTriggered copies each event into SplashState, which the screen observes.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.global.AppInitializer
import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface
import com.google.android.gms.ads.MobileAds
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Looks up this app's own package info and returns its versionName, or an empty string on
 * NameNotFoundException.
 */
fun getAppVersion(context: Context): String {
    return try {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

class SplashViewModel(
    private val sharePreferenceService: SharePreferenceInterface,
    private val appInitializer: AppInitializer
) : BaseViewModel<SplashState, SplashEvent, SplashAction>() {

    companion object {
        const val TAG = "SplashViewModel"
    }

    private fun checkIsNewVersion(context: Context, cacheVersion: String): Boolean {
        val versionApp = getAppVersion(context)
        var result = true
        if (versionApp != "" && cacheVersion != "") {
            result = if (versionApp == cacheVersion) {
                false
            } else {
                val intVersionApp =
                    versionApp.replace(".", "").toIntOrNull() ?: 0
                val intCacheVersion =
                    cacheVersion.replace(".", "").toIntOrNull() ?: 0
                intVersionApp > intCacheVersion
            }
        }
        return result
    }

    private fun init(context: Context) {
        // viewModelScope cancels this work if the ViewModel is cleared, and IO keeps preference
        // and SDK calls off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The session reset runs as a sibling child coroutine and is not awaited, so events
            // below may be posted before it finishes.
            launch(Dispatchers.IO) {
                setValueSession()
            }
            sharePreferenceService.isNotFirstOpen()
            // Captured once so both Failed and Completed report the same first-open value, true
            // when the stored not-first-open flag is false.
            val isFirstOpen = !sharePreferenceService.isNotFirstOpen()
            // The lambda receives a throwable, prints its stack trace and posts Failed, which sets
            // hasError in the state.
            appInitializer.init {
                it.printStackTrace()
                postEvent(SplashEvent.Failed(isFirstOpen))
            }

            // Premium users skip MobileAds.initialize.
            if (!sharePreferenceService.isPremium())
                MobileAds.initialize(context)

            // Completed is posted only from initAdKit's first callback, and the second callback is
            // empty; await keeps this coroutine alive until initAdKit returns.
            val job = async {
                appInitializer.initAdKit(context, {
                    postEvent(SplashEvent.Completed(isFirstOpen))
                }, {})
            }

            job.await()
        }
    }

    /**
     * Per-session ad flags and the remote and cast session counts reset on every launch.
     */
    private fun setValueSession() {
        sharePreferenceService.setAdsVideoCast(false)
        sharePreferenceService.setAdsImageCast(false)
        sharePreferenceService.setAdsMusicCast(false)
        sharePreferenceService.setAdsMirroCast(false)
        sharePreferenceService.setAdsBrowserCast(false)

        // Session limits reset on every launch, while the daily limits below reset only when the
        // day of month changes.
        sharePreferenceService.setCountSessionLimitRemote(0)
        sharePreferenceService.setCountSessionLimitCast(0)
        // Example: stored day 14 and today 15, so both daily counters become 0 and 15 is stored.
        val dayMonthCurrent = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        if (dayMonthCurrent != sharePreferenceService.getNewDayOfMonth) {
            sharePreferenceService.setCountDayLimitRemote(0)
            sharePreferenceService.setCountDayLimitCast(0)
            sharePreferenceService.setNewDayOfMonth(dayMonthCurrent)
        }
    }

    /**
     * Starts with every flag false, meaning startup is still running.
     */
    override fun initState(): SplashState = SplashState()

    override fun onEventTriggered(event: SplashEvent) {
        when (event) {
            is SplashEvent.Completed -> {
                // Copies current state so any other fields are kept.
                setState(
                    viewState.value.copy(
                        isCompleted = true,
                        hasError = false,
                        isFirstOpen = event.isFirstOpen
                    )
                )
            }

            is SplashEvent.Failed -> {
                // isCompleted is also true on failure, so the screen can leave the splash either
                // way and use hasError to tell the cases apart.
                setState(
                    viewState.value.copy(
                        isCompleted = true,
                        hasError = true,
                        isFirstOpen = event.isFirstOpen
                    )
                )
            }
        }
    }

    /**
     * Init is the only action, and it forwards its Context to init for ad setup.
     */
    override fun processAction(action: SplashAction) {
        when (action) {
            is SplashAction.Init -> init(action.context)
        }
    }
}
