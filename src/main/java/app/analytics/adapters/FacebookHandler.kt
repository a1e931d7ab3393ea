package app.analytics.adapters

import analytics.AdRevenue
import analytics.AnalyticsHandler
import analytics.CustomEvent
import analytics.PurchaseRequest
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.C_2
import com.facebook.appevents.j_2
import com.facebook.appevents.m_2
import com.smaato.sdk.core.remoteconfig.global.e_2
import fbsupport.AppActivator
import fbsupport.PurchaseAutoLogging
import logging.AppLog
import safety.CrashGuard
import wrappers.LoggerHolder
import java.math.BigDecimal
import java.util.Currency

/**
 * params must be FacebookParams; both fields cast it at construction, so any other type throws
 * ClassCastException.
 */
class FacebookHandler(params: m_2) : AnalyticsHandler() {

    private var initialized: Boolean = false
    private lateinit var facebookAppEventsLogger: LoggerHolder
    private val autoLogInAppPurchases: Boolean = (params as FacebookParams).autoLogAppEvents
    private val adRevenueEnabled: Boolean = (params as FacebookParams).logAdRevenue
    private var userId: String? = null

    override fun setUserId(uid: String) {
        userId = uid
    }

    override fun initialize(context: Context) {
        facebookAppEventsLogger = LoggerHolder(context, 2)
        // Skipped once CrashGuard has recorded a crash for C_2, and a throw here goes to
        // CrashGuard instead of propagating.
        if (!CrashGuard.isCrashing(C_2::class.java)) {
            try {
                val setting = C_2.e
                setting.c = autoLogInAppPurchases
                setting.d = System.currentTimeMillis()
                if (C_2.b.get()) {
                    C_2.a.m(setting)
                } else {
                    C_2.a.e()
                }
            } catch (e: Throwable) {
                CrashGuard.handle(C_2::class.java, e)
            }
        }
        if (autoLogInAppPurchases) {
            val app = com.facebook.m_2.a() as Application
            AppActivator.activate(app, com.facebook.m_2.b())
        }
        AppLog.tag("FacebookAppEvent")
        e_2.F()
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
        // With auto-logging on, purchases are not logged here, which avoids the duplicate events
        // the warning below describes.
        if (autoLogInAppPurchases) return
        (facebookAppEventsLogger.logger as j_2).d(request.toBundle(), "purchase_success")
        val purchaseLogger = facebookAppEventsLogger.logger as j_2
        // Goes through String so BigDecimal keeps the printed decimal: 4.99 stays 4.99 rather than
        // the binary double expansion.
        val amount = BigDecimal(request.price.toString())
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // and this is outside the try.
        val currency = Currency.getInstance(request.currency)
        val purchaseParams = request.toBundle()
        if (!CrashGuard.isCrashing(purchaseLogger)) {
            try {
                if (PurchaseAutoLogging.isEnabled()) {
                    Log.w(
                        j_2.c,
                        "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                    )
                }
                purchaseLogger.g(amount, currency, purchaseParams, false)
            } catch (e: Throwable) {
                CrashGuard.handle(purchaseLogger, e)
            }
        }
    }

    override fun trackEvent(customEvent: CustomEvent) {
        // Custom events are dropped as well while auto-logging is on.
        if (autoLogInAppPurchases) return
        // user_id is added only for a non-empty id; with a null params map nothing is added.
        if (userId != null && userId?.isNotEmpty() == true) {
            customEvent.params?.put("user_id", userId)
            AppLog.tag("FirebaseAnalytics")
            e_2.F(customEvent.name)
        }
        AppLog.tag("FacebookAppEvent")
        e_2.F(customEvent.name)
        (facebookAppEventsLogger.logger as j_2).d(customEvent.toBundle(), customEvent.name)
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        // Sent only when ad revenue logging is on and auto-logging is off; the platform name is
        // used as the event name.
        if (!adRevenueEnabled || autoLogInAppPurchases) return

        val params = Bundle().apply {
            putString("ad_platform", adRevenue.platform)
            putString("ad_unit_name", adRevenue.adUnitId)
            putDouble("value", adRevenue.revenue)
            putString("currency", adRevenue.currency)
            // Null optional fields are left out of the bundle instead of being stored as null.
            adRevenue.network?.let { putString("ad_source", it) }
            adRevenue.format?.let { putString("ad_format", it) }
            adRevenue.placement?.let { putString("ad_placement", it) }
        }
        (facebookAppEventsLogger.logger as j_2).d(params, adRevenue.platform)
    }


}
