/*
 * Starts Qonversion in Analytics launch mode and uses it for purchase syncing and user properties,
 * not for custom events, since isEventAllowed refuses every event. After initialize, the
 * Qonversion user id arrives asynchronously through the userInfo callback, so userId can still be
 * null early on. setUserProperty2 routes a key to a predefined Qonversion property when one
 * matches and to a custom property otherwise.
 */
package app.analytics.adapters

import android.content.Context
import app.analytics.core.AnalyticsHandler
import app.analytics.core.HandlerParams
import app.analytics.core.UserPropertyHandler
import app.analytics.model.CustomEvent
import app.analytics.model.PurchaseRequest
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.QonversionConfig
import com.qonversion.android.sdk.dto.QLaunchMode
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import timber.log.Timber

class QonversionHandler(private val params: HandlerParams) : AnalyticsHandler(),
    UserPropertyHandler {

    private var initialized: Boolean = false

    private var userId: String? = null

    override fun isEventAllowed(customEvent: CustomEvent): Boolean {
        return false
    }

    override fun initialize(context: Context) {
        // Throws ClassCastException unless the params are QonversionParams.
        Qonversion.initialize(
            QonversionConfig.Builder(
                context, (params as QonversionParams).apiKey, QLaunchMode.Analytics
            ).build()
        )
        Qonversion.sharedInstance.userInfo(object : QonversionUserCallback {
            override fun onSuccess(user: QUser) {
                // Stored from the callback, possibly after initialize has returned; on error it
                // stays null.
                userId = user.qonversionId
            }

            override fun onError(error: QonversionError) {
            }
        })
        Timber.tag("QonVersion").i("initialized")
        initialized = true
    }

    override fun isInitialized(): Boolean = initialized

    override fun trackPurchase(request: PurchaseRequest) {
        // The request contents are ignored; Qonversion is asked to sync purchases itself.
        Qonversion.sharedInstance.syncPurchases()
    }

    override fun trackEvent(customEvent: CustomEvent) {
    }

    override fun setUserProperty2(key: String, value: String) {
        // A key equal to a predefined userPropertyCode uses that property; any other key is set as
        // a custom property.
        QUserPropertyKey
            .values()
            .find { it.userPropertyCode == key }
            ?.let {
                Qonversion.sharedInstance.setUserProperty(it, value)
            }
            ?: run {
                Qonversion.sharedInstance.setCustomUserProperty(key, value)
            }
    }

}
