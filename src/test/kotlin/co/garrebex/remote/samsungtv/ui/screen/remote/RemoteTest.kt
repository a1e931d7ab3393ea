package co.garrebex.remote.samsungtv.ui.screen.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.AppModule
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungAction
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.tv.Brand
import standin.tv.StandInTv

/** Remote keys and text from the remote tab's view models to stand-in TVs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A single use case serves both the view model under test and the teardown, so
     * disconnectDevice closes the session the test opened.
     */
    private val useCase = ConnectSDKUseCase(
        AppModule.provideConnectSDKRepository(
            ConnectSDKRepositoryImp(AppModule.provideConnectApi(AppModule.providerConnectSDK(context)))
        )
    )
    /**
     * Null if a test failed before connect; stop then only disconnects.
     */
    private var tv: StandInTv? = null

    @After
    fun stop() {
        // The session closes first, so the stand-in never stops under an open socket.
        useCase.disconnectDevice()
        Thread.sleep(500)
        tv?.stop()
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun connect(brand: Brand, host: String): StandInTv {
        val tv = StandInTv(brand, host, allowAfterMillis = 0).start().also { this.tv = it }
        useCase.connectDevice(Device(tv.id, tv.name, DeviceType.valueOf(brand.name), host, ""))
        return tv
    }

    @Test
    fun keyPressReachesTheSamsungTvAsItsKeyCode() {
        val viewModel = SamSungViewModel(useCase)
        val tv = connect(Brand.SAMSUNG, "127.0.0.51")
        // The key is sent only once the view model reports a connection; sent earlier, it would
        // hit the not-connected path.
        await("the connection") { viewModel.viewState.value.isConnected }
        viewModel.postAction(SamSungAction.ActionCommand(RemoteKey.KEY_A.socketCmd))
        // The TV records the Samsung key code it received, so KEY_A's socketCmd arrives as
        // "KEY_RED" and not under the enum's name.
        await("the key") { tv.keys == listOf("KEY_RED") }
    }

    @Test
    fun keyboardTextReachesTheTv() {
        val viewModel = RemoteViewModel(useCase)
        val tv = connect(Brand.ROKU, "127.0.0.52")
        await("the connection") { viewModel.viewState.value.isConnected }
        viewModel.postAction(RemoteAction.SendTextAction("hi tv"))
        // The texts are joined, because the TV may record the string in more than one piece.
        await("the text") { tv.texts.joinToString("") == "hi tv" }
    }
}
