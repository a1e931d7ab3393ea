package co.garrebex.remote.samsungtv.data.global

import android.app.Activity
import app.analytics.model.PurchaseRequest
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKit.PurchaseResult
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.remote.samsungtv.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import purchase.PurchaseTrackingDto

/**
 * Holds the premium state and the paywall packages. Premium is kept in preferences, so it
 * survives a restart; only the store's answer (or setPremium) changes it.
 */
class StorekitManager(
    private val localStorage: SharePreferenceService,
    private val mlStoreKit: MLStoreKit
) {
    private val _storekitStateFlow = MutableStateFlow(StorekitState(isPremium = localStorage.isPremium()))
    val storekitStateFlow: StateFlow<StorekitState> = _storekitStateFlow.asStateFlow()

    private val _storekitEventFlow = MutableSharedFlow<StorekitEvent>(extraBufferCapacity = 16)
    val storekitEventFlow: SharedFlow<StorekitEvent> = _storekitEventFlow.asSharedFlow()

    private var trackingDTO: PurchaseTrackingDto? = null
    private var products: List<StoreProduct> = emptyList()

    /**
     * Loads the remote config products from the store, pairs them with their remote packages and
     * reads the owned purchases. An unreachable store posts Failed and keeps the saved premium.
     */
    suspend fun init() {
        _storekitEventFlow.emit(StorekitEvent.Initializing)
        if (!mlStoreKit.connect()) {
            _storekitEventFlow.emit(StorekitEvent.Failed)
            return
        }
        val productIds = RemoteConfigService.getProductId()
        products = mlStoreKit.getProducts(productIds.subscriptions, StoreProductType.SUBSCRIPTION) +
                mlStoreKit.getProducts(productIds.iaps, StoreProductType.ONETIME)
        val purchased = mlStoreKit.getPurchases()
        _storekitStateFlow.update {
            it.copy(
                purchased = purchased ?: it.purchased,
                subscriptionPackages = packagesOf(RemoteConfigService.getSubscriptionPackages),
                introSubscriptionPackages = packagesOf(RemoteConfigService.getIntroSubscriptionPackages())
            )
        }
        purchased?.let { setPremium(it.purchases.isNotEmpty()) }
        _storekitEventFlow.emit(StorekitEvent.Initialized(_storekitStateFlow.value))
    }

    // Remote packages whose product the store does not list are left out.
    private fun packagesOf(remotePackages: List<RemoteConfigSubscription>) = remotePackages.mapNotNull { remote ->
        products.firstOrNull { it.productId == remote.productId }?.let { SubscriptionPackage(it, remote) }
    }

    suspend fun makePurchase(activity: Activity, productId: String, accountId: String) {
        trackingDTO?.let { AnalyticHelper.sendEventPurchaseStart(it) }
        onPurchaseResult(mlStoreKit.purchase(activity, productId, accountId))
    }

    /**
     * Replaces the owned subscription with productId.
     */
    suspend fun changePurchase(activity: Activity, productId: String) {
        val oldToken = _storekitStateFlow.value.purchased?.purchases?.firstOrNull()?.purchaseToken
        onPurchaseResult(mlStoreKit.purchase(activity, productId, "", oldToken))
    }

    /**
     * Asks the store for the owned purchases again; premium follows its answer.
     */
    suspend fun restorePurchases() {
        val purchased = mlStoreKit.getPurchases()
        if (purchased == null) {
            _storekitEventFlow.emit(StorekitEvent.Failed)
            return
        }
        _storekitStateFlow.update { it.copy(purchased = purchased) }
        setPremium(purchased.purchases.isNotEmpty())
        if (purchased.purchases.isNotEmpty()) _storekitEventFlow.emit(StorekitEvent.Purchased)
    }

    fun setPremium(isPremium: Boolean) {
        localStorage.setIsPremium(isPremium)
        _storekitStateFlow.update { it.copy(isPremium = isPremium) }
    }

    fun updateTrackingDTO(dto: PurchaseTrackingDto?) {
        trackingDTO = dto
    }

    private suspend fun onPurchaseResult(result: PurchaseResult) {
        val dto = trackingDTO
        when (result) {
            is PurchaseResult.Purchased -> {
                _storekitStateFlow.update { it.copy(purchased = result.purchase) }
                setPremium(true)
                _storekitEventFlow.emit(StorekitEvent.Purchased)
                if (dto != null) result.purchase.purchases.forEach { item ->
                    val product = products.firstOrNull { it.productId in item.products }
                    val price = product?.let { SubscriptionPackage(it, null) }
                    AnalyticHelper.sendEventPurchaseSuccess(
                        PurchaseRequest(
                            productId = item.products.firstOrNull() ?: "",
                            isSubscription = product?.productType == StoreProductType.SUBSCRIPTION,
                            price = (price?.getOriginalPriceMicros() ?: 0L) / 1e6,
                            currency = price?.getCurrencyCode() ?: "",
                            purchaseData = item.originalJson,
                            signature = item.signature
                        ), dto, emptyMap()
                    )
                }
            }

            is PurchaseResult.Cancelled -> {
                _storekitEventFlow.emit(StorekitEvent.CancelPurchase)
                dto?.let { AnalyticHelper.sendEventPurchaseCancel(it) }
            }

            is PurchaseResult.Failed -> {
                _storekitEventFlow.emit(StorekitEvent.Failed)
                dto?.let { AnalyticHelper.sendEventPurchaseFailed(it) }
            }
        }
    }
}
