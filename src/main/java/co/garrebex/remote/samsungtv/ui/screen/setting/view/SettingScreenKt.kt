/*
 * Builds the settings screen: a premium banner at the top and a scrolling list of setting rows
 * read from SettingViewModel's view state. SettingScreen collects the item list and the premium
 * flag, splits the list into two groups of rows and renders each row through ItemUIBase, passing
 * the group so the row can tell where it sits. ItemUIBase turns a row's type into an action:
 * restoring purchases through SubscriptionViewModel, opening links, navigating, sharing, emailing
 * support or showing the rating pop-up. The premium flag sets the banner text and whether the
 * banner opens the subscription screen, and it also sets the label in the support email subject.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.data.utils.LinkUtil
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.composables.HSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.rating.view.RatingPopUp
import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItem
import co.garrebex.remote.samsungtv.ui.screen.setting.data.SettingItemsModel
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color4C4
import co.garrebex.remote.samsungtv.ui.theme.Color4F0
import co.garrebex.remote.samsungtv.ui.theme.Color6FF
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.ColorA31
import co.garrebex.remote.samsungtv.ui.theme.ColorB9A
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.widget.ToolBarRemote
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.navigation.NavHostController

/**
 * Composes the settings screen from the view model's state; the banner and both row groups react
 * to the premium flag read from LocalPremiumState.
 */
