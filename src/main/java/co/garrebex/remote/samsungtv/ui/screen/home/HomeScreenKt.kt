/*
 * Builds the home screen: a scaffold whose bottom bar holds an optional banner ad above the tab
 * bar, and whose body is a pager showing one tab screen per entry of the view model's tab list. A
 * tab press is sent to HomeViewModel as a page action, and its pageCurrent then scrolls the pager,
 * which cannot be swiped. On entry, effects ask for notification permission, may open the
 * subscription screen once, and start or stop the widget notification to match the premium state.
 * A limit dialog appears when LimitAdViewModel asks for it and the user is not premium.
 */
@file:JvmName("HomeScreenKt")

package co.garrebex.remote.samsungtv.ui.screen.home

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.base.BannerAdLargeView
import co.garrebex.remote.samsungtv.data.ads.BannerAds
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdAction
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.model.media.MediaType
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.cast.main.view.CastScreen
import co.garrebex.remote.samsungtv.ui.screen.channel.view.ChannelScreen
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.samsungtv.ui.screen.home.dialog.LimitInterstitialDialog
import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabHomeView
import co.garrebex.remote.samsungtv.ui.screen.home.tab.TabType
import co.garrebex.remote.samsungtv.ui.screen.remote.view.RemoteScreen
import co.garrebex.remote.samsungtv.ui.screen.setting.view.SettingScreen
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetNotification
import co.garrebex.remote.samsungtv.ui.theme.Color6FF

