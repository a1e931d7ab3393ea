/*
 * Names the SDKs that EventBus.init can build a handler for.
 */
package app.analytics.core

enum class AnalyticsProvider {
    FIREBASE,
    FACEBOOK,
    ADJUST,
    QON_VERSION
}