@Composable
fun SettingScreen(
    navController: NavHostController,
    model: SettingViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val viewState by model.viewState.collectAsState()
    // rememberUpdatedState keeps a State that always holds the latest premium flag, so the banner
    // click lambda reads the value current at tap time rather than the one captured at first
    // composition.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Same pattern for the item list, so the LazyColumn content reads the newest list from the
    // view state on each recomposition.
    val listItems by rememberUpdatedState(viewState.listItem)

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color7FC.copy(alpha = 0.4f),
                        Color6FF,
                        Color6FF
                    )
                )
            ),
        topBar = {
            ToolBarRemote(stringResource(R.string.setting_title), null, navController)
        },
        backgroundColor = ColorTransparent
    ) { padding ->
        Column {
            // Banner: the image fills the width and sets the box's height, and the text column is
            // laid over its start side.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_setting_gosubs),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = null, indication = null) {
                            // Tapping the banner opens the subscription screen only for
                            // non-premium users; for premium users the tap does nothing, and no
                            // ripple shows because indication is null.
                            if (!isPremium)
                                navController.cusNavigateWithArg(
                                    ScreenName.SubscriptionScreen,
                                    true,
                                    arg = SubscriptionArg("SETTING", "SETTING")
                                )
                        },
                    contentScale = ContentScale.FillWidth
                )
                // The text column is sized from the screen width in dp: on a 400dp-wide screen it
                // is 248dp wide with 40dp start padding, leaving 208dp for the text.
                Column(
                    modifier = Modifier
                        .width((screenWidth * 0.62).dp)
                        .align(Alignment.CenterStart)
                        .padding(start = (screenWidth * 0.1).dp)
                ) {
                    // The headline switches between the upsell text and the VIP message with the
                    // premium flag; it shows two lines at most and ellipsizes beyond that.
                    val text =
                        if (!isPremium) stringResource(R.string.go_premium) else stringResource(R.string.you_are_vip_user)
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTextStyle.typography.headlineSmall.copy(
                            color = ColorWhite,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )

                    if (!isPremium) {
                        // The font threshold counts the characters of the resolved string: 49
                        // characters keep 14sp, while 50 or more drop to 12sp.
                        val text = stringResource(R.string.unlock_all_feature)
                        Text(
                            text = text,
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = AppTextStyle.typography.headlineSmall.copy(
                                color = Color4C4,
                                // Long translations get a smaller font
                                fontSize = if (text.length < 50) 14.sp else 12.sp,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
            // Spacers give 16dp above the first group, 24dp between the groups (16 plus 8) and
            // 16dp at the bottom; with an empty list only these spacers are shown.
            LazyColumn {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                if (listItems.isNotEmpty()) {
                    // The first four items form the first group and everything after index 3 forms
                    // the second; each group is passed as its own list, so indices restart at zero
                    // and the corner logic in ItemUIBase rounds each group separately.
                    val list = listItems.subList(0, 4)
                    itemsIndexed(list) { index, item ->
                        ItemUIBase(navController, index, list, item, context, isPremium)
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
                item { Spacer(modifier = Modifier.height(8.dp)) }
                if (listItems.isNotEmpty()) {
                    val list = listItems.subList(4, listItems.size)
                    itemsIndexed(list) { index, item ->
                        ItemUIBase(navController, index, list, item, context, isPremium)
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
            }
        }
    }
}

/**
 * Draws one settings row and binds its click to the action chosen by the item's type; index and
 * listItems are read only to decide which corners are rounded.
 */
@Composable
fun ItemUIBase(
    navController: NavHostController,
    index: Int,
    listItems: List<SettingItemsModel>,
    item: SettingItemsModel,
    context: Context,
    isPremium: Boolean,
    subscriptionViewModel: SubscriptionViewModel = hiltViewModel()
) {
    // Per-row flag handed to RatingPopUp at the end of this function; only the RateUs branch ever
    // sets it.
    val showRatingPopUp = remember { mutableStateOf(false) }
    // For a group of three, index 0 gets rounded top corners, index 2 gets rounded bottom corners
    // and index 1 stays square; a one-item group is rounded on all four corners.
    val isLastItem = (index == listItems.size - 1)
    // Only the first and the last item of a group get rounded corners
    val cornerTop = if (index == 0) 16.dp else 0.dp
    val cornerBottom = if (isLastItem) 16.dp else 0.dp
    // The click lambda is remembered and rebuilt only when the item, context, navController or
    // premium flag changes, so ContactUs always uses the current premium label.
    val onItemClick: () -> Unit = remember(item, context, navController, isPremium) {
        {
            when (item.type) {
                // Restore is handed to the subscription view model as an action; this row shows no
                // result of it itself.
                SettingItem.Restore -> subscriptionViewModel.postAction(SubscriptionAction.Restore)

                // RateUs does two things at once: it opens the rating pop-up and launches the Play
                // Store URL from AppEnvConfig.
                SettingItem.RateUs -> {
                    showRatingPopUp.value = true
                    LinkUtil.launchUrl(context, AppEnvConfig.getPlayStoreUrl())
                }

                SettingItem.TermOfService -> {
                    LinkUtil.launchUrl(context, "https://vendor.example/policies/#tos")
                }

                SettingItem.PrivacyPolicy -> {
                    LinkUtil.launchUrl(context, "https://vendor.example/policies/")
                }

                SettingItem.ChangeLanguage -> {
                    // The language change navigates by route string, with no arguments.
                    navController.navigate(ScreenName.LanguageScreen.route)
                }

                // Share sends plain text holding a Play Store link built from this app's package
                // name; the intent goes straight to startActivity without a chooser.
                SettingItem.ShareApp -> {
                    val packageName = context.packageName
                    val sendIntent: Intent = Intent().apply {
                        this.action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "Check out the App at: https://play.google.com/store/apps/details?id=${packageName}"
                        )
                        type = "text/plain"
                    }
                    context.startActivity(sendIntent)
                }

                SettingItem.ContactUs -> {
                    // The subject reads like "[Android] <appName> <versionName> - Support", with
                    // "Premium Support" when the user is premium.
                    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                    val typeContact = if (isPremium) "Premium Support" else "Support"
                    val subject = "[Android] ${AppEnvConfig.appName} ${info.versionName} - $typeContact"
                    val pInfo: PackageInfo =
                        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                    // The body collects device and build details; from API 28 (P) the build number
                    // is longVersionCode, and before that it is the older int versionCode.
                    val body = """
        Device Type: ${Build.DEVICE},
        App Version: ${pInfo.versionName},
        Build Version: ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toString() else pInfo.versionCode.toString()},
        Device Model: ${Build.MODEL},
        OS version: ${Build.VERSION.SDK_INT},
        Brand: ${Build.BRAND},
        Manufacturer: ${Build.MANUFACTURER},
        Lights: null
        
    """.trimIndent()
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the
                    // recipient, subject and body come from the extras.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, body)
                    }
                    context.startActivity(intent)
                }

                else -> {
                }
            }
        }
    }
    // Modifier order matters here. The outer 20dp padding keeps the row off the screen edges, and
    // the 1dp vertical padding leaves a thin gap between rows. Background and clip share the same
    // shape, so the click ripple stays inside the rounded corners. The inner padding comes after
    // clickableSingle, so it is part of the touch area.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 1.dp)
            .fillMaxWidth()
            .background(
                Color4F0,
                RoundedCornerShape(
                    topStart = cornerTop,
                    topEnd = cornerTop,
                    bottomEnd = cornerBottom,
                    bottomStart = cornerBottom
                )
            )
            .clip(
                RoundedCornerShape(
                    topStart = cornerTop,
                    topEnd = cornerTop,
                    bottomEnd = cornerBottom,
                    bottomStart = cornerBottom
                )
            )
            .clickableSingle(onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 36dp circular badge: a background image fills it, and the item's 16dp icon is drawn
        // centered on top.
        Card(
            modifier = Modifier
                .padding(vertical = AppDimens.smallSpacing)
                .size(36.dp),
            shape = CircleShape,
            elevation = 4.dp
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Image(
                    painter = painterResource(id = R.drawable.bg_item_setting),
                    contentDescription = "bg_item_setting",
                    modifier = Modifier.fillMaxSize()
                )
                Icon(
                    painter = painterResource(id = item.icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    tint = ColorA31
                )
            }
        }
        HSpacing()
        // weight(1f) lets the label take all remaining width, which pushes the arrow icon to the
        // end of the row.
        Text(
            text = stringResource(item.description),
            modifier = Modifier.weight(1f),
            style = AppTextStyle.typography.bodyLarge.copy(color = ColorA31)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_setting_arrow),
            contentDescription = "ic_setting_arrow",
            modifier = Modifier.size(24.dp),
            tint = ColorB9A
        )
    }
    // RatingPopUp is composed for every row but receives that row's own flag, so only the RateUs
    // row can show it.
    RatingPopUp(showRatingPopUp)
}
