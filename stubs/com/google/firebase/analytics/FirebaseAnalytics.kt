// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics is served only
// as a build that needs Google Play services on the device). Only the members the app calls.
// Calls are accepted and nothing is sent: logged events stay in this process (loggedEvents), for
// a run or test to look at.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
    enum class ConsentStatus { GRANTED, DENIED }

    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    fun setUserId(id: String?) {}

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {}

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += name to params
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
