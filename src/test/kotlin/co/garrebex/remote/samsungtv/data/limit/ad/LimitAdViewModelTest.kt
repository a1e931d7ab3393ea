/*
 * Drives LimitAdViewModel with remote presses under the remote-config defaults, checks when the
 * limit dialog opens, and checks that closing it clears the flag.
 */
package co.garrebex.remote.samsungtv.data.limit.ad

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LimitAdViewModelTest {
    @Test
    fun everyThirdInterstitialTurnIsTheLimitDialog() {
        // Loads the remote-config defaults before the view model is built.
        runBlocking { RemoteConfigService.init() }
        val viewModel = LimitAdViewModel(SharePreferenceService(ApplicationProvider.getApplicationContext()))

        // Defaults: an interstitial every 20 remote presses, the dialog in place of every third.
        repeat(59) { viewModel.postAction(LimitAdAction.RemotePressed) }
        assertFalse(viewModel.viewState.value.isShowDialog)
        viewModel.postAction(LimitAdAction.RemotePressed)
        assertTrue(viewModel.viewState.value.isShowDialog)

        viewModel.postAction(LimitAdAction.DialogLimitClose)
        assertFalse(viewModel.viewState.value.isShowDialog)
    }
}
