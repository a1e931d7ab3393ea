/*
 * Sends custom events and ad revenue to Firebase Analytics after initialize has fetched the
 * instance from the default FirebaseApp and granted all four consent types. isEventAllowed rejects
 * the names in excludedEvents, and trackEvent drops names over 40 characters. setUserId and every
 * tracking call use the lateinit analytics instance, so initialize must come first.
 */
package app.analytics.adapters

import android.content.Context
import android.os.Bundle
import app.analytics.core.AnalyticsHandler
import app.analytics.model.AdRevenue
import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import timber.log.Timber

class FirebaseHandler : AnalyticsHandler() {

    private var initialized: Boolean = false

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val excludedEvents = arrayOf(
        "purchase_success_total",
        "first_open"
    )

    override fun isEventAllowed(customEvent: CustomEvent): Boolean {
        return customEvent.name !in excludedEvents
    }

    override fun setUserId(uid: String) {
        firebaseAnalytics.setUserId(uid)
        Timber.tag("FirebaseAnalytics").i(uid)
    }

    override fun initialize(context: Context) {
        // The default FirebaseApp must be initialized first (App.onCreate does it).
        val analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
        firebaseAnalytics = analytics
        // All four consent types get the same GRANTED status before this handler logs anything.
        val storageGranted = ConsentStatus.GRANTED
        val consentSettings = mapOf(
            ConsentType.ANALYTICS_STORAGE to storageGranted,
            ConsentType.AD_STORAGE to storageGranted,
            ConsentType.AD_USER_DATA to storageGranted,
            ConsentType.AD_PERSONALIZATION to storageGranted
        )
        analytics.setConsent(consentSettings)
        Timber.tag("FirebaseAnalytics").i("initialized")
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
    }

    override fun trackEvent(customEvent: CustomEvent) {
        // Firebase Analytics accepts event names of at most 40 characters, so a 41-character name
        // is logged as an error and not sent.
        if (customEvent.name.length <= 40) {
            firebaseAnalytics.logEvent(customEvent.name, customEvent.toBundle())
            Timber.tag("FirebaseAnalytics").i(customEvent.name)
        } else {
            Timber.tag("FirebaseAnalytics").e(customEvent.name)
        }
    }

    override fun trackAdRevenue(adRevenue: AdRevenue) {
        // Ad revenue is logged as an event named after the platform, with value and currency in
        // the bundle.
        firebaseAnalytics.logEvent(adRevenue.platform, Bundle().apply {
            putDouble("value", adRevenue.revenue)
            putString("currency", adRevenue.currency)
            putString("ad_format", adRevenue.adUnitId)
        })
    }

}
