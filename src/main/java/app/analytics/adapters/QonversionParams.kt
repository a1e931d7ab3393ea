package app.analytics.adapters

import app.analytics.core.HandlerParams

/**
 * Init parameters for QonversionHandler, which casts its params argument to this type.
 */
data class QonversionParams(val apiKey: String) : HandlerParams() {
    override fun toString(): String = "QonVersionHandlerParams(apiKey=$apiKey)"
}
