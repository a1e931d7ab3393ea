package app.analytics.adapters

import analytics.AdRevenue
import analytics.AnalyticsHandler
import analytics.CustomEvent
import analytics.PurchaseRequest
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.smaato.sdk.core.remoteconfig.global.e_2
import logging.AppLog
import measurement.AnalyticsHolder
import measurement.ConsentCategory
import measurement.ConsentState
import platform.AppRegistry

class FirebaseHandler : AnalyticsHandler() {

    private var initialized: Boolean = false

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Events with these names are rejected by isEventAllowed.
     */
    private val excludedEvents = arrayOf(
        "purchase_success_total",
        "first_open"
    )

    override fun isEventAllowed(customEvent: CustomEvent): Boolean {
        return customEvent.name !in excludedEvents
    }

    override fun setUserId(uid: String) {
        firebaseAnalytics.a.zzd(uid)
        AppLog.tag("FirebaseAnalytics")
        e_2.F(uid)
    }

    override fun initialize(context: Context) {
        // Double-checked locking: the second null check inside the lock keeps two threads from
        // both creating the instance.
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = AppRegistry.getInstance()
                    app.ensureActive()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                }
            }
        }
        // Non-null here, because the block above assigns it when it was missing.
        val analytics = AnalyticsHolder.instance!!
        firebaseAnalytics = analytics
        // All four consent categories are always granted here.
        val storageGranted = ConsentState.GRANTED
        val consentSettings = mapOf(
            ConsentCategory.ANALYTICS_STORAGE to storageGranted,
            ConsentCategory.AD_STORAGE to storageGranted,
            ConsentCategory.AD_USER_DATA to storageGranted,
            ConsentCategory.AD_PERSONALIZATION to storageGranted
        )
        val consentBundle = Bundle()
        consentSettings[ConsentCategory.AD_STORAGE]?.let {
            // Matches on ordinal: 0 sends "granted", 1 sends "denied", and any other ordinal adds
            // no key. Reordering the ConsentState constants changes what is sent.
            when (it.ordinal) {
                0 -> consentBundle.putString("ad_storage", "granted")
                1 -> consentBundle.putString("ad_storage", "denied")
            }
        }
        consentSettings[ConsentCategory.ANALYTICS_STORAGE]?.let {
            when (it.ordinal) {
                0 -> consentBundle.putString("analytics_storage", "granted")
                1 -> consentBundle.putString("analytics_storage", "denied")
            }
        }
        consentSettings[ConsentCategory.AD_USER_DATA]?.let {
            when (it.ordinal) {
                0 -> consentBundle.putString("ad_user_data", "granted")
                1 -> consentBundle.putString("ad_user_data", "denied")
            }
        }
        consentSettings[ConsentCategory.AD_PERSONALIZATION]?.let {
            when (it.ordinal) {
                0 -> consentBundle.putString("ad_personalization", "granted")
                1 -> consentBundle.putString("ad_personalization", "denied")
            }
        }
        analytics.a.zzb(consentBundle)
        AppLog.tag("FirebaseAnalytics")
        e_2.F()
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
    }

    override fun trackEvent(customEvent: CustomEvent) {
        // Firebase Analytics limits event names to 40 characters, so longer names are not sent.
        if (customEvent.name.length <= 40) {
            firebaseAnalytics.a.zza(customEvent.name, customEvent.toBundle())
            AppLog.tag("FirebaseAnalytics")
            e_2.F(customEvent.name)
        } else {
            AppLog.tag("FirebaseAnalytics")
            e_2.r(customEvent.name)
        }
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        // Ad revenue is logged under the platform name as the event name, with the ad unit id in
        // ad_format.
        firebaseAnalytics.a.zza(adRevenue.platform, Bundle().apply {
            putDouble("value", adRevenue.revenue)
            putString("currency", adRevenue.currency)
            putString("ad_format", adRevenue.adUnitId)
        })
    }

}
