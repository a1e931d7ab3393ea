/*
 * Forwards analytics calls to the Adjust SDK after initialize has configured and started it from
 * an AdjustCustomConfig. Subscription purchases are decoded from their JSON purchase data, sent as
 * Play Store subscriptions and echoed as a custom event through EventBus. One-time purchases go
 * out as revenue events only when a token is registered in oneTimeEventTokens. Custom events are
 * sent only for names mapped in eventTokens, and ad revenue is passed on field by field.
 * initialize must run before trackEvent, which reads the lateinit config.
 */
package app.analytics.adapters

import android.content.Context
import app.analytics.core.AnalyticsHandler
import app.analytics.core.EventBus
import app.analytics.core.HandlerParams
import app.analytics.model.AdRevenue
import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.garrebex.mlanalysis.models.PurchaseVerificationData
import timber.log.Timber

class AdjustHandler(private val params: HandlerParams) : AnalyticsHandler() {

    /**
     * Tokens for one-time purchase events, keyed by name; trackPurchase reads only the
     * purchase_success_onetime key and sends nothing for one-time purchases while that key is
     * absent.
     */
    val oneTimeEventTokens = mutableMapOf<String, String>()
    private var initialized: Boolean = false
    private lateinit var config: AdjustCustomConfig

    override fun initialize(context: Context) {
        // Throws ClassCastException when the handler was built with params of another type, before
        // any SDK setup runs.
        config = params as AdjustCustomConfig
        val adjustConfig = AdjustConfig(context, config.adjustToken, "production")
        adjustConfig.setOnEventTrackingFailedListener { adjustEventFailure ->
        }
        adjustConfig.setOnEventTrackingSucceededListener { adjustEventSuccess ->
        }
        adjustConfig.setOnSessionTrackingFailedListener { adjustSessionFailure ->
        }
        adjustConfig.setOnSessionTrackingSucceededListener { adjustSessionSuccess ->
        }
        adjustConfig.enableSendingInBackground()
        // Runs and tests set adjust.domain (e.g. 127.0.0.1) so nothing leaves the machine.
        System.getProperty("adjust.domain")?.let { adjustConfig.setUrlStrategy(listOf(it), false, false) }
        Adjust.initSdk(adjustConfig)
        Timber.tag("Adjust").i("initialized")
        // Set only after initSdk returns, so isInitialized stays false if any step above throws.
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
        if (request.isSubscription) {
            // A purchaseData string that is not valid JSON for PurchaseVerificationData makes
            // decodeFromString throw, and nothing is sent to Adjust.
            val data: PurchaseVerificationData =
                EventBus.json.decodeFromString(
                    PurchaseVerificationData.serializer(),
                    request.purchaseData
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
            // The fields just sent are reported again as an adjust_track_subscription custom event
            // through EventBus.
            EventBus.trackEvent(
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
            Timber.tag("Adjust")
                .d("price: ${subscriptionEvent.price}, currency: ${subscriptionEvent.currency}, sku: ${subscriptionEvent.sku}")
        } else {
            oneTimeEventTokens["purchase_success_onetime"]?.let { eventToken ->
                val event = AdjustEvent(eventToken)
                event.setRevenue(request.price, request.currency)
                Adjust.trackEvent(event)
                Timber.tag("Adjust")
                    .d("eventToken: ${event.eventToken}, revenue: ${event.revenue}, currency: ${event.currency}")
            }
        }
    }

    override fun trackEvent(customEvent: CustomEvent) {
        val eventName = customEvent.name
        // Names without an entry in eventTokens are dropped without logging; mapped values may be
        // of any type and become the token through toString.
        if (config.eventTokens.containsKey(eventName)) {
            val eventToken = config.eventTokens.getValue(eventName).toString()
            val adjustEvent = AdjustEvent(eventToken)
            // Each event parameter becomes an Adjust partner parameter with its value stringified;
            // a null params map adds none.
            customEvent.params?.forEach { (key, value) ->
                adjustEvent.addPartnerParameter(
                    key,
                    value.toString()
                )
            }
            Adjust.trackEvent(adjustEvent)
            Timber.tag("Adjust").i(eventName)
        }
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        // The ad platform string becomes the Adjust revenue source; impression count and ad unit
        // are left null, and adUnitId travels as the unitAdId callback parameter.
        val revenue = AdjustAdRevenue(adRevenue.platform)
        revenue.setAdImpressionsCount(null)
        revenue.setAdRevenueNetwork(adRevenue.network)
        revenue.setAdRevenuePlacement(adRevenue.placement)
        revenue.setAdRevenueUnit(null)
        revenue.addCallbackParameter("unitAdId", adRevenue.adUnitId)
        revenue.setRevenue(adRevenue.revenue, adRevenue.currency)
        Timber.tag("Adjust").i("${revenue.revenue} ${revenue.currency} ${revenue.source}")
        Adjust.trackAdRevenue(revenue)
    }

}
