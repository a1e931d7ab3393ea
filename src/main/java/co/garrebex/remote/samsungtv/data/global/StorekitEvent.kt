/*
 * One-off outcomes that StorekitManager emits, separate from its lasting state.
 */
package co.garrebex.remote.samsungtv.data.global

sealed class StorekitEvent {
    object Initializing : StorekitEvent()
    data class Initialized(val storekitState: StorekitState) : StorekitEvent()
    object Purchased : StorekitEvent()
    object CancelPurchase : StorekitEvent()
    object Failed : StorekitEvent()
}
