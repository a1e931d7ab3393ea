/*
 * Keeps the channel list and the favourite channel ids for the TV that is currently connected.
 * Init subscribes to the connected device and loads favourites from shared preferences. Each
 * device update stores the device, empties the channel list and the icon list, and posts
 * GetListChannel. For Fire TV and Samsung, icon documents are read from Firestore before
 * fetchTVChannel collects channels. Every other device type collects channels directly. Each new
 * channel becomes an UpdateChannel event, which filters it and sets its icon in state.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel

import app.analytics.core.EventBus
import app.analytics.model.CustomEvent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community.TVApp
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.base.BaseViewModel
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.discover.SaveDeviceInfo
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

class ChannelViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService

) : BaseViewModel<ChannelState, ChannelEvent, ChannelAction>() {

    companion object {
        const val TAG = "ChannelViewModel"
    }
    /**
     * Icon entries read from Firestore for the current device brand. The list is replaced with an
     * empty one on every device update, and it is only appended to in the Firestore success
     * listener. UpdateChannel reads only the name and iconURL of each entry.
     */
    private var listChanelFirebase: MutableList<TVApp> = mutableListOf()

    override fun initState(): ChannelState {
        return ChannelState()
    }

    /**
     * A null device, meaning no connection yet, has no device type, so it takes the fetchTVChannel
     * branch without loading icons.
     */
    private fun getListChannel() {
        Timber.tag(TAG).d("getListChannel")
        if (viewState.value.deviceConnected?.deviceType == DeviceType.FIRETV || viewState.value.deviceConnected?.deviceType == DeviceType.SAMSUNG) {
            getIconChannels()
        } else {
            fetchTVChannel()
        }
    }

    /**
     * Each call starts a new collector, so several calls leave several collectors running. The id
     * check below only skips posting; UpdateChannel checks the id again before it adds the
     * channel.
     */
    fun fetchTVChannel() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.getChannel().collectLatest { lsApps ->
                lsApps.forEach {
                    if (it != null) {
                        val isExist = viewState.value.listChannels.any { c -> c.id == it.id }
                        if (!isExist) {
                            postEvent(ChannelEvent.UpdateChannel(it))
                        }
                    }
                }
            }
        }

        // The launch only schedules the callback. postDelayed runs it on the main thread after
        // 10000 ms, and at that moment the channel list is read. When no device model is saved,
        // tv_model and tv_os_version are sent as empty strings.
        viewModelScope.launch(Dispatchers.IO) {
            // Report when no channel has arrived after 10 seconds
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (viewState.value.listChannels.isEmpty()) {
                        val saved = sharePreferenceService.getLatestDeviceModel()
                        val deviceInfo =
                            if (saved.isNotEmpty()) {
                                JsonUtils.jsonBuilder.decodeFromString(
                                    SaveDeviceInfo.serializer(),
                                    saved,
                                )
                            } else {
                                null
                            }
                        EventBus.trackEvent(
                            CustomEvent(
                                name = "no_channel_found",
                                params =
                                    mapOf(
                                        "result" to false,
                                        "tv_model" to (deviceInfo?.modelName ?: ""),
                                        "tv_os_version" to (deviceInfo?.os ?: ""),
                                    ),
                            ),
                        )
                    }
                },
                10000,
            )
        }
    }

    /**
     * Every emission, even a repeat of the same device, posts UpdateDeviceConnected, which clears
     * the channel list and fetches the channels again.
     */
    private fun getConnectionDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                postEvent(
                    ChannelEvent.UpdateDeviceConnected(it),
                )
            }
        }
    }

    /**
     * Replaces listFavorite with what is in storage. It is called again after each save, so the
     * state follows the stored list.
     */
    private fun getFavoriteChannels() {
        viewModelScope.launch(Dispatchers.IO) {
            val favorite = sharePreferenceService.getFavoriteChannels()
            setState(
                viewState.value.copy(
                    listFavorite = favorite.toMutableList(),
                ),
            )
        }
    }

    /**
     * Subscribing to the device starts the channel loading, because each connection update
     * requests the channel list.
     */
    private fun init() {
        getConnectionDevice()
        getFavoriteChannels()
    }

    private fun getIconChannels() {
        // Firestore collection holding the channel icons for the connected TV brand
        val channelType =
            if (viewState.value.deviceConnected?.deviceType == DeviceType.SAMSUNG) {
                "samsung_tv_apps"
            } else {
                "fire_tv_apps"
            }
        // The Firestore get call is asynchronous, so its listeners run later. The catch handles
        // only exceptions thrown while the request is set up. Failures of the request itself go to
        // the failure listener. Success, failure and the catch all call fetchTVChannel, so
        // channels still load when the icon list cannot be read.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val db = FirebaseFirestore.getInstance()
                db.collection(channelType).get().addOnSuccessListener { documents ->
                    documents.forEach {
                        // The device type is read again when the listener runs, while the
                        // collection name was chosen before the request started. Fire TV documents
                        // supply package_name, name and img_url. Other documents supply appName
                        // and iconURL.
                        listChanelFirebase.add(
                            if (viewState.value.deviceConnected?.deviceType == DeviceType.FIRETV) {
                                TVApp(
                                    id = it.data["package_name"] as String,
                                    name = it.data["name"].toString(),
                                    iconURL = it.data["img_url"].toString(),
                                )
                            } else {
                                TVApp(id = "", name = it.data["appName"].toString(), iconURL = it.data["iconURL"].toString())
                            },
                        )
                    }
                    // Channels are fetched after the icon documents have loaded, so that
                    // UpdateChannel has names to match against.
                    fetchTVChannel()
                }.addOnFailureListener { e ->
                    Timber.tag(TAG).e(e)
                    fetchTVChannel()
                }
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex)
                fetchTVChannel()
            }
        }
    }


    /**
     * GetListChannel and Init are handled on the calling thread. Favorite and UnFavorite do their
     * storage work on Dispatchers.IO.
     */
    override fun processAction(action: ChannelAction) {
        when (action) {
            is ChannelAction.GetListChannel -> {
                getListChannel()
            }

            is ChannelAction.Favorite -> {
                viewModelScope.launch(Dispatchers.IO) {
                    kotlin.runCatching {
                        // Example: favourites are [a] and the action is Favorite(b). The analytics
                        // event is tracked, [a, b] is saved, and the state is reloaded. An id that
                        // is already a favourite returns early, so nothing is tracked or saved.
                        // runCatching catches failures from decoding or saving.
                        var favorite = viewState.value.listFavorite.toMutableList()
                        if (favorite.contains(action.id)) return@launch
                        favorite.add(action.id)

                        val saved = sharePreferenceService.getLatestDeviceModel()
                        val deviceInfo =
                            if (saved.isNotEmpty()) {
                                JsonUtils.jsonBuilder.decodeFromString(
                                    SaveDeviceInfo.serializer(),
                                    saved,
                                )
                            } else {
                                null
                            }

                        EventBus.trackEvent(
                            CustomEvent(
                                name = "user_add_favourite_channel",
                                params =
                                    mapOf(
                                        "channel_app" to action.name,
                                        "tv_model" to (deviceInfo?.modelName ?: ""),
                                        "tv_os_version" to (deviceInfo?.os ?: ""),
                                    ),
                            ),
                        )

                        sharePreferenceService.saveFavoriteChannels(favorite)
                        getFavoriteChannels()
                    }.onFailure { it.printStackTrace() }
                }
            }

            is ChannelAction.UnFavorite -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // An id that is not a favourite makes this a no-op. remove deletes only the
                    // first occurrence of the id.
                    var favorite = viewState.value.listFavorite.toMutableList()
                    val isRemove = favorite.contains(action.id)
                    if (!isRemove) return@launch

                    favorite.remove(action.id)
                    sharePreferenceService.saveFavoriteChannels(favorite)
                    getFavoriteChannels()
                }
            }

            is ChannelAction.OpenChannelAction -> {
                // When no device is connected, the action is ignored.
                viewState.value.deviceConnected?.let {
                    connectSDKUseCase.openApp(it, action.channel)
                }
            }

            is ChannelAction.Init -> {
                init()
            }
        }
    }

    override fun onEventTriggered(event: ChannelEvent) {
        when (event) {
            is ChannelEvent.UpdateChannel -> {
                // A channel is shown only if its name matches an entry in listChanelFirebase,
                // ignoring case; its icon URL is then replaced by that entry's icon. When there is
                // no match, the channel is dropped, unless the device is neither a Fire TV nor a
                // Samsung, which load no icon list, when it keeps its own icon.
                val index =
                    listChanelFirebase.indexOfFirst {
                        // Locale.ROOT gives the same uppercase result whatever the device locale
                        // is. For example, "Netflix" and "NETFLIX" both become NETFLIX and match.
                        val local = Locale.ROOT
                        val mod1 = it.name.uppercase(local)
                        val mod2 = event.channel.name.uppercase(local)
                        mod1 == mod2
                    }
                val deviceType = viewState.value.deviceConnected?.deviceType
                // && binds tighter than ||, so this reads as index >= 0 || (not Fire TV and not
                // Samsung). A null device type passes the second test.
                if (index >= 0 || deviceType != DeviceType.FIRETV && deviceType != DeviceType.SAMSUNG) {
                    // A channel whose id is already in the list is dropped, so overlapping
                    // emissions from several collectors add each id only once.
                    val isProvided = viewState.value.listChannels.any { it.id == event.channel.id }
                    if (!isProvided) {
                        setState(
                            viewState.value.copy(
                                listChannels =
                                    viewState.value.listChannels.toMutableList().apply {
                                        add(
                                            event.channel.copy(
                                                iconURL = if (index >= 0) listChanelFirebase[index].iconURL else event.channel.iconURL,
                                            ),
                                        )
                                    },
                            ),
                        )
                    }
                }
            }

            is ChannelEvent.UpdateDeviceConnected -> {
                setState(
                    viewState.value.copy(
                        deviceConnected = event.device,
                    ),
                )
                Timber.tag(TAG).d("UpdateDeviceConnected %s", event.device)
                // The icon list is reset before GetListChannel is posted, so icons from the
                // previous brand are not matched against the new device's channels.
                listChanelFirebase = mutableListOf()
                postEvent(ChannelEvent.ClearChannel)
                postAction(ChannelAction.GetListChannel())
            }

            is ChannelEvent.ClearChannel -> {
                Timber.tag(TAG).d("ClearChannel")
                setState(
                    viewState.value.copy(
                        listChannels = mutableListOf(),
                    ),
                )
            }

            is ChannelEvent.UpdateFavorite -> {
            }
        }
    }
}
