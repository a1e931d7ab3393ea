package app.analytics.adapters

import analytics.AdRevenue
import analytics.AnalyticsHandler
import analytics.CustomEvent
import analytics.PurchaseRequest
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.facebook.appevents.m_2
import com.garrebex.mlanalysis.models.PurchaseVerificationData
import com.smaato.sdk.core.remoteconfig.global.e_2
import logging.AppLog
import tracking.EventBus

/**
 * params must be an AdjustCustomConfig; initialize casts it and throws ClassCastException for any
 * other type.
 */
class AdjustHandler(private val params: m_2) : AnalyticsHandler() {

    private val oneTimeEventTokens = mutableMapOf<String, String>()
    private var initialized: Boolean = false
    /**
     * Assigned only in initialize, so trackEvent before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: AdjustCustomConfig

    override fun initialize(context: Context) {
        config = params as AdjustCustomConfig
        // The environment string "production" sends data to the live Adjust environment, not the
        // sandbox.
        val adjustConfig = AdjustConfig(context, config.adjustToken, "production")
        adjustConfig.setOnEventTrackingFailedListener { adjustEventFailure ->
        }
        adjustConfig.setOnEventTrackingSucceededListener { adjustEventSuccess ->
        }
        adjustConfig.setOnSessionTrackingFailedListener { adjustSessionFailure ->
        }
        adjustConfig.setOnSessionTrackingSucceededListener { adjustSessionSuccess ->
        }
        // Lets the SDK keep sending queued events while the app is in the background.
        adjustConfig.enableSendingInBackground()
        Adjust.initSdk(adjustConfig)
        AppLog.tag("Adjust")
        e_2.F()
        // Set last, so isInitialized reports true only after initSdk returned without throwing.
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
        // Subscriptions go through Play Store subscription tracking; one-time purchases become an
        // Adjust revenue event.
        if (request.isSubscription) {
            // Throws if purchaseData does not decode as PurchaseVerificationData, before anything
            // is sent.
            val data: PurchaseVerificationData =
                EventBus.json.decode(
                    request.purchaseData,
                    PurchaseVerificationData.serializer()
                )
            val subscriptionEvent = AdjustPlayStoreSubscription(
                request.price.toLong(),
                request.currency,
                data.productId,
                data.orderId,
                request.signature,
                data.purchaseToken
            )
            subscriptionEvent.purchaseTime = data.purchaseTime
            Adjust.trackPlayStoreSubscription(subscriptionEvent)
            // Mirrors the subscription fields as a custom event after the Adjust call.
            EventBus.logEvent(
                CustomEvent(
                    "adjust_track_subscription",
                    mutableMapOf(
                        "price" to subscriptionEvent.price,
                        "currency" to subscriptionEvent.currency,
                        "sku" to subscriptionEvent.sku,
                        "orderId" to subscriptionEvent.orderId,
                        "signature" to subscriptionEvent.signature,
                        "purchaseToken" to subscriptionEvent.purchaseToken
                    )
                )
            )
            AppLog.tag("Adjust")
            "price: ${subscriptionEvent.price}, currency: ${subscriptionEvent.currency}, sku: ${subscriptionEvent.sku}"
            e_2.j()
        } else {
            // Sent only when a token is registered under this key; otherwise the one-time purchase
            // is not reported to Adjust.
            oneTimeEventTokens["purchase_success_onetime"]?.let { eventToken ->
                val event = AdjustEvent(eventToken)
                event.setRevenue(request.price, request.currency)
                Adjust.trackEvent(event)
                AppLog.tag("Adjust")
                "eventToken: ${event.eventToken}, revenue: ${event.revenue}, currency: ${event.currency}"
                e_2.j()
            }
        }
    }

    override fun trackEvent(customEvent: CustomEvent) {
        val eventName = customEvent.name
        // Adjust identifies events by token, so names with no configured token are skipped.
        if (config.eventTokens.containsKey(eventName)) {
            val eventToken = config.eventTokens.getValue(eventName).toString()
            val adjustEvent = AdjustEvent(eventToken)
            // Each param becomes a partner parameter as its toString() text; a null params map
            // adds none.
            customEvent.params?.forEach { (key, value) ->
                adjustEvent.addPartnerParameter(
                    key,
                    value.toString()
                )
            }
            Adjust.trackEvent(adjustEvent)
            AppLog.tag("Adjust")
            e_2.F(eventName)
        }
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        val revenue = AdjustAdRevenue(adRevenue.platform)
        // Impression count and ad unit stay unset; the ad unit id goes as the callback parameter
        // unitAdId instead.
        revenue.setAdImpressionsCount(null)
        revenue.setAdRevenueNetwork(adRevenue.network)
        revenue.setAdRevenuePlacement(adRevenue.placement)
        revenue.setAdRevenueUnit(null)
        revenue.addCallbackParameter("unitAdId", adRevenue.adUnitId)
        revenue.setRevenue(adRevenue.revenue, adRevenue.currency)
        AppLog.tag("Adjust")
        revenue.revenue
        revenue.currency
        revenue.source
        e_2.F()
        Adjust.trackAdRevenue(revenue)
    }

}
