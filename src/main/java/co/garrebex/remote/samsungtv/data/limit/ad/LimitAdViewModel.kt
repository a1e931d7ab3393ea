package co.garrebex.remote.samsungtv.data.limit.ad

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.ads.showInterstitialAds
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Counts a free user's remote, cast and bottom-bar presses in preferences. Every Nth press (N from
 * remote config) shows an interstitial; when show_dialog_limit is on, every steps_show_dialog-th
 * of those shows the limit dialog instead.
 */
class LimitAdViewModel(
    private val localStorage: SharePreferenceService
) : BaseViewModel<LimitAdState, Unit, LimitAdAction>() {

    override fun initState() = LimitAdState()

    override fun onEventTriggered(event: Unit) = Unit

    override fun processAction(action: LimitAdAction) {
        if (action is LimitAdAction.DialogLimitClose) {
            setState(viewState.value.copy(isShowDialog = false))
            return
        }
        if (localStorage.isPremium()) return
        val limits = RemoteConfigService.getLimitShowInterstitial()
        val reached = when (action) {
            is LimitAdAction.RemotePressed -> count(localStorage.getCountLimitAdsRemote, limits.limit_show_ads_remote, localStorage::setCountLimitAdsRemote)
            is LimitAdAction.CastPressed -> count(localStorage.getCountLimitAdsCast, limits.limit_show_ads_cast, localStorage::setCountLimitAdsCast)
            else -> count(localStorage.getCountLimitAdsBottomBar, limits.limit_show_ads_bottom_tab, localStorage::setCountLimitAdsBottomBar)
        }
        if (!reached) return
        if (RemoteConfigService.getShowDialogLimit()) {
            val steps = localStorage.getCountShowAds + 1
            if (steps >= RemoteConfigService.getDialogLimit().stepsShowDialog) {
                localStorage.setCountShowAds(0)
                setState(viewState.value.copy(isShowDialog = true))
                return
            }
            localStorage.setCountShowAds(steps)
        }
        viewModelScope.launch(Dispatchers.Main) { showInterstitialAds() }
    }

    // Adds the press and, at the limit, starts the count again.
    private fun count(count: Int, limit: Int, save: (Int) -> Unit): Boolean {
        if (limit <= 0) return false
        val reached = count + 1 >= limit
        save(if (reached) 0 else count + 1)
        return reached
    }
}
