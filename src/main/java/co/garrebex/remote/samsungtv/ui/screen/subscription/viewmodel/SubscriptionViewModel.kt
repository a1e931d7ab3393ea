/*
 * Runs the subscription screen by combining the store manager's packages and purchases with the
 * subscription benefits from remote config. onInit stores the screen argument and posts the
 * benefits. It then fills state with package lists sorted by their remote order and starts
 * collecting store events. Those events are turned into posted events or state updates. UI actions
 * (purchase, restore, change plan) call the store manager on the IO dispatcher and only print any
 * exception they raise. A purchase first records a tracking DTO built from the offer price, the
 * saved TV model and the argument set by onInit.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel

import app.analytics.core.EventBus
import tracking.PurchaseTrackingDTO
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.global.StorekitEvent
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.ui.screen.discover.SaveDeviceInfo
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionViewModel(
    private val storekitManager: StorekitManager,
    private val sharePreferenceService: SharePreferenceService,
) :
    BaseViewModel<SubscriptionState, SubscriptionEvent, SubscriptionAction>() {

    /**
     * Copies the remote-config benefit strings into a fresh list and posts them with the
     * first-open flag. If reading them throws, the error is only logged and no event is posted, so
     * the benefits in state stay as they were.
     */
    private fun listBenefit(context: Context) {
        try {
            val list: MutableList<String> = mutableListOf()
            val subValue = RemoteConfigService.contentSubscription.subscription
            val benefitList = subValue
            // A null or empty list still posts the event, with an empty list.
            if (!benefitList.isNullOrEmpty()) {
                list += benefitList
            }
            Timber.tag(TAG).d("benefits: $list")
            // This posts an event instead of setting state. The state change happens in
            // onEventTriggered.
            postEvent(SubscriptionEvent.UpdateBenefit(list, sharePreferenceService.isNotFirstOpen()))
        } catch (e: Exception) {
            Timber.tag(TAG).e(e.toString())
        }
    }

    override fun initState() = SubscriptionState()

    /**
     * Each action runs in its own IO coroutine with its own try/catch, so a failing store call
     * only prints a stack trace and the screen gets no error state.
     */
    override fun processAction(action: SubscriptionAction) {
        when (action) {
            is SubscriptionAction.Purchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val productDetails = action.subscriptionPackage.storagePackage
                        // Only the first offer and its first pricing phase feed the tracked price.
                        // With no offer, both price and currency are null. A phase of 4990000
                        // micros is tracked as 4990000.0, not divided down.
                        val selectedOffer = productDetails.subscriptionOfferDetails.firstOrNull()
                        val firstPhase = selectedOffer?.pricingPhases?.firstOrNull()

                        val latestDeviceModel = sharePreferenceService.getLatestDeviceModel()
                        // An empty saved model gives a default SaveDeviceInfo. JSON that does not
                        // decode throws, which skips both the tracking update and makePurchase.
                        val deviceInfo = if (latestDeviceModel.isNotEmpty()) {
                            JsonUtils.jsonBuilder.decodeFromString<SaveDeviceInfo>(latestDeviceModel)
                        } else {
                            SaveDeviceInfo()
                        }

                        // These fallbacks apply when onInit was not called or was called without
                        // an argument.
                        val screenName = arg?.screenName ?: "HOME"
                        val sourceName = arg?.sourceName ?: "LAUNCH_APP"

                        // The DTO is handed to the store manager before makePurchase, so it is
                        // already in place when the purchase starts.
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                screen_name = screenName,
                                source_name = sourceName,
                                price = firstPhase?.priceAmountMicros?.toDouble(),
                                currency = firstPhase?.priceCurrencyCode,
                                item_id = productDetails.productId,
                                extendedTrackingItems = linkedMapOf(
                                    "tv_model" to deviceInfo.modelName,
                                    "tv_os_version" to deviceInfo.os
                                )
                            )
                        )

                        // A null account id is passed on as an empty string.
                        val accountIdentifier = EventBus.obfuscatedAccountId ?: ""
                        storekitManager.makePurchase(action.activity, productDetails.productId, accountIdentifier)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is SubscriptionAction.Restore -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        storekitManager.restorePurchases()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is SubscriptionAction.ChangePurchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // Unlike Purchase, a plan change records no tracking DTO and passes only
                        // the product id.
                        storekitManager.changePurchase(action.activity, action.subscriptionPackage.storagePackage.productId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // Retries the store initialization only once
    private fun onStoreKitFailure() {
        // The flag is set right after launching init, without waiting for its result. A second
        // Failed event is ignored even if that retry is still running.
        if (!wasRetry) {
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }
    }

    /**
     * These lists go to state as delivered by the store. Unlike onInit, they are not sorted by
     * remote order.
     */
    private fun onStoreReady(storekit: StorekitEvent.Initialized) {
        postEvent(
            SubscriptionEvent.UpdateQ(
                storekit.storekitState.introSubscriptionPackages,
                storekit.storekitState.subscriptionPackages
            )
        )
    }

    private fun onUserCancelled() {

    }

    private fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        // The purchased list comes from the state flow's current value, not from the event
        // argument.
        setState(viewState.value.copy(pastPurchase = storekitManager.storekitStateFlow.value.purchased))
    }

    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        // Each event is handled in a new IO coroutine, so the collector in onInit returns at once.
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initialized -> {
                    onStoreReady(storekitEvent)
                }

                is StorekitEvent.Failed -> {
                    onStoreKitFailure()
                }

                is StorekitEvent.CancelPurchase -> {
                    onUserCancelled()
                }

                is StorekitEvent.Purchased -> {
                    onPurchaseSuccess(storekitEvent)
                }

                is StorekitEvent.Initializing -> {}
            }
        }
    }

    private fun updatePurchaseTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO) {
        storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }

    /**
     * The argument must be stored first, because later Purchase actions read it. The snapshot is
     * taken before collection starts, so the screen fills in even before any new event arrives.
     */
    fun onInit(context: Context, arg: SubscriptionArg? = null) {
        this.arg = arg
        listBenefit(context)

        // sortedBy puts a null order first and keeps ties in their existing order. For example,
        // orders 2, null, 1 become null, 1, 2.
        val listSubscription =
            storekitManager.storekitStateFlow.value.subscriptionPackages.sortedBy { it.remotePackage?.order }
        val introListSubscription =
            storekitManager.storekitStateFlow.value.introSubscriptionPackages.sortedBy { it.remotePackage?.order }

        setState(
            viewState.value.copy(
                subPackages = listSubscription,
                introSubPackages = introListSubscription,
                pastPurchase = storekitManager.storekitStateFlow.value.purchased
            )
        )

        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest would cancel a slow block when a newer event arrives. Here the block
            // only launches a handler, so each event is still dispatched.
            storekitManager.storekitEventFlow.collectLatest { purchaseEvent ->
                Timber.tag(TAG).d(Objects.toString(purchaseEvent))

                handleStorekitEvent(purchaseEvent)
            }
        }
    }

    /**
     * Sets the premium flag on the store manager from the IO dispatcher.
     */
    fun updateDebugPremium(updatePremium: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            storekitManager.setPremium(updatePremium)
        }

    }

    /**
     * Turns posted events into state. The benefit list is copied into a new mutable list before it
     * is stored.
     */
    override fun onEventTriggered(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.UpdateBenefit -> {
                setState(
                    viewState.value.copy(
                        listBenefit = event.listBenefit.toMutableList(),
                        isNotFirstOpen = event.isNotFirstOpen
                    )
                )
            }

            is SubscriptionEvent.UpdateQ -> {
                setState(
                    viewState.value.copy(
                        subPackages = event.subPackages,
                        introSubPackages = event.introSubPackages
                    )
                )
            }
        }
    }

    /**
     * Set by onInit and read when a Purchase action builds the tracking DTO.
     */
    var arg: SubscriptionArg? = null

    /**
     * Once true, it stays true for the life of this ViewModel.
     */
    private var wasRetry: Boolean = false

    companion object {
        private const val TAG = "SubscriptionViewModel"
    }

}
