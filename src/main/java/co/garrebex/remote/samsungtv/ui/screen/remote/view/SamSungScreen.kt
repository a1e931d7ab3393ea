/*
 * Builds the TV remote screen: a top row with return, home and a direction/trackpad toggle, a
 * three-page pager of key tabs with its indicator, a bottom control picked by remoteKey, and a
 * text dialog. Every press goes through directionConnect, which first blocks premium-only keys for
 * non-premium users, then sends disconnected users to the discover screen. Once connected, the
 * limitRemote flag decides between opening the subscription screen and posting an ActionCommand
 * with the key's socketCmd to SamSungViewModel. When the remote-config interstitial flag is set,
 * presses also post RemotePressed to LimitAdViewModel. The click handlers share remoteKey,
 * isShowKeyboard and limitRemote, which they read at click time.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.analytics.core.EventBus
import app.analytics.model.CustomEvent
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdAction
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigate
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsungTrackpadToggle
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.KeyboardDialog
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ViewDirection
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.getWidthHeight3SamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ratioSamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab.SamsungTab1
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab.SamsungTab2
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab.SamsungTab3
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.Color4CD
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.widget.HorizontalPagerIndicator
import co.garrebex.remote.samsungtv.widget.screenWidth

/**
 * Emits the top row, pager, indicator, bottom control and dialog one after another without its own
 * layout container, so the caller's parent layout decides how they are stacked.
 */
