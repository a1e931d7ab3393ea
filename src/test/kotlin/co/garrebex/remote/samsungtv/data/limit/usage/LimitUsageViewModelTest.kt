/*
 * Sets the per-session cast limit to 3 in the remote-config defaults, then counts casts through
 * LimitUsageViewModel, whose session count lives in SharePreferenceService. Reaching the limit
 * sets isLimitCast. A view model built after the count is zeroed, or after premium is set through
 * StorekitManager, reports no limit.
 */
package co.garrebex.remote.samsungtv.data.limit.usage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager
import co.garrebex.remote.samsungtv.data.global.StorekitManager
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.defaultConfigs
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LimitUsageViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = SharePreferenceService(context)

    @Before
    fun threeCastsPerSession() {
        // Applies the defaults plus an override of LIMIT_USAGE; the default limit_cast_per_session
        // is 0.
        RemoteConfigService.remoteConfig.setDefaultsAsync(defaultConfigs + (RemoteConfigService.LIMIT_USAGE to """{"limit_cast_per_session":3}"""))
    }

    @After
    fun restoreDefaults() {
        // Puts the plain defaults back so later tests see a limit of 0 again.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaultConfigs)
    }

    @Test
    fun sessionLimitIsReachedAtTheThresholdAndResetsWithANewSession() {
        val viewModel = LimitUsageViewModel(prefs)
        // Counts 1 and 2 stay under the limit of 3; the third cast reaches it.
        repeat(2) { viewModel.postAction(LimitUsageAction.CastPress) }
        assertFalse(viewModel.viewState.value.isLimitCast)
        viewModel.postAction(LimitUsageAction.CastPress)
        assertTrue(viewModel.viewState.value.isLimitCast)

        // A new launch: SplashViewModel.setValueSession resets the session counts.
        prefs.setCountSessionLimitCast(0)
        // A new view model reads the zeroed count, so it starts under the limit.
        assertFalse(LimitUsageViewModel(prefs).viewState.value.isLimitCast)
    }

    @Test
    fun premiumSetByTheTestLiftsTheLimit() {
        // StorekitManager and the view models are given the same SharePreferenceService.
        val storekit = StorekitManager(prefs, MLStoreKitImpl(context))
        val viewModel = LimitUsageViewModel(prefs)
        repeat(3) { viewModel.postAction(LimitUsageAction.CastPress) }
        assertTrue(viewModel.viewState.value.isLimitCast)

        storekit.setPremium(true)
        assertTrue(AppPremiumManager(storekit).storekitStateFlow.value.isPremium)
        // The count is still 3, yet a view model built after setPremium reports no limit.
        assertFalse(LimitUsageViewModel(prefs).viewState.value.isLimitCast)
    }
}
