package app.analytics.adapters

import app.analytics.core.HandlerParams

/**
 * Init parameters for FacebookHandler, which casts its HandlerParams argument to this type.
 */
data class FacebookParams(val autoLogAppEvents: Boolean, val logAdRevenue: Boolean) : HandlerParams()
