/*
 * Keeps the free-usage flags in step with the press counters stored in SharePreferenceService.
 * Each action adds one to both the session and the day counter of its kind, then updateLimits
 * rereads all counters and the remote config limits and publishes a fresh LimitUsageState.
 * Construction runs the same check, so the state already matches counts saved earlier.
 */
package co.garrebex.remote.samsungtv.data.limit.usage

import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService

/**
 * Counts a free user's cast and remote presses per session and per day in preferences (the
 * splash screen resets them) and tells the screens when a remote config limit is reached.
 */
class LimitUsageViewModel(
    private val localStorage: SharePreferenceService
) : BaseViewModel<LimitUsageState, Unit, LimitUsageAction>() {

    init {
        updateLimits()
    }

    override fun initState() = LimitUsageState()

    override fun onEventTriggered(event: Unit) = Unit

    override fun processAction(action: LimitUsageAction) {
        when (action) {
            is LimitUsageAction.CastPress -> {
                localStorage.setCountSessionLimitCast(localStorage.getCountSessionLimitCast + 1)
                localStorage.setCountDayLimitCast(localStorage.getCountDayLimitCast + 1)
            }

            is LimitUsageAction.RemotePress -> {
                localStorage.setCountSessionLimitRemote(localStorage.getCountSessionLimitRemote + 1)
                localStorage.setCountDayLimitRemote(localStorage.getCountDayLimitRemote + 1)
            }
        }
        // Runs after the increments, so the press that reaches a limit flips the flag at once:
        // with a session limit of 3, the third press moves the counter from 2 to 3 and reached
        // returns true.
        updateLimits()
    }

    private fun updateLimits() {
        val limit = RemoteConfigService.getLimitUsage()
        val isFree = !localStorage.isPremium()
        setState(
            LimitUsageState(
                isLimitCast = isFree && (reached(localStorage.getCountSessionLimitCast, limit.limit_cast_per_session) ||
                        reached(localStorage.getCountDayLimitCast, limit.limit_cast_per_day)),
                isLimitRemote = isFree && (reached(localStorage.getCountSessionLimitRemote, limit.limit_remote_per_session) ||
                        reached(localStorage.getCountDayLimitRemote, limit.limit_remote_per_day))
            )
        )
    }

    /**
     * A limit of 0 or less means no cap; otherwise the limit holds from the count equal to it
     * onward, e.g. reached(5, 5) is true and reached(9, 0) is false.
     */
    private fun reached(count: Int, limit: Int) = limit > 0 && count >= limit
}
