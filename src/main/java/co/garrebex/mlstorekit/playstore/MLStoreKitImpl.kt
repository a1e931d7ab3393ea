/*
 * Implements MLStoreKit on one BillingClient, with this object also serving as the purchase
 * listener. Every public call first goes through connect, which reuses a ready client. getProducts
 * caches ProductDetails by id, and purchase only launches for ids found in that cache, so products
 * must be fetched before they can be bought. A purchase parks a CompletableDeferred in
 * pendingPurchase, launches the flow on the main thread and suspends until onPurchasesUpdated
 * completes it. Purchased items are then acknowledged and mapped to PassPurchase.
 */
package co.garrebex.mlstorekit.playstore

import android.app.Activity
import android.content.Context
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKit.PurchaseResult
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MLStoreKit over Google Play Billing. Where the device has no Play Store the client answers
 * BILLING_UNAVAILABLE: no products, no purchases, and every purchase fails.
 */
class MLStoreKitImpl(context: Context) : MLStoreKit, PurchasesUpdatedListener {

    /**
     * The client keeps the application context, never the passed-in one, and has pending purchases
     * enabled for one-time products.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Written by getProducts and read by purchase; as a concurrent map it takes writes and reads
     * from different threads without an extra lock.
     */
    private val productDetails = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Set by purchase just before launching the flow, then cleared when the flow fails to open or
     * when onPurchasesUpdated delivers a result.
     */
    private var pendingPurchase: CompletableDeferred<Pair<BillingResult, List<Purchase>>>? = null

    override suspend fun connect(): Boolean {
        // A ready client returns at once, so repeated calls open no new connection.
        if (billingClient.isReady) return true
        val connected = CompletableDeferred<Boolean>()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup counts as connected; any other code, such as
                // BILLING_UNAVAILABLE, gives false.
                connected.complete(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect also resolves the wait with false. Once the deferred is done,
                // complete ignores any later call.
                connected.complete(false)
            }
        })
        return connected.await()
    }

    override suspend fun getProducts(productIds: List<String>, type: StoreProductType): List<StoreProduct> {
        // An empty id list returns before the store is touched at all.
        if (productIds.isEmpty() || !connect()) return emptyList()
        // All ids in one call share this type; ONETIME maps to INAPP.
        val billingType = if (type == StoreProductType.SUBSCRIPTION) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(billingType).build()
        }).build()
        // A null list becomes empty, so a failed query and a query with no matches look the same
        // to the caller.
        val details = billingClient.queryProductDetails(params).productDetailsList.orEmpty()
        // Cached so that purchase can later build the flow from the full ProductDetails.
        details.forEach { productDetails[it.productId] = it }
        return details.map { it.toStoreProduct(type) }
    }

    override suspend fun getPurchases(): PassPurchase? {
        if (!connect()) return null
        val owned = mutableListOf<Purchase>()
        // Subscriptions and one-time purchases need separate queries, and both must succeed.
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val result = billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build())
            // One failed query discards everything gathered so far, so the caller sees null and
            // never half the purchases.
            if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return null
            owned += result.purchasesList
        }
        // Pending entries are dropped here; only PURCHASED ones reach the result.
        return owned.toPassPurchase()
    }

    override suspend fun purchase(
        activity: Activity,
        productId: String,
        accountId: String,
        oldPurchaseToken: String?
    ): PurchaseResult {
        // Without a connection the call reports BILLING_UNAVAILABLE and launches nothing.
        if (!connect()) return PurchaseResult.Failed(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing unavailable")
        // Only products returned by an earlier getProducts call can be bought; any other id fails
        // with ITEM_UNAVAILABLE.
        val details = productDetails[productId]
            ?: return PurchaseResult.Failed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product $productId")
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription takes the first listed offer's token. One-time products have no offers
        // and skip this step.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        // An empty accountId is left unset and is not sent as an empty value.
        if (accountId.isNotEmpty()) flowParams.setObfuscatedAccountId(accountId)
        // With an old token, the new product replaces that subscription with time proration.
        if (oldPurchaseToken != null) {
            flowParams.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    .build()
            )
        }
        val outcome = CompletableDeferred<Pair<BillingResult, List<Purchase>>>()
        // Stored before the launch, so a listener result that arrives while launchBillingFlow runs
        // still finds it.
        pendingPurchase = outcome
        val launch = withContext(Dispatchers.Main) { billingClient.launchBillingFlow(activity, flowParams.build()) }
        if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
            // The flow never opened, so no listener result will follow, and the deferred is
            // dropped.
            pendingPurchase = null
            return PurchaseResult.Failed(launch.responseCode, launch.debugMessage)
        }
        // Suspends until onPurchasesUpdated delivers the user's outcome.
        val (result, purchases) = outcome.await()
        return when (result.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseResult.Cancelled
            BillingClient.BillingResponseCode.OK -> {
                // An OK answer can still carry pending purchases; only PURCHASED ones count as
                // owned.
                val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                // When nothing is completed yet, such as a pending payment, the result is Failed
                // with code OK.
                if (owned.isEmpty()) return PurchaseResult.Failed(result.responseCode, "Purchase pending")
                // Each purchase not yet acknowledged is acknowledged in turn before the result
                // returns.
                owned.filter { !it.isAcknowledged }.forEach {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build())
                }
                PurchaseResult.Purchased(owned.toPassPurchase())
            }
            else -> PurchaseResult.Failed(result.responseCode, result.debugMessage)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A null list becomes empty. With no purchase waiting, the update only clears the already
        // empty field.
        pendingPurchase?.complete(billingResult to purchases.orEmpty())
        pendingPurchase = null
    }

    /**
     * Keeps only PURCHASED entries, copying their products, token and the store's JSON and
     * signature.
     */
    private fun List<Purchase>.toPassPurchase() = PassPurchase(
        filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .map { PassPurchase.Item(it.products, it.purchaseToken, it.originalJson, it.signature) }
    )

    /**
     * productType comes from the caller's query, not from the details. A product with no
     * subscription offers gets an empty offer list.
     */
    private fun ProductDetails.toStoreProduct(type: StoreProductType) = StoreProduct(
        productId = productId,
        name = name,
        description = description,
        productType = type,
        oneTimeOfferDetails = oneTimePurchaseOfferDetails?.let {
            StoreProduct.OneTimeOfferDetails(it.priceAmountMicros, it.priceCurrencyCode, it.formattedPrice)
        },
        subscriptionOfferDetails = subscriptionOfferDetails.orEmpty().map { offer ->
            StoreProduct.SubscriptionOfferDetails(offer.pricingPhases.pricingPhaseList.map {
                StoreProduct.PricingPhase(it.priceAmountMicros, it.priceCurrencyCode, it.formattedPrice, it.billingPeriod)
            })
        }
    )
}
