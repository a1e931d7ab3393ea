/*
 * Tracks the default network and publishes true when it runs over Wi-Fi or Ethernet. The callback
 * is registered only while the LiveData is observed, and each activation first seeds the value
 * from the current active network.
 */
package co.garrebex.fluttv.networkhandler

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * Whether the phone is on a local network (Wi-Fi or Ethernet), which every TV protocol needs.
 * Updates while it has an observer.
 */
class ConnectionLiveData(context: Context) : LiveData<Boolean?>() {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Callbacks arrive off the main thread, so the value is set with postValue; a cellular
            // default network posts false.
            postValue(capabilities.isLocal())
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    private fun NetworkCapabilities.isLocal() =
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

    override fun onActive() {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // When there is no active network, the capabilities are null and the value is false.
        postValue(capabilities?.isLocal() == true)
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
