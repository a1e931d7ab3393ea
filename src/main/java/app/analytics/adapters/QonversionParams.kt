package app.analytics.adapters

import com.facebook.appevents.m_2

/**
 * Init parameters for QonversionHandler, which casts its m_2 argument to this type.
 */
data class QonversionParams(val apiKey: String) : m_2() {
    override fun toString(): String = "QonVersionHandlerParams(apiKey=$apiKey)"
}
