// Stand-in for the initialisation status types of Google Mobile Ads (not served here).
package com.google.android.gms.ads.initialization

interface AdapterStatus {
    val description: String
}

interface InitializationStatus {
    val adapterStatusMap: Map<String, AdapterStatus>
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
