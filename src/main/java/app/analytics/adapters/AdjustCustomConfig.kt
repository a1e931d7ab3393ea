package app.analytics.adapters

import com.facebook.appevents.m_2

/**
 * Carries the Adjust app token and a map from custom event name to Adjust event token.
 */
class AdjustCustomConfig(
    val adjustToken: String,
    val eventTokens: Map<String, String>
) : m_2()
