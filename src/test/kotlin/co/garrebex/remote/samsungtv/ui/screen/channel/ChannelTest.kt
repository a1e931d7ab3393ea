/*
 * Checks the channels view model against StandInTv instances of two brands, building the connect
 * chain from the same AppModule provider functions the app uses. Each ChannelViewModel is posted
 * Init as soon as it is made, then a TV is connected through the shared use case. For the
 * Samsung-type TV the listed app must carry the icon URL stored in Firestore; for the Roku-type TV
 * the list must match the TV's installed apps. Opening an app is checked from the TV's side, and a
 * favourite must be read back by a second view model over the same preferences.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.AppModule
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelAction
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.tv.Brand
import standin.tv.StandInTv

/** The channels tab: the connected TV's apps (icons from Firestore), favourites, opening an app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val useCase = ConnectSDKUseCase(
        AppModule.provideConnectSDKRepository(
            ConnectSDKRepositoryImp(AppModule.provideConnectApi(AppModule.providerConnectSDK(context)))
        )
    )
    /**
     * Stays null in the favourite test, which starts no TV; stop() then only closes the session.
     */
    private var tv: StandInTv? = null

    @After
    fun stop() {
        // The session closes first, so the stand-in never stops under an open socket.
        useCase.disconnectDevice()
        Thread.sleep(500)
        tv?.stop()
    }

    /**
     * Polls every 20 ms for up to 15 seconds, running the main looper's queued tasks each round so
     * that work posted to the main thread can run.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Every view model in these tests starts with Init already posted; the favourite test builds
     * two this way.
     */
    private fun channelViewModel() =
        ChannelViewModel(useCase, AppModule.provideSharePreference(context)).also { it.postAction(ChannelAction.Init) }

    @Test
    fun listsTheTvsAppsAndOpensOneOnTheTv() {
        // One icon document is added to the collection before any TV connects.
        FirebaseFirestore.getInstance().collection("samsung_tv_apps")
            .add(mapOf("appName" to "Netflix", "iconURL" to "http://127.0.0.1/netflix.png"))
        val tv = StandInTv(Brand.SAMSUNG, "127.0.0.53", allowAfterMillis = 0).start().also { this.tv = it }
        val viewModel = channelViewModel()
        useCase.connectDevice(Device(tv.id, tv.name, DeviceType.SAMSUNG, tv.host, ""))
        await("the app list") { viewModel.viewState.value.listChannels.isNotEmpty() }
        // single() fails unless exactly one app is listed.
        val netflix = viewModel.viewState.value.listChannels.single()
        assertEquals("http://127.0.0.1/netflix.png", netflix.iconURL)
        viewModel.postAction(ChannelAction.OpenChannelAction(netflix))
        // The TV records the ids of launched apps; the list must hold this one id, exactly once.
        await("the app launch") { tv.apps == listOf("11101200001") }
    }

    @Test
    fun aTvWithoutAnIconListShowsItsOwnApps() {
        val tv = StandInTv(Brand.ROKU, "127.0.0.54").start().also { this.tv = it }
        val viewModel = channelViewModel()
        useCase.connectDevice(Device(tv.id, tv.name, DeviceType.ROKU, tv.host, ""))
        // The wait compares counts and the assertion compares names as sets, so order does not
        // matter, but every installed app's name must appear.
        await("the app list") { viewModel.viewState.value.listChannels.size == tv.installedApps.size }
        assertEquals(tv.installedApps.values.toSet(), viewModel.viewState.value.listChannels.map { it.name }.toSet())
    }

    @Test
    fun favouriteStaysAfterRestart() {
        val viewModel = channelViewModel()
        // The favourite is stored under the app id; no TV is needed for it.
        viewModel.postAction(ChannelAction.Favorite("11101200001", "Netflix"))
        await("the favourite") { viewModel.viewState.value.listFavorite == listOf("11101200001") }
        // A second view model over the same context's preferences plays a restart, so the
        // favourite must come back from storage.
        val restarted = channelViewModel()
        await("the saved favourite") { restarted.viewState.value.listFavorite == listOf("11101200001") }
    }
}
