/*
 * Fans analytics events out to one handler per configured SDK. init must run first: it builds the
 * handlers from the provider list, initializes each in turn, wires the ADJUST lifecycle callbacks
 * and then calls onReady. After that, trackEvent (and logScreenView through it) hands each event
 * to every initialized handler that accepts it, and a throw from one handler is logged without
 * stopping the rest.
 */
package app.analytics.core

import android.content.Context
import app.analytics.adapters.AdjustHandler
import app.analytics.adapters.AdjustLifecycleCallbacks
import app.analytics.adapters.FacebookHandler
import app.analytics.adapters.FacebookParams
import app.analytics.adapters.FirebaseHandler
import app.analytics.adapters.QonversionHandler
import app.analytics.adapters.QonversionParams
import app.analytics.model.CustomEvent
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The app's one way to analytics: init builds a handler for each provider, and every event goes
 * to each initialized handler that allows it.
 */
object EventBus {
    private const val TAG = "MLAnalysis"

    /** Decodes the store's purchase JSON, which has more keys than the app reads. */
    val json = Json { ignoreUnknownKeys = true }

    @Volatile
    var handlers: List<AnalyticsHandler> = emptyList()
        private set

    /** Each handler's class name and whether it is initialized; null until fetchSdkStatus runs. */
    @Volatile
    var sdkStatus: Map<String, Boolean>? = null
        private set

    /** Account id handed to the store with a purchase; null when none is known. */
    @Volatile
    var obfuscatedAccountId: String? = null

    /**
     * Set by init; when true, trackEvent logs every event before it is dispatched.
     */
    private var debug = false
    /**
     * Kept so that onReady() can run the init callback again; before init it is null, so onReady()
     * does nothing.
     */
    private var readyCallback: (() -> Unit)? = null

    /**
     * A handler whose SDK fails to start stays uninitialized and gets no events. The Adjust
     * lifecycle callbacks are handed to registerLifecycleCallbacks when Adjust is a provider;
     * onReady runs last, and again from onReady().
     */
    fun init(
        debug: Boolean,
        context: Context,
        qonversionApiKey: String,
        adjustParams: HandlerParams,
        facebookAutoLogAppEvents: Boolean,
        facebookLogAdRevenue: Boolean,
        providers: List<AnalyticsProvider>,
        registerLifecycleCallbacks: (AdjustLifecycleCallbacks) -> Unit,
        onReady: () -> Unit
    ) {
        this.debug = debug
        // Builds one handler per list entry, in list order, so a provider named twice yields two
        // handlers and both receive every event.
        handlers = providers.map { provider ->
            when (provider) {
                AnalyticsProvider.FIREBASE -> FirebaseHandler()
                AnalyticsProvider.FACEBOOK ->
                    FacebookHandler(FacebookParams(facebookAutoLogAppEvents, facebookLogAdRevenue))
                AnalyticsProvider.ADJUST -> AdjustHandler(adjustParams)
                AnalyticsProvider.QON_VERSION -> QonversionHandler(QonversionParams(qonversionApiKey))
            }
        }
        // Each initialize call has its own try, so a failing SDK is logged and the handlers after
        // it still start.
        handlers.forEach { handler ->
            try {
                handler.initialize(context)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "${handler.javaClass.simpleName} failed to initialize")
            }
        }
        if (AnalyticsProvider.ADJUST in providers) {
            registerLifecycleCallbacks(AdjustLifecycleCallbacks())
        }
        readyCallback = onReady
        onReady()
    }

    fun onReady() {
        readyCallback?.invoke()
    }

    fun fetchSdkStatus(context: Context) {
        // Keys are class simple names, so two handlers of one class leave a single entry holding
        // the later handler's state.
        sdkStatus = handlers.associate { it.javaClass.simpleName to it.isInitialized() }
    }

    fun trackEvent(customEvent: CustomEvent) {
        if (debug) Timber.tag(TAG).d("trackEvent $customEvent")
        handlers.forEach { handler ->
            try {
                // Both checks sit inside the try, so an exception from isInitialized or
                // isEventAllowed is logged just like one from trackEvent.
                if (handler.isInitialized() && handler.isEventAllowed(customEvent)) {
                    handler.trackEvent(customEvent)
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "${handler.javaClass.simpleName} failed to track ${customEvent.name}")
            }
        }
    }

    /** A screen view is the event screen_view with the screen's name and class. */
    fun logScreenView(screenName: String, screenClass: String) {
        trackEvent(CustomEvent("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass)))
    }
}
