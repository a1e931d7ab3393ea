/*
 * Drives the intro subscription screen's state from StorekitManager. onInit must be called first:
 * it loads benefit text from remote config, seeds packages and past purchases from the manager's
 * current state, then collects the store event flow. Later Initialized, Purchased and Failed
 * events update that state. UI actions start a purchase after recording tracking data, or a
 * restore, each in an IO coroutine. A store failure triggers at most one re-init, guarded by
 * wasRetry.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel

import app.analytics.core.EventBus
import tracking.PurchaseTrackingDTO
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.global.StorekitEvent
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.util.AppUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class IntroSubsViewModel(
    private val storekitManager: StorekitManager,
) :
    BaseViewModel<IntroSubscriptionState, IntroSubscriptionEvent, IntroSubscriptionAction>() {

    /**
     * Set after the first failure-triggered re-init, so later Failed events do not call init
     * again.
     */
    private var wasRetry: Boolean = false
    /**
     * Screen and source names for purchase tracking; when null, both fall back to "INTRO".
     */
    var arg: SubscriptionArg? = null

    /**
     * Each event is handled in its own IO coroutine; Initializing changes nothing.
     */
    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initializing -> Unit

                is StorekitEvent.Initialized -> onStoreReady(storekitEvent)

                is StorekitEvent.Purchased -> onPurchaseSuccess(storekitEvent)

                is StorekitEvent.CancelPurchase -> onUserCancelled()

                is StorekitEvent.Failed -> onStoreKitFailure()
            }
        }
    }

    /**
     * Seeds state from the manager's current snapshot so the screen has data before any new event
     * arrives.
     */
    fun onInit(context: Context) {
        listBenefit(context)
        setState(
            viewState.value.copy(
                subPackages = storekitManager.storekitStateFlow.value.subscriptionPackages.sortedBy { it.remotePackage?.order },
                introSubPackages = storekitManager.storekitStateFlow.value.introSubscriptionPackages.sortedBy { it.remotePackage?.order },
                pastPurchase = storekitManager.storekitStateFlow.value.purchased
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest only cancels the collector block, which just launches a handler, so
            // handlers already started keep running.
            storekitManager.storekitEventFlow.collectLatest { event ->
                Timber.tag("SubscriptionViewModel").e(event.toString())
                handleStorekitEvent(event)
            }
            // Reached only if the event flow completes.
            Timber.tag("SubscriptionViewModel").w("storekitEventFlow.collect completed")
        }
        Timber.tag("SubscriptionViewModel").e("onInit")
    }

    /**
     * Title first, then each description, so a title plus two descriptions gives three entries;
     * any exception is logged and leaves listBenefit unchanged.
     */
    private fun listBenefit(context: Context) {
        try {
            val benefit = mutableListOf<String>()
            val descriptionBenefit = RemoteConfigService.contentSubscription.intro_subscription.description
            val titleIntroSubscription = RemoteConfigService.contentSubscription.intro_subscription.title
            val descriptions = descriptionBenefit
            // A value that is not a list gives null here and adds no descriptions.
            val descriptionsList = descriptions as? List<String>
            // The title is a key resolved through AppUtil; an empty or non-string result is
            // skipped.
            val title = AppUtil.getValueKey(context =  context, titleIntroSubscription) as? String
            if (!title.isNullOrEmpty()) {
                benefit.add(title)
            }
             descriptionsList?.forEach { description ->
                 if (descriptionsList.isNotEmpty()) {
                     benefit.add(description)
                 }
             }
            onEventTriggered(IntroSubscriptionEvent.UpdateBenefit(benefit))
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.toString())
        }
    }

    /**
     * Takes the purchased list from the manager's state, not from the event.
     */
    private fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        setState(
            viewState.value.copy(pastPurchase = storekitManager.storekitStateFlow.value.purchased)
        )
    }

    private fun onUserCancelled() {

    }


    private fun onStoreKitFailure() {
        // Allows one retry per ViewModel instance.
        if (!wasRetry) {
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }
    }


    /**
     * Unlike onInit, keeps the packages in the event's order without sorting by remote order.
     */
    private fun onStoreReady(event: StorekitEvent.Initialized) {
        setState(
            viewState.value.copy(
                subPackages = event.storekitState.subscriptionPackages,
                introSubPackages = event.storekitState.introSubscriptionPackages
            )
        )
    }

    private fun updatePurchaseTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO?) {
        this.storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }

    companion object {
        const val TAG = "IntroSubsViewModel"
    }

    override fun initState(): IntroSubscriptionState {
        return IntroSubscriptionState()
    }

    override fun onEventTriggered(event: IntroSubscriptionEvent) {
        when (event) {
            is IntroSubscriptionEvent.UpdateBenefit -> {
                setState(
                    viewState.value.copy(listBenefit = event.listBenefit)
                )
            }
        }

    }

    override fun processAction(action: IntroSubscriptionAction) {
        when (action) {
            is IntroSubscriptionAction.Purchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val product = action.subscriptionPackage.storagePackage
                        // Uses the first offer's first pricing phase; the amount stays in micros,
                        // so 4990000 becomes 4990000.0.
                        val price = product.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()?.priceAmountMicros?.toDouble()
                        val currency = product.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()?.priceCurrencyCode
                        // Tracking data is handed to the manager before makePurchase is called.
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                arg?.screenName ?: "INTRO", arg?.sourceName ?: "INTRO", price = price, currency = currency, item_id = product.productId
                            )
                        )
                        storekitManager.makePurchase(action.activity, product.productId, EventBus.obfuscatedAccountId ?: "")
                    } catch (e: Exception) {
                        // Failures are only printed; the state is not changed.
                        e.printStackTrace()
                    }
                }
            }
            is IntroSubscriptionAction.Restore -> {
                viewModelScope.launch(Dispatchers.IO) {
                    storekitManager.restorePurchases()
                }
            }
            is IntroSubscriptionAction.CloseTopPressed -> {

            }
        }
    }

}