@Composable
fun SamSungScreen(
    navController: NavController,
    viewModel: SamSungViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
    onText: (String) -> Unit = {}
) {

    // The handlers read uiSungState.isConnected when a key is pressed, so a press always uses the
    // newest collected connection state.
    val uiSungState by viewModel.viewState.collectAsState()
    val usageState by limitUsageViewModel.viewState.collectAsState()
    // Wrapping the composition-local value keeps the handlers on the current premium flag even
    // though they are built during composition.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Starts at DIRECTION and only onClick changes it, to DIRECTION or TRACKPAD. It chooses what
    // ViewDirection shows and whether onClickSubscription logs the trackpad event.
    var remoteKey by remember { mutableStateOf(RemoteKey.DIRECTION) }
    // Keyboard and search open a text box; what is typed goes to the TV through onText.
    var isShowKeyboard by remember { mutableStateOf(false) }
    // Three pages, matching branches 0 to 2 of the when below; a different count needs matching
    // branches or pages render empty.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // The remembered initial value only matters on the first composition; the next line overwrites
    // it from usageState on every recomposition, so handlers see the current limit.
    var limitRemote by remember { mutableStateOf(usageState.isLimitRemote) }
    limitRemote = usageState.isLimitRemote

    // Handles the top row. It passes the key and isPremium on, so TRACKPAD is blocked for
    // non-premium users before any connection check.
    fun onClick(key: RemoteKey) {
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }

        directionConnect(
            navController = navController,
            isConnected = uiSungState.isConnected,
            onConnected = {
                if (key != RemoteKey.TRACKPAD && key != RemoteKey.DIRECTION) {
                    // Limited users are sent to the subscription screen with REMOTE and TOUCHPAD
                    // as its arguments instead of having the command sent.
                    if (limitRemote) {
                        navController.cusNavigateWithArg(
                            ScreenName.SubscriptionScreen,
                            true,
                            arg = SubscriptionArg("REMOTE", "TOUCHPAD")
                        )
                    } else {
                        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
                            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                        }
                        viewModel.postAction(SamSungAction.ActionCommand(key.socketCmd))
                    }
                } else {
                    // Direction and trackpad only switch the control shown at the bottom
                    remoteKey = key
                }
            },
            remoteKey = key,
            isPremium = isPremium
        )
    }

    ViewTopSamsung(onClick = { onClick(it) })

    // Handles first-page keys. No key or isPremium is passed, so directionConnect skips its
    // premium check for every key from this page.
    fun onClickTabOne(key: RemoteKey) {
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }

        directionConnect(
            navController = navController,
            isConnected = uiSungState.isConnected,
            onConnected = {
                if (limitRemote) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("REMOTE", "LAUNCH_APP")
                    )
                } else {
                    if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
                        limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                    }
                    viewModel.postAction(SamSungAction.ActionCommand(key.socketCmd))
                }
            }
        )
    }
    
    // Same flow as the first page, for second-page keys, again without the premium check.
    fun onClickTabTwo(key: RemoteKey) {
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }

        directionConnect(
            navController = navController,
            isConnected = uiSungState.isConnected,
            onConnected = {
                if (limitRemote) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("REMOTE", "LAUNCH_APP")
                    )
                } else {
                    if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
                        limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                    }
                    viewModel.postAction(SamSungAction.ActionCommand(key.socketCmd))
                }
            }
        )
    }

    // Handles third-page keys and passes key and isPremium, so KEYBOARD and SEARCH from this page
    // are blocked for non-premium users.
    fun onClickThird(key: RemoteKey) {
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }

        directionConnect(
            navController = navController,
            isConnected = uiSungState.isConnected,
            onConnected = {
                if (limitRemote) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("REMOTE", "LAUNCH_APP")
                    )
                } else {
                    if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
                        limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                    }
                    // These two keys send no socket command; they open KeyboardDialog, and the
                    // typed text leaves through onText.
                    if (key == RemoteKey.KEYBOARD || key == RemoteKey.SEARCH) {
                        isShowKeyboard = true
                    } else {
                        viewModel.postAction(SamSungAction.ActionCommand(key.socketCmd))
                    }
                }
            },
            remoteKey = key,
            isPremium = isPremium
        )
    }

    // Handles presses on the bottom control. No key or isPremium is passed, so no premium check
    // applies.
    fun onClickSubscription(key: RemoteKey) {
        if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
            limitAdViewModel.postAction(LimitAdAction.RemotePressed)
        }

        directionConnect(
            navController = navController,
            isConnected = uiSungState.isConnected,
            onConnected = {
                if (limitRemote) {
                    navController.cusNavigateWithArg(
                        ScreenName.SubscriptionScreen,
                        true,
                        arg = SubscriptionArg("REMOTE", "LAUNCH_APP")
                    )
                } else {
                    if (RemoteConfigService.adControl.interstitial?.remoteScreen == true) {
                        limitAdViewModel.postAction(LimitAdAction.RemotePressed)
                    }
                    viewModel.postAction(SamSungAction.ActionCommand(key.socketCmd))
                }
            }
        )

        // Runs after directionConnect whatever it did, so while trackpad mode is shown the event
        // is logged on every press, even when the user was redirected.
        if (remoteKey == RemoteKey.TRACKPAD) {
            EventBus.trackEvent(CustomEvent("touch_pad_switch", null))
        }
    }

    // Top padding is twice paddingRemote to separate the pager from the top row.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .padding(top = paddingRemote * 2)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) { page ->
        Column {
            // Each page index maps to one tab and its own handler; pages 0 and 1 differ from page
            // 2 only in premium gating and dialog handling.
            when (page) {
                0 -> SamsungTab1(onClick = { key -> onClickTabOne(key) })
                1 -> SamsungTab2(onClick = { key -> onClickTabTwo(key) })
                2 -> SamsungTab3(onClick = { key -> onClickThird(key) })
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingRemote),
        horizontalArrangement = Arrangement.Center
    ) {
        // Follows pagerState, so it tracks the page the user swipes to.
        HorizontalPagerIndicator(pagerState, Color7FC, Color4CD)
    }

    // Receives the current remoteKey, so toggling in the top row swaps this control between
    // direction and trackpad.
    ViewDirection(key = remoteKey, horizontalPadding = 80.dp, onClick = { onClickSubscription(it) })

    // Dismiss only hides the dialog; send hides it first and then passes the text to onText.
    if (isShowKeyboard) {
        KeyboardDialog(onDismiss = { isShowKeyboard = false }, onSend = {
            isShowKeyboard = false
            onText(it)
        })
    }
}

