// Stand-in for the Smaato SDK (com.smaato.sdk, not served by any registry here): initialisation
// only. No ad is ever served.
package com.smaato.sdk.core

import android.app.Application

object SmaatoSdk {
    @Volatile
    private var publisherId: String? = null

    @JvmStatic
    fun init(application: Application, publisherId: String) {
        // Only keeps the id, which nothing here reads; the real init also sets up the SDK's
        // services.
        this.publisherId = publisherId
    }
}
