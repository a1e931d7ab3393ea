/*
 * Draws a tab row with rounded top corners for the home pager. It highlights the tab at the
 * pager's current page and draws a short animated bar under it. Clicking a tab logs a tab event,
 * and for setting, channel and cast tabs also a screen view. It then either passes the index to
 * pageChange or, when the user is not premium and a remote-config flag locks that tab, opens the
 * subscription screen. This view only reads pagerState and leaves page switching to the caller.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.tab

import app.analytics.core.EventBus
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import app.analytics.model.CustomEvent
import androidx.navigation.NavController

/**
 * Composes nothing when showTabs is false. tabs must hold at least as many entries as the pager
 * has pages, since the indicator indexes tabPositions by pagerState.currentPage.
 */
@Composable
fun TabHomeView(
    isPremium: Boolean,
    navController: NavController,
    showTabs: Boolean,
    tabs: List<TabData>,
    pagerState: PagerState,
    pageChange: (Int) -> Unit
) {
    if (showTabs) {
        // Only the top corners are rounded, and the same shape both clips the row and backs its
        // background.
        val tabShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .clip(tabShape)
                .background(colorTransparent, tabShape),
            containerColor = colorWhite,
            contentColor = colorWhite,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier
                        .customTabIndicatorOffset(tabPositions[pagerState.currentPage], 48.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    height = 2.dp,
                    color = color7FC
                )
            }) {
            // The tab whose index equals pagerState.currentPage is coloured color7FC, and every
            // other tab is coloured colorB9A.
            tabs.forEachIndexed { index, tab ->
                val colorSelect =
                    if (pagerState.currentPage == index) color7FC else colorB9A
                // A tab is locked only for non-premium users, and only when it is CAST or CHANNEL
                // and its matching flag is exactly true. A null flag leaves the tab open, and
                // REMOTE and SETTING tabs are never locked.
                val featurePremium = RemoteConfigService.featurePremium
                // 1. Xử lý trạng thái hiện popup
                val conditionTab =
                    !isPremium && (
                            (tabs[index].type == TabType.CAST && featurePremium.bottom_tab_cast == true) ||
                                    (tabs[index].type == TabType.CHANNEL && featurePremium.bottom_tab_channel == true)
                            )
                // The click lambda is remembered against tabs, index, conditionTab, navController
                // and pageChange, so it is rebuilt when any of these change. isPremium reaches it
                // only through conditionTab.
                Tab(selected = pagerState.currentPage == index,
                    modifier = Modifier
                        .background(colorTransparent, RectangleShape)
                        .padding(top = 8.dp),
                    onClick = remember(
                        tabs,
                        index,
                        conditionTab,
                        navController,
                        pageChange
                    ) {
                        {
                            // 2. Ghi log sự kiện tab
                            val customEventMap =
                                mutableMapOf<String, Any>().apply {
                                    // Logs the tab's string resource id, an Int, rather than the
                                    // resolved title text.
                                    this["tabbar"] =
                                        tabs[index].title
                                    this["app_name"] =
                                        "Samsung Smart Remote"
                                    this["package"] =
                                        "example.remote.app"
                                }
                            // The tab-click event is sent on every click, including clicks on
                            // locked tabs, before any navigation happens.
                            EventBus.trackEvent(
                                CustomEvent(
                                    "tabbar_clicked",
                                    customEventMap
                                )
                            )

                            // REMOTE tabs fall to the else branch and log no screen view.
                            when (tabs[index].type) {
                                TabType.SETTING -> EventBus.logScreenView(
                                    "SETTING",
                                    "SETTING"
                                )

                                TabType.CHANNEL -> EventBus.logScreenView(
                                    "CHANNEL",
                                    "CHANNEL"
                                )

                                TabType.CAST -> EventBus.logScreenView(
                                    "CAST_HOME",
                                    "CAST_HOME"
                                )

                                else -> Unit
                            }

                            // 3. Thực hiện Flow chung cuối cùng
                            if (conditionTab) {
                                // Locked tabs never call pageChange, so the pager stays on its
                                // current page while the subscription screen opens.
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg(
                                        "HOME",
                                        "LAUNCH_APP"
                                    )
                                )
                            } else {
                                // Only open tabs switch pages, and the actual pager scroll is left
                                // to the caller's pageChange.
                                pageChange(index)
                            }
                        }
                    },
                    icon = {
                        Box(
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon is 35dp with 7dp padding on each side, which leaves 21dp
                            // for the drawable. It is tinted with the selection colour.
                            Icon(
                                painterResource(id = tabs[index].res),
                                contentDescription = "icon",
                                modifier = Modifier
                                    .size(35.dp)
                                    .padding(7.dp),
                                tint = colorSelect
                            )
                            // The badge sits in the same centred Box and is drawn over the icon.
                            // It appears exactly when clicks are redirected to the subscription
                            // screen.
                            if (conditionTab) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_premium_bottomtab),
                                    contentDescription = ""
                                )
                            }
                        }
                    },
                    text = {
                        val tabsTitle = tabs.map { stringResource(it.title) }
                        Text(
                            stringResource(tabs[index].title),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.titleLarge.copy(
                                color = colorSelect,
                                fontSize = when {
                                    // Font size depends on all titles, not just this one, so every
                                    // tab shares one size. It is 12sp if every title is under 10
                                    // characters, 10sp if the longest is 10 or 11, and 8sp if any
                                    // title exceeds 11. For example, titles of 6 and 11 characters
                                    // give 10sp, and adding a 12-character title gives 8sp for all
                                    // tabs.
                                    tabsTitle.any { it.length >= 10 } -> {
                                        when {
                                            tabsTitle.any { it.length > 11 } -> 8
                                            else -> 10
                                        }

                                    }

                                    else -> 12
                                }.sp
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Places a fixed-width indicator under a tab. Its width and horizontal offset both animate
 * linearly over 150 ms whenever their targets change.
 */
fun Modifier.customTabIndicatorOffset( // Modifier extension function
    currentTabPosition: TabPosition,
    tabWidth: Dp,
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        // The inspector shows the tab position this modifier was built for.
        value = currentTabPosition
    }
) {
    // The bar's final width is always tabWidth, whatever the tab's own width, so a wide tab gets a
    // short centred bar.
    val width by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing)
    )
    // Centers the indicator under the current tab
    val offset by animateDpAsState(
        targetValue = (currentTabPosition.width + currentTabPosition.left + currentTabPosition.left - tabWidth) / 2,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing)
    )
    // The offset target equals left + width/2 − tabWidth/2. For example, a tab at left 100dp that
    // is 120dp wide, with a 48dp bar, gives (120 + 100 + 100 − 48) / 2 = 136dp, so the bar spans
    // 136–184dp around the tab's centre at 160dp. The box fills the row's width and pins its
    // content bottom-start before shifting it, so x is measured from the row's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(y = -78.dp, x = offset) // Adjust the y offset as needed
        .width(width)
}
