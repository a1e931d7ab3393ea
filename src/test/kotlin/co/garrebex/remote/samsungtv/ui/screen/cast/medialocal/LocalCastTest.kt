package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKService
import co.garrebex.remote.samsungtv.data.global.StorekitState
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.remoteConfig.defaultConfigs
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.stopUncaughtExceptionCollector
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalScreen
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlAction
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel
import co.garrebex.remote.samsungtv.util.server.KtorSever
import java.io.File
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.media.StandInMediaStore
import standin.tv.Brand
import standin.tv.StandInTv

/** Local images, videos and songs from the phone's media store cast to a stand-in TV, and the free limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalCastTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Rebuilt before each test, so every test starts with a fresh TV and no connected device.
     */
    private lateinit var tv: StandInTv
    private lateinit var service: ConnectSDKService
    private lateinit var useCase: ConnectSDKUseCase

    @Before
    fun setUp() {
        // Points the app's host address at loopback, where the TV fetches the media URLs from.
        System.setProperty("app.host.address", "127.0.0.1")
        // The server is started once per process; a port still at 0 means it has not been created
        // yet.
        if (KtorSever.port == 0) KtorSever.createService()
        // Registers StandInMediaStore for MediaStore's authority, so queries and inserts on the
        // media collections reach it.
        Robolectric.setupContentProvider(StandInMediaStore::class.java, MediaStore.AUTHORITY)
        // connect() never calls allow(), so this TV, with allowAfterMillis = 0, has to accept the
        // pairing by itself.
        tv = StandInTv(Brand.SAMSUNG, "127.0.0.71", allowAfterMillis = 0).start()
        service = ConnectSDKService(ConnectSdkImp(context, null))
        // The view models get this use case, so they act on the device that connect() pairs
        // through the same service.
        useCase = ConnectSDKUseCase(ConnectSDKRepositoryImp(service))
    }

    @get:Rule
    val rule = createComposeRule()

    @After
    fun tearDown() {
        // The collector is disabled before tv.stop(), so the TV's shutdown is not recorded as a
        // failure.
        stopUncaughtExceptionCollector()
        tv.stop()
        // Undoes the LIMIT_USAGE override of the paywall test.
        RemoteConfigService.remoteConfig.setDefaultsAsync(defaultConfigs)
    }

    /**
     * Polls for up to 15 s. Each round idles the main looper so posted view-model work runs, then
     * sleeps 20 ms so the network threads can progress. On timeout, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun connect() {
        service.connectDevice(Device(tv.id, tv.name, DeviceType.SAMSUNG, tv.host, ""))
        // The cast to StateFlow lets the current device be read without collecting; it turns
        // non-null once the TV has accepted.
        await("the TV's allow") { (service.deviceConnected() as StateFlow<Device?>).value != null }
    }

    /** Puts a file on the phone and in the media store, newest last. */
    private fun addMedia(collection: Uri, name: String, bytes: ByteArray, extra: ContentValues.() -> Unit = {}) {
        // The row's DATA column holds the path of a real file containing these bytes.
        val file = File(context.filesDir, name).apply { writeBytes(bytes) }
        context.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.path)
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // System.nanoTime() grows with each call, so every later row is newer. The view models
            // list the newest first, as beach.jpg at index 0 and a, b, c from the c, b, a inserts
            // show.
            put(MediaStore.MediaColumns.DATE_ADDED, System.nanoTime())
            put(MediaStore.MediaColumns.BUCKET_ID, "1")
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            extra()
        })
    }

    /**
     * Downloads a URL the TV was given, to check that it serves the exact bytes of the file.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun aCastImageIsFetchedByTheTvFromTheAppsServerThenNextGoesOn() {
        connect()
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "older.jpg", byteArrayOf(9, 9))
        addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", byteArrayOf(1, 2, 3))
        val vm = ImageLocalViewModel(useCase)
        vm.postAction(ImageLocalAction.FetchImages(context))
        await("the images") { vm.viewState.value.images?.size == 2 }
        val first = vm.viewState.value.images!![0]
        assertEquals("beach.jpg", first.name)

        vm.postAction(ImageLocalAction.ShowCastImage(true, first, context, 0))
        // tv.media lists the URLs sent to the TV, in order, and tv.fetched holds the HTTP status
        // of the TV's own download of each one; 200 means the app's server answered it.
        await("the TV's fetch") { tv.media.size == 1 && tv.fetched[tv.media[0]] == 200 }
        assertArrayEquals(byteArrayOf(1, 2, 3), fetch(tv.media[0]))

        // Next moves to older.jpg, the second and last image, so enableNext turns false.
        vm.postAction(ImageLocalAction.NextMedia(context))
        await("the next image") { tv.media.size == 2 && tv.fetched[tv.media[1]] == 200 }
        assertArrayEquals(byteArrayOf(9, 9), fetch(tv.media[1]))
        assertFalse(vm.viewState.value.enableNext)
    }

    /** A video from the phone, cast to the TV and fetched by it. */
    private fun castAVideo(): VideoLocalViewModel {
        connect()
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", byteArrayOf(5, 6, 7)) {
            put(MediaStore.MediaColumns.DURATION, 60_000)
        }
        val vm = VideoLocalViewModel(useCase)
        vm.postAction(VideoLocalAction.FetchVideos(context))
        await("the videos") { vm.viewState.value.videos?.size == 1 }
        vm.postAction(VideoLocalAction.ShowCastVideo(true, vm.viewState.value.videos!![0], context, 0))
        await("the TV's fetch") { tv.media.size == 1 && tv.fetched[tv.media[0]] == 200 }
        return vm
    }

    @Test
    fun aCastVideoIsFetchedAndASeekReachesTheTv() {
        val vm = castAVideo()
        // The 12_000 in the seeking info reaches the TV as player:seekTo:12000 in its key log.
        vm.postAction(VideoLocalAction.ChangeSeek(Community.SeekingInfo(60_000, 12_000)))
        await("the seek") { "player:seekTo:12000" in tv.keys }
    }

    @Test
    fun theSamsungPausesTheVideoItPlays() {
        val vm = castAVideo()
        // Waits for the TV to report play, so the toggle below is a pause.
        await("the TV's play") { vm.viewState.value.mediaStateInfo?.isPlaying == true }
        vm.postAction(VideoLocalAction.PlayPauseMedia(context))
        await("the TV's pause") { vm.viewState.value.mediaStateInfo?.isPlaying == false }
        assertEquals(listOf("KEY_PAUSE"), tv.keys)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test
    fun aVideoPickedFromTheGridPastTheLimitOpensThePaywallUncountedAndUncast() {
        // A limit of 1 with the session count already at 1, so the very first pick is past the
        // limit. No TV is connected in this test.
        RemoteConfigService.remoteConfig.setDefaultsAsync(defaultConfigs + (RemoteConfigService.LIMIT_USAGE to """{"limit_cast_per_session":1}"""))
        val prefs = SharePreferenceService(context).apply { setCountSessionLimitCast(1) }
        addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", byteArrayOf(5, 6, 7))
        val vm = VideoLocalViewModel(useCase)
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            // The screen reads premium state from LocalPremiumState; a default StorekitState is
            // given here.
            CompositionLocalProvider(LocalPremiumState provides StorekitState()) {
                NavHost(nav, startDestination = "videos") {
                    composable("videos") {
                        val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
                        VideoLocalScreen(sheet, nav, vm, {}, { _, _, _ -> }, {}, LimitUsageViewModel(prefs))
                    }
                    // An empty subscription destination gives the paywall navigation somewhere to
                    // land, so the route can be read afterwards.
                    composable(ScreenName.SubscriptionScreen.extensionRouter()) {}
                }
            }
        }
        rule.waitUntil(15_000) { vm.viewState.value.videos?.size == 1 }
        // The grid item is found by the path of its content URI, which the screen uses as its
        // content description.
        rule.onNodeWithContentDescription(vm.viewState.value.videos!![0].contentUri.path!!).performClick()
        rule.runOnIdle { assertEquals(ScreenName.SubscriptionScreen.extensionRouter(), nav.currentDestination?.route) }
        // Still 1: the refused pick was not counted.
        assertEquals(1, prefs.getCountSessionLimitCast)
        assertFalse(vm.viewState.value.isCast)
    }

    @Test
    fun nextShuffleAndRepeatPickTheSongsInTheirOrder() {
        // Inserted as c, b, a, so a is the newest and comes first in the list.
        for (name in listOf("c.mp3", "b.mp3", "a.mp3")) {
            addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, name, byteArrayOf(1)) {
                put(MediaStore.MediaColumns.TITLE, name.substringBefore('.'))
                put(MediaStore.MediaColumns.ARTIST, "Band")
            }
        }
        val vm = AudioLocalViewModel(useCase)
        fun playing() = vm.viewState.value.audioCurrent?.title
        fun next() = vm.postAction(AudioLocalAction.NextMedia(context))
        vm.postAction(AudioLocalAction.FetchGetAudio(context))
        await("the songs") { vm.viewState.value.allAudios?.size == 3 }
        val songs = vm.viewState.value.allAudios!!
        assertEquals(listOf("a", "b", "c"), songs.map { it.title })

        // No TV is connected here. The actions below are checked straight after postAction, so
        // they take effect before it returns.
        vm.postAction(AudioLocalAction.ShowCastAudio(true, songs[0], context, 0))
        next()
        assertEquals("b", playing())
        next()
        // The second next lands on c, the last song, and stays there; the list does not wrap.
        next()
        assertEquals("c", playing())
        assertFalse(vm.viewState.value.enableNext)
        vm.postAction(AudioLocalAction.PreviousMedia(context))
        assertEquals("b", playing())

        // One replay press makes next repeat the current song, b.
        vm.postAction(AudioLocalAction.ReplayAudioAction)
        next()
        assertEquals("b", playing())

        // Two more presses leave replay in a mode where next moves on and, as the last enableNext
        // check shows, does not wrap.
        vm.postAction(AudioLocalAction.ReplayAudioAction)
        vm.postAction(AudioLocalAction.ReplayAudioAction)
        vm.postAction(AudioLocalAction.ShuffleAction(true))
        // Starting from b, shuffle plays a and c in some order, each once.
        next()
        val afterB = playing()
        next()
        assertEquals(setOf("a", "c"), setOf(afterB, playing()))
        assertFalse(vm.viewState.value.enableNext)
        vm.postAction(AudioLocalAction.PreviousMedia(context))
        // Previous walks back through the shuffled order.
        assertEquals(afterB, playing())
    }

    @Test
    fun theVolumeDialogsLevelTurnsTheTvUp() {
        connect()
        // Sends a level of 60f from the dialog; the TV's last report is expected to be 21, the
        // value StartCommand also sees after one vol_up.
        VolumeControlViewModel(useCase).postAction(VolumeControlAction.VolumeAction(60f))
        await("the TV's volume") { tv.volumes.isNotEmpty() }
        assertEquals(21, tv.volumes.last())
    }
}
