// Stand-in for com.google.android.gms.ads.MobileAds and its request configuration and ad inspector
// types (Google Mobile Ads is not served by any registry here). Initialisation completes at once
// on the main looper with no adapters; the ad inspector reports that it is unavailable.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    fun toBuilder() = Builder().setTestDeviceIds(testDeviceIds)

    class Builder {
        private var testDeviceIds: List<String> = emptyList()
        fun setTestDeviceIds(testDeviceIds: List<String>?) = apply { this.testDeviceIds = testDeviceIds ?: emptyList() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdInspectorError(code: Int, message: String, domain: String) : AdError(code, message, domain)

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener? = null) {
        Handler(Looper.getMainLooper()).post {
            listener?.onInitializationComplete(object : InitializationStatus {
                override val adapterStatusMap: Map<String, AdapterStatus> = emptyMap()
            })
        }
    }

    @JvmStatic
    fun getRequestConfiguration() = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        // This only stores the configuration for getRequestConfiguration to hand back, unlike the
        // SDK, which marks later requests from the listed test devices as test requests.
        requestConfiguration = configuration
    }

    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector is not available.", AdError.UNDEFINED_DOMAIN))
        }
    }
}
