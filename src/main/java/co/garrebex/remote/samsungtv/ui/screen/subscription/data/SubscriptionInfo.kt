/*
 * Pairs an Int icon with description text; instances compare by identity, not by value.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.data

class SubscriptionInfo(val icon: Int, val description: String)
