package app.analytics.core

/**
 * Base of the settings a handler is built with; each handler casts it to its own type.
 */
abstract class HandlerParams
