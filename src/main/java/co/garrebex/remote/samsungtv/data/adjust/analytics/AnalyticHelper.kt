/*
 * Builds analytics events for the purchase flow and the intro subscription screen, then posts them
 * through EventBus. The cancel, fail and start methods turn a PurchaseTrackingDTO into JSON and
 * then into a parameter map, and post it under a name that also appears as a key in AdjustToken.
 * The success path first passes the purchase to every initialized EventBus handler. For
 * subscriptions it then posts a "cc_iap" event that carries price, currency, trial days, extra
 * params and the purchase token split into pieces.
 */
package co.garrebex.remote.samsungtv.data.adjust.analytics

import app.analytics.core.EventBus

import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest

import tracking.PurchaseTrackingDTO

import co.garrebex.remote.samsungtv.data.utils.JsonUtils

import com.garrebex.mlanalysis.models.PurchaseVerificationData
import timber.log.Timber

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Purchase events are posted on EventBus, with params taken from PurchaseTrackingDTO's serialized
 * field names.
 */
object AnalyticHelper {
    /**
     * Params come from the DTO's serialized JSON, so they follow its serial names and not its
     * Kotlin property names.
     */
    fun sendEventPurchaseCancel(dto: PurchaseTrackingDTO) {
        val json = Json.encodeToString(PurchaseTrackingDTO.serializer(), dto)
        var map = JsonUtils.parseJsonToMap(json).toMutableMap()
        EventBus.trackEvent(CustomEvent("purchase_cancel", map.toMutableMap()))
    }

    fun sendEventPurchaseFailed(dto: PurchaseTrackingDTO) {
        val json = Json.encodeToString(PurchaseTrackingDTO.serializer(), dto)
        var map = JsonUtils.parseJsonToMap(json).toMutableMap()
        EventBus.trackEvent(CustomEvent("purchase_fail", map.toMutableMap()))
    }

    fun sendEventPurchaseStart(dto: PurchaseTrackingDTO) {
        val json = Json.encodeToString(PurchaseTrackingDTO.serializer(), dto)
        var map = JsonUtils.parseJsonToMap(json).toMutableMap()
        EventBus.trackEvent(CustomEvent("purchase_start", map.toMutableMap()))
    }


    fun sendEventPurchaseSuccess(
        purchaseRequest: PurchaseRequest,
        purchaseTrackingDTO: PurchaseTrackingDTO,
        extra: Map<String, Any>
    ) {
        // Calls onReady when no SDK status is set yet, so the handlers below are prepared before
        // purchases are sent to them.
        if (EventBus.sdkStatus == null) {
            EventBus.onReady()
        }
        val productId = purchaseRequest.productId
        val adjustProductId =
            if (productId.split(".").isNotEmpty()) productId.split(".").last() else productId
        val productType =
            if (adjustProductId.split("_").isNotEmpty()) adjustProductId.split("_").first() else adjustProductId

        // Each handler is wrapped in its own try, so one that throws is logged and the rest still
        // receive the purchase.
        EventBus.handlers.forEach {
            try {
                if (it.isInitialized()) {
                    it.trackPurchase(purchaseRequest)
                }
            } catch (e: Exception) {
                Timber.tag("MLAnalysis").e(e)
            }
        }

        // Only subscriptions decode purchaseData. If decoding fails, the exception is not caught
        // here and leaves the method.
        if (purchaseRequest.isSubscription) {
            val paymentRequest = PurchaseVerificationData.serializer()
            val data =
                EventBus.json.decodeFromString(
                    paymentRequest,
                    purchaseRequest.purchaseData
                )
            var map1 = mutableMapOf<String, Any?>(
                "type" to "Subscription",
                "localizedPrice" to purchaseRequest.price,
                "isoCurrencyCode" to purchaseRequest.currency,
                "productId" to productId,
                "daysTrial" to purchaseTrackingDTO.trialDays,
            )
            // Entries in extra overwrite the fixed keys above when names collide.
            map1.putAll(extra)
            val chunkSize = 40
            val purchaseToken = data.purchaseToken

            // A 95-character token gives chunks of 40, 40 and 15, stored as transaction_id_p1 to
            // p3. An empty token gives no chunks and no transaction keys.
            val chunks = purchaseToken.chunked(chunkSize)

            chunks.forEachIndexed { index, chunk ->
                map1["transaction_id_p${index + 1}"] = chunk
            }
            EventBus.trackEvent(CustomEvent("cc_iap", map1))
        }

        val json = Json.encodeToString(PurchaseTrackingDTO.serializer(), purchaseTrackingDTO)
        JsonUtils.parseJsonToMap(json)
    }

    /**
     * isClose picks the close event over the plain intro subscription event; neither carries
     * params.
     */
    fun sendEventIntroSub(isClose: Boolean) {
        EventBus.trackEvent(
            CustomEvent(
                if (isClose) {
                    AnalyticEvent.intro_subscription_close_top
                } else {
                    AnalyticEvent.intro_step_subscription
                }, null
            )
        )
    }

    fun sendEventIntro(step: Int, isSkip: Boolean) {
    }

}
