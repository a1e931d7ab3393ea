/*
 * Loads RemoteConfigService's bundled defaults and reads them back through each typed getter. This
 * fixes the values other tests rely on: a cast limit of 0, an interstitial every 20 remote
 * presses, a dialog on every third step and three subscription packages.
 */
package co.garrebex.remote.samsungtv.data.remoteConfig

import co.garrebex.remote.samsungtv.data.adjust.asToMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteConfigServiceTest {
    @Test
    fun defaultsReachTheTypedGetters() {
        // init must finish before any getter is read; runBlocking waits for it.
        runBlocking { RemoteConfigService.init() }

        val adControl = RemoteConfigService.adControl
        assertEquals(true, adControl.banner?.homeScreen)
        assertEquals(true, adControl.interstitial?.remoteScreen)
        assertEquals(true, adControl.interstitial?.castMirroring)
        assertNull(adControl.open)

        val usage = RemoteConfigService.getLimitUsage()
        assertEquals(0, usage.limit_cast_per_session)
        val interstitial = RemoteConfigService.getLimitShowInterstitial()
        // These are the remote, cast and bottom-tab thresholds, in that order; the 20 is the press
        // count LimitAdViewModelTest counts towards.
        assertEquals(listOf(20, 2, 10), listOf(interstitial.limit_show_ads_remote, interstitial.limit_show_ads_cast, interstitial.limit_show_ads_bottom_tab))

        assertEquals(2, RemoteConfigService.getProductId().subscriptions.size)
        val packages = RemoteConfigService.getSubscriptionPackages
        // The order matters: the last package, lifetime, carries the discount of 70.
        assertEquals(listOf("monthly", "yearly", "lifetime"), packages.map { it.id })
        assertEquals(70, packages.last().discount)
        // single throws unless exactly one intro package is active.
        assertEquals("monthly", RemoteConfigService.getIntroSubscriptionPackages().single { it.isActive == true }.id)

        val content = RemoteConfigService.contentSubscription
        assertEquals(3, content.subscription?.size)
        assertEquals(3, content.intro_subscription.description.size)

        assertEquals(3, RemoteConfigService.getDialogLimit().stepsShowDialog)
        // Exactly one dialog item is active; single would throw if there were none or several.
        assertEquals("lifetime", RemoteConfigService.itemDialogLimit.single { it.isActive == true }.id)
        assertEquals(false, RemoteConfigService.featurePremium.bottom_tab_cast)
        assertTrue(RemoteConfigService.enableNewSubscription)
        assertTrue(RemoteConfigService.getShowDialogLimit())
        assertEquals("BEST PRICE", RemoteConfigService.getMultiLanguage()["en"]?.get("subscription_popular_choice"))
        assertTrue(RemoteConfigService.adjustTokens.asToMap().isEmpty())
    }
}
