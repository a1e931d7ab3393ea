/*
 * Three-way status of a screen's load: in progress, done or failed.
 */
package co.garrebex.remote.samsungtv.base

enum class ViewStatus {
    Loading, Success, Error
}

/**
 * Passed to BaseView; a spinner is drawn over the content while viewStatus is Loading.
 */
data class ViewLoading(val viewStatus: ViewStatus)
