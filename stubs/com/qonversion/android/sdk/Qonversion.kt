// Stand-in for the Qonversion SDK (io.qonversion.android.sdk, not served by any registry here).
// Only the members the app calls. Calls are accepted and nothing is sent; with no server, the user
// info request answers with an error, as the SDK does offline.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback

class QonversionConfig private constructor(val projectKey: String, val launchMode: QLaunchMode) {
    class Builder(context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        fun build() = QonversionConfig(projectKey, launchMode)
    }
}

interface Qonversion {
    fun userInfo(callback: QonversionUserCallback)
    fun syncPurchases()
    fun setUserProperty(key: QUserPropertyKey, value: String)
    fun setCustomUserProperty(key: String, value: String)

    companion object {
        private var instance: Qonversion? = null

        val sharedInstance: Qonversion
            get() = instance ?: throw IllegalStateException("Qonversion has not been initialized")

        fun initialize(config: QonversionConfig): Qonversion = Offline.also { instance = it }
    }

    private object Offline : Qonversion {
        override fun userInfo(callback: QonversionUserCallback) =
            callback.onError(QonversionError("No network in the stand-in"))

        override fun syncPurchases() {}
        override fun setUserProperty(key: QUserPropertyKey, value: String) {}
        override fun setCustomUserProperty(key: String, value: String) {}
    }
}