@Composable
fun HomeScreen(
    navController: NavHostController,
    isVisible: Boolean,
    viewModel: HomeViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
    channelViewModel: ChannelViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val state by viewModel.viewState.collectAsState()
    val limitState by limitAdViewModel.viewState.collectAsState()
    val premiumState = LocalPremiumState.current
    // rememberUpdatedState lets the one-shot effect below read the latest premium value without
    // being restarted when it changes.
    val isPremium by rememberUpdatedState(premiumState.isPremium)
    val firstOpen by rememberUpdatedState(isVisible)

    // Holds the media type reported by CastScreen; null means the per-tab banner rules apply, and
    // a non-null type switches to the cast media rules.
    var allowBannerAd by remember { mutableStateOf<MediaType?>(null) }
    // rememberSaveable keeps the flag across configuration changes and restored state, so the
    // subscription screen is not opened again after rotation.
    val hasNavigated = rememberSaveable { mutableStateOf(false) }

    val listTab by rememberUpdatedState(state.lisTab)
    // Page count is read through the lambda, so it follows the latest tab list; initialPage is
    // used only when the pager state is first created.
    val pageStage = rememberPagerState(initialPage = state.pageCurrent) { listTab.size }
    val visibleBottom = remember { mutableStateOf(true) }
    var isDialogLimit by remember { mutableStateOf(false) }

    // Because user scrolling is disabled, this effect is what moves the pager whenever the view
    // model changes pageCurrent.
    LaunchedEffect(state.pageCurrent) {
        pageStage.scrollToPage(state.pageCurrent)
    }

    var onShowBannerAd by remember { mutableStateOf(true) }

    LaunchedEffect(limitState.isShowDialog) {
        // The request is copied into local state so the dialog's dismiss can hide it; the effect
        // reruns only when isShowDialog changes, so a flag that stays true does not reopen it.
        isDialogLimit = limitState.isShowDialog
    }

    // Opens the subscription screen once for non-premium users, unless this is the first open
    LaunchedEffect(Unit) {
        // Runs once when HomeScreen enters composition; since isVisible feeds firstOpen, a true
        // isVisible skips the navigation.
        if (!isPremium && !hasNavigated.value && !firstOpen) {
            navController.cusNavigateWithArg(
                route = ScreenName.SubscriptionScreen,
                launchSingleTop = true,
                arg = SubscriptionArg("HOME", "LAUNCH_APP")
            )
            hasNavigated.value = true
        }
    }

    // Plain remember, so the flag resets when HomeScreen leaves and re-enters composition and the
    // request is launched again.
    var isInitialized by remember { mutableStateOf(false) }
    val notificationPermissionRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = {
            // The result is not used
        })
    LaunchedEffect(isInitialized) {
        // Setting isInitialized to true restarts this effect; the early return stops a second
        // launch.
        if (isInitialized) return@LaunchedEffect
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        isInitialized = true
    }

    // Keyed on the premium value, so it reruns on every change; the IS_RUNNING checks avoid a
    // second start or a stop when nothing runs, and any exception is caught so composition goes
    // on.
    LaunchedEffect(premiumState.isPremium) {
        try {
            if (isPremium) {
                if (!WidgetNotification.IS_RUNNING) {
                    WidgetNotification.start(context)
                }
            } else {
                if (WidgetNotification.IS_RUNNING) {
                    WidgetNotification.stop(context)
                }
            }
        } catch (_: Exception) {
        }
    }

    // Example: on page 1 with castScreen on and allowBannerAd null, the banner shows; once
    // CastScreen reports MediaType.AUDIO, the page clauses fail and only castMusicScreen decides.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            Column {
                // Banner is shown for the current tab, or for the media type opened from the cast tab
                if ((onShowBannerAd && pageStage.currentPage == 0 &&
                            RemoteConfigService.adControl.banner?.homeScreen == true && allowBannerAd == null) ||
                    (onShowBannerAd && pageStage.currentPage == 1 &&
                            RemoteConfigService.adControl.banner?.castScreen == true && allowBannerAd == null) ||
                    (onShowBannerAd && pageStage.currentPage == 2 &&
                            RemoteConfigService.adControl.banner?.channelScreen == true && allowBannerAd == null) ||
                    (onShowBannerAd && pageStage.currentPage == 3 &&
                            RemoteConfigService.adControl.banner?.settingScreen == true && allowBannerAd == null) ||
                    (RemoteConfigService.adControl.banner?.castImageScreen == true && allowBannerAd == MediaType.IMAGE) ||
                    (RemoteConfigService.adControl.banner?.castMusicScreen == true && allowBannerAd == MediaType.AUDIO) ||
                    (RemoteConfigService.adControl.banner?.castVideoScreen == true && allowBannerAd == MediaType.VIDEO) ||
                    (RemoteConfigService.adControl.banner?.castBrowserScreen == true && allowBannerAd == MediaType.VIDEO_ONLINE) ||
                    (RemoteConfigService.adControl.banner?.castIptv == true && allowBannerAd == MediaType.IPTV) ||
                    (RemoteConfigService.adControl.banner?.castOnlineImage == true && allowBannerAd == MediaType.IMAGE_ONLINE)
                ) {
                    // Chooses the large banner for the channel and cast pages when their flags are
                    // on, and the standard banner for every other case that passed; on page 1 this
                    // still holds while a cast media type is set.
                    if ((pageStage.currentPage == 2 && RemoteConfigService.adControl.banner?.channelScreen == true) ||
                        (pageStage.currentPage == 1 && RemoteConfigService.adControl.banner?.castScreen == true)
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .padding(bottom = 4.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            BannerAdLargeView()
                        }
                    } else {
                        BannerAds()
                    }
                }

                // The tab bar waits until the view model has a tab list.
                if (state.lisTab.isNotEmpty()) {
                    TabHomeView(
                        isPremium,
                        navController,
                        visibleBottom.value,
                        state.lisTab,
                        pageStage
                    ) { index ->
                        if (RemoteConfigService.adControl.interstitial?.bottomNav == true) {
                            // Counts the press toward the interstitial limit only when remote
                            // config enables bottom-nav interstitials; the limit view model may
                            // then raise isShowDialog.
                            limitAdViewModel.postAction(LimitAdAction.BottomBarPressed)
                        }
                        // The page change goes through the view model instead of the pager, and
                        // the effect keyed on pageCurrent performs the scroll.
                        viewModel.postAction(HomeAction.PageCurrenAction(index))
                    }
                }
            }
        },
        backgroundColor = Color6FF,
    ) { paddingValues ->
        Column(modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding())) {
            if (listTab.isNotEmpty()) {
                // Swipes are off, so pages change only through the tab bar and the view model.
                HorizontalPager(
                    state = pageStage,
                    modifier = Modifier,
                    userScrollEnabled = false
                ) { index ->
                    when (listTab[index].type) {
                        TabType.REMOTE -> {
                            // Each page writes onShowBannerAd while it composes, and the bottom
                            // bar reads it; the settings page sets it false.
                            onShowBannerAd = true
                            RemoteScreen(navController)
                        }

                        TabType.CAST -> {
                            onShowBannerAd = true
                            // Receives the same visibleBottom state the tab bar reads, and reports
                            // its opened media type into allowBannerAd.
                            CastScreen(
                                navController,
                                visibleBottom,
                                onMediaChange = { type ->
                                    allowBannerAd = type
                                }
                            )
                        }

                        TabType.CHANNEL -> {
                            onShowBannerAd = true
                            ChannelScreen(navController, channelViewModel)
                        }

                        TabType.SETTING -> {
                            // With the flag false, only the cast media clauses can show a banner.
                            onShowBannerAd = false
                            SettingScreen(navController)
                        }
                    }
                }
            }
        }
    }

    // Premium users never see the dialog, even while isDialogLimit is true.
    if (isDialogLimit && !isPremium) {
        LimitInterstitialDialog(
            onDismiss = {
                isDialogLimit = false
            })
    }
}
