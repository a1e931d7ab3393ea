package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.defaultConfigs
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import kotlinx.coroutines.flow.StateFlow
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.tv.Brand
import standin.tv.StandInTv
import standin.web.WebStandIn

/** The online-video sheet: the browser finds a watch page, its stream is cast from the found-video sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineBrowserTest {
    companion object {
        private lateinit var web: WebStandIn
        private lateinit var tv: StandInTv

        @BeforeClass @JvmStatic
        fun start() {
            web = WebStandIn()
            web.properties().forEach { (k, v) -> System.setProperty(k, v) }
            tv = StandInTv(Brand.SAMSUNG, "127.0.0.62", allowAfterMillis = 0).start()
        }

        @AfterClass @JvmStatic
        fun stop() {
            // The compose rule turns on kotlinx-coroutines-test's process-wide collector of uncaught
            // coroutine exceptions, and it stays on: the shutdown noise of a stand-in TV stopped
            // later (this one, or another class's) would fail the next compose test. Turned off.
            val collector = Class.forName("kotlinx.coroutines.test.internal.ExceptionCollector")
            collector.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, false)
            tv.stop()
            Thread.sleep(500)
            (collector.getDeclaredField("unprocessedExceptions").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            web.properties().keys.forEach { System.clearProperty(it) }
            web.close()
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun watchPageIsFoundByTheBrowserAndItsStreamCast() {
        RemoteConfigService.remoteConfig.setDefaultsAsync(defaultConfigs)
        val service = ConnectSDKService(ConnectSdkImp(context, null))
        service.connectDevice(Device(tv.id, tv.name, DeviceType.SAMSUNG, tv.host, ""))
        rule.waitUntil(15_000) { (service.deviceConnected() as StateFlow<Device?>).value != null }
        val useCase = ConnectSDKUseCase(ConnectSDKRepositoryImp(service))
        val vm = CastVideoViewModel(useCase, SharePreferenceService(context))
        val limit = LimitUsageViewModel(SharePreferenceService(context))
        // The host activity here has no Hilt graph: the player row's view model is made beforehand.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, viewModelFactory { initializer { ActionMediaViewModel(useCase) } })[ActionMediaViewModel::class.java]
        rule.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
                CastVideoScreen(rememberNavController(), vm, sheet, {}, { _, _, _ -> }, {}, false, limit)
            }
        }
        rule.waitForIdle()
        val webView = rule.activity.window.decorView.findWebView()!!
        assertEquals("https://www.youtube.com/", shadowOf(webView).lastLoadedUrl)
        // The page moves to a watch page by itself, as YouTube's does.
        rule.runOnUiThread {
            shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "https://m.youtube.com/watch?v=Xyz789_abc0", false)
        }
        rule.waitUntil(15_000) { vm.viewState.value.listVideo.size == 1 }

        rule.onNodeWithContentDescription("cast").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Stand-in video Xyz789_abc0").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Stand-in video Xyz789_abc0").performClick()
        val url = "${web.base}/media/yt/Xyz789_abc0/136.mp4"
        rule.waitUntil(15_000) { tv.media.lastOrNull() == url && tv.fetched[url] == 200 }
        assertEquals(true, vm.viewState.value.isCast)
    }
}
