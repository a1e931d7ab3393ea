package co.garrebex.remote.samsungtv.data.limit.usage

/**
 * True once a free user has used up the cast or remote presses remote config allows.
 */
data class LimitUsageState(
    val isLimitCast: Boolean = false,
    val isLimitRemote: Boolean = false
)
