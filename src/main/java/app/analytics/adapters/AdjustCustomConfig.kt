/*
 * Holds the Adjust app token and the event-name-to-token map that AdjustHandler reads.
 */
package app.analytics.adapters

import app.analytics.core.HandlerParams

class AdjustCustomConfig(
    val adjustToken: String,
    val eventTokens: Map<String, Any>
) : HandlerParams()
