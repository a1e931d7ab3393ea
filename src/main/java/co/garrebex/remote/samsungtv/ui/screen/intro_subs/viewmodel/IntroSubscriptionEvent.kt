/*
 * The only event here, replacing the intro paywall's list of benefit texts.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel

sealed class IntroSubscriptionEvent {
    data class UpdateBenefit(val listBenefit: List<String>) : IntroSubscriptionEvent()
}
