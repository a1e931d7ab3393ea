/*
 * Sends purchases, custom events and ad revenue to the Facebook App Events logger created in
 * initialize. The FacebookParams autoLogAppEvents flag decides who logs purchases: when it is on,
 * the SDK auto-logs, the app is activated, and trackPurchase and trackAdRevenue return early. A
 * user id given through setUserId is attached to later custom events. initialize must run before
 * any track call, since the logger is lateinit.
 */
package app.analytics.adapters

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.analytics.core.AnalyticsHandler
import app.analytics.core.HandlerParams
import app.analytics.model.AdRevenue
import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency

class FacebookHandler(params: HandlerParams) : AnalyticsHandler() {

    private var initialized: Boolean = false
    private lateinit var facebookAppEventsLogger: AppEventsLogger
    /**
     * Both flags are read at construction, so params that are not FacebookParams make the
     * constructor throw ClassCastException.
     */
    private val autoLogInAppPurchases: Boolean = (params as FacebookParams).autoLogAppEvents
    private val adRevenueEnabled: Boolean = (params as FacebookParams).logAdRevenue
    private var userId: String? = null

    override fun setUserId(uid: String) {
        userId = uid
    }

    override fun initialize(context: Context) {
        facebookAppEventsLogger = AppEventsLogger.newLogger(context)
        FacebookSdk.setAutoLogAppEventsEnabled(autoLogInAppPurchases)
        if (autoLogInAppPurchases) {
            // activateApp needs an Application, so the SDK's application context is cast to one.
            val app = FacebookSdk.getApplicationContext() as Application
            AppEventsLogger.activateApp(app, FacebookSdk.getApplicationId())
        }
        Timber.tag("FacebookAppEvent").i("initialized")
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
        // With auto-logging on, the SDK logs purchases itself, so they are not logged here twice.
        if (autoLogInAppPurchases) return
        // A manual purchase produces two logger calls: a purchase_success custom event and a
        // standard logPurchase, each with its own bundle built from the request.
        facebookAppEventsLogger.logEvent("purchase_success", request.toBundle())
        // Going through toString keeps the decimal text of the price, so 4.99 becomes BigDecimal
        // 4.99 rather than the double's long binary expansion.
        val amount = BigDecimal(request.price.toString())
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217.
        val currency = Currency.getInstance(request.currency)
        val purchaseParams = request.toBundle()
        facebookAppEventsLogger.logPurchase(amount, currency, purchaseParams)
    }

    override fun trackEvent(customEvent: CustomEvent) {
        // An empty id is treated like none; put changes the event's own params map, and a null map
        // gets nothing added.
        if (userId != null && userId?.isNotEmpty() == true) {
            customEvent.params?.put("user_id", userId)
            Timber.tag("FacebookAppEvent").i("user_id added to ${customEvent.name}")
        }
        Timber.tag("FacebookAppEvent").i(customEvent.name)
        facebookAppEventsLogger.logEvent(customEvent.name, customEvent.toBundle())
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        if (!adRevenueEnabled || autoLogInAppPurchases) return

        val params = Bundle().apply {
            putString("ad_platform", adRevenue.platform)
            putString("ad_unit_name", adRevenue.adUnitId)
            putDouble("value", adRevenue.revenue)
            putString("currency", adRevenue.currency)
            // Network, format and placement are added only when non-null; the event itself is
            // named after the ad platform.
            adRevenue.network?.let { putString("ad_source", it) }
            adRevenue.format?.let { putString("ad_format", it) }
            adRevenue.placement?.let { putString("ad_placement", it) }
        }
        facebookAppEventsLogger.logEvent(adRevenue.platform, params)
    }


}
