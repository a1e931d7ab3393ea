/*
 * A sealed set of base events whose only case asks to show the discover bottom sheet.
 */
package co.garrebex.remote.samsungtv.base

sealed class BaseEvent {
    data object ShowDiscoverBottomSheet : BaseEvent()
}