/**
 * Lays out three buttons in one row; getWidthHeight3SamSung splits screenWidth into a width for
 * the two plain buttons and one for the toggle.
 */
@Composable
fun ViewTopSamsung(onClick: (RemoteKey) -> Unit) {
    val (widthTab1, widthTab3) = getWidthHeight3SamSung(screenWidth)
    val density = LocalDensity.current
    // aspectRatio(ratioSamSung) makes the plain buttons width divided by ratio tall; using the
    // same division here gives the toggle the same height. Example: widthTab1 90.dp with ratio 1.5
    // gives 60.dp.
    val heightIcon = widthTab1 / ratioSamSung

    Row(
        modifier = Modifier.padding(horizontal = marginRemote),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // End, horizontal and start padding put a paddingRemote gap beside each button's inner
        // edge, so the middle gaps are twice that.
        Box(
            modifier = Modifier
                .padding(end = paddingRemote)
                .width(widthTab1)
        ) {
            ButtonSamsung(
                remoteKey = RemoteKey.RETURN,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratioSamSung),
            ) {
                // Send Command return
                onClick(RemoteKey.RETURN)
            }
        }

        Box(
            modifier = Modifier
                .padding(horizontal = paddingRemote)
                .width(widthTab1)
        ) {
            ButtonSamsung(
                remoteKey = RemoteKey.HOME,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratioSamSung),
            ) {
                // Send Command home
                onClick(RemoteKey.HOME)
            }
        }

        Box(
            modifier = Modifier
                .padding(start = paddingRemote)
                .width(widthTab3)
        ) {
            // Each toggle side calls onClick with its key; a premium TRACKPAD press then changes
            // remoteKey in SamSungScreen.
            ButtonSamsungTrackpadToggle(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(heightIcon),
                onDirection = {
                    // Send Command direction
                    onClick(RemoteKey.DIRECTION)
                },
                onTrackpad = {
                    // Send Command trackpad
                    onClick(RemoteKey.TRACKPAD)
                }
            )
        }
    }
}

/**
 * Order matters: premium gate, then connection check, then onConnected and analytics. A null
 * isPremium passes the gate, and screenName defaults to REMOTE.
 */
fun directionConnect(navController: NavController, isConnected: Boolean, onConnected: () -> Unit, remoteKey: RemoteKey? = null, isPremium: Boolean? = null, screenName: String = "REMOTE") {

    // Trackpad, search and keyboard are premium-only
    if(remoteKey == RemoteKey.TRACKPAD || remoteKey == RemoteKey.SEARCH || remoteKey== RemoteKey.KEYBOARD) {
        // Only an explicit false blocks the key. A non-premium user is sent to the subscription
        // screen even while disconnected, because this check runs before the connection check.
        if(isPremium == false) {
            // screenName is used for both fields of SubscriptionArg.
            navController.cusNavigateWithArg(
                ScreenName.SubscriptionScreen,
                true,
                arg = SubscriptionArg(screenName, screenName))
            // Returning here skips the connection check, onConnected and the click event.
            return
        }
    }

    if (isConnected) {
        onConnected()
        // Logged after onConnected, so it is also recorded when onConnected only opens the
        // subscription screen or switches the bottom control.
        EventBus.trackEvent(CustomEvent("user_remote_click", null))
    } else {
        // While disconnected, onConnected never runs and no command is posted.
        navigateDiscoverScreen(navController)
    }
}

/**
 * Used by directionConnect for every press made while disconnected.
 */
fun navigateDiscoverScreen(navController: NavController) {
    cusNavigate(navController, ScreenName.DiscoverScreen, true)
}
