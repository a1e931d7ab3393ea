/*
 * Sets the contract every analytics adapter meets: EventBus calls initialize once, then checks
 * isInitialized and isEventAllowed before each trackEvent.
 */
package app.analytics.core

import android.content.Context
import app.analytics.model.AdRevenue
import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest

/**
 * One analytics SDK behind EventBus. Events reach a handler only once it is initialized and only
 * when isEventAllowed accepts them.
 */
abstract class AnalyticsHandler {
    abstract fun initialize(context: Context)
    abstract fun isInitialized(): Boolean
    abstract fun trackPurchase(request: PurchaseRequest)
    abstract fun trackEvent(customEvent: CustomEvent)
    /**
     * Ad revenue and user id are optional, and a handler that does not override these hooks
     * ignores both calls.
     */
    open fun trackAdRevenue(adRevenue: AdRevenue) {}
    open fun setUserId(uid: String) {}
    open fun isEventAllowed(customEvent: CustomEvent): Boolean = true
}

interface UserPropertyHandler {
    fun setUserProperty2(key: String, value: String)
}
