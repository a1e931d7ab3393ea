/*
 * Outcome codes the full-screen loaders pass to a show's onCompleted callback.
 */
package co.garrebex.mladkit_core.model

/**
 * A shown ad reports Opened, then Closed. Failed means nothing was shown: no ad was loaded, or the
 * show itself failed.
 */
enum class AdDisplayStatus {
    Opened,
    Closed,
    Failed
}
