/*
 * Shows the subscription purchase screen and turns taps into `SubscriptionAction`s for
 * `SubscriptionViewModel`. `SubscriptionScreen` picks one of two layouts from the
 * `RemoteConfigService.enableNewSubscription` flag. Both layouts collect `model.viewState` and
 * call `model.onInit(context, arg)` once, guarded by a remembered `isInitialized` flag. Both pop
 * the screen through `cusPopStack` as soon as `LocalPremiumState` reports premium, and send
 * `Purchase` actions carrying the current activity. The new layout sorts packages by discount,
 * keeps its own highlighted selection and gives its footer links one shared font size; the old
 * layout lists packages with `PackageItem` in a `LazyColumn`.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.data.utils.LinkUtil
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusPopStack
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color050
import co.garrebex.remote.samsungtv.ui.theme.Color7F7
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color9E9
import co.garrebex.remote.samsungtv.ui.theme.ColorBlack
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.util.AppUtil
import co.garrebex.remote.samsungtv.util.TextAutoScale
import co.garrebex.remote.samsungtv.util.findActivity
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Footer link that opens `url` in `LinkUtil.launchUrl` when tapped. Its text size comes from the
 * caller's `fontSize` on every recomposition, and whatever size `TextAutoScale` reports goes back
 * out through `onSizeCallback`. The caller uses that size to line up several sibling links; the
 * default callback ignores it.
 */
@Composable
internal fun FooterItem(
    title: String,
    url: String,
    fontSize: Float,
    onSizeCallback: (Float) -> Unit = {}
) {
    // The click lambda captures the application context rather than the composable's context, so
    // it holds no reference to the activity.
    val context = LocalContext.current.applicationContext
    // Built once per composition because `remember` has no keys. Its 14.sp is never shown, since
    // the `copy` below always replaces the size with the caller's `fontSize`; only the colour and
    // the other typography fields carry through.
    val textStyle = remember {
        AppTextStyle.typography.titleSmall.copy(
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = 14.sp,
        )
    }
    TextButton(
        onClick = { LinkUtil.launchUrl(context, url) }
    ) {
        // `textStyle` itself is never changed. Each recomposition makes a fresh copy with the
        // current `fontSize`, so a new value from the caller takes effect at once.
        TextAutoScale(
            text = title,
            style = textStyle.copy(fontSize = fontSize.sp),
            onFontSizeChanged = onSizeCallback,
        )
    }
}

/**
 * New-style layout: a banner with a close button, a two-column feature grid, one card per package
 * side by side, a Continue button, a renewal note and a footer of Restore, Terms and Privacy
 * links. Each card tap selects its package and also starts a purchase.
 */
@Composable
fun NewSubscriptionScreen(
    navController: NavHostController,
    model: SubscriptionViewModel = hiltViewModel(),
    arg: SubscriptionArg? = null,
) {
    val context = LocalContext.current
    // Used only to scale the gap above the package row with screen height; for example, an 800 dp
    // tall screen gives 800 × 0.039 = 31.2 dp of top padding.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // Passed along inside every `Purchase` action this screen posts.
    val activity = context.findActivity()
    // A `State` rather than a delegated value, so reads of `viewState.value` below always see the
    // latest emission and recompose on change.
    val viewState = model.viewState.collectAsState()
    // Wrapped in `rememberUpdatedState` so the premium effect below reads the current value, not
    // the one captured when it launched.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    // Plain `remember`, not `rememberSaveable`, so the flag is lost whenever the composition is
    // rebuilt, such as after a configuration change, and `onInit` then runs again.
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // `iconIds` and `stringIds` are parallel lists: the same index pairs an icon with its label.
    // They must keep the same length and order, because the grid indexes `stringIds` by the icon's
    // flat position.
    val iconIds = remember {
        mutableStateOf(
            listOf(
                R.drawable.ic_no_ads,
                R.drawable.ic_hd_streaming,
                R.drawable.ic_unlock_all_features,
                R.drawable.ic_zero_delay
            )
        )
    }
    val stringIds = remember {
        mutableStateOf(
            listOf(
                R.string.no_ads,
                R.string.hd_streaming,
                R.string.unlock_all_features,
                R.string.zero_delay
            )
        )
    }
    // The first run sees `false`, calls `onInit` and sets the flag. That change restarts the
    // effect with key `true`, where the guard skips, so `onInit` runs once per remembered flag.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            model.onInit(context, arg)
            isInitialized = true
        }
    }
    // Keyed on the negated premium flag, so the effect restarts whenever premium changes and also
    // runs on first composition. A user who is already premium when the screen opens is therefore
    // popped straight away.
    LaunchedEffect(!isPremium) {
        if (isPremium)
            cusPopStack(navController, ScreenName.SubscriptionScreen)
    }
    // Read outside the `remember` so it can serve as its key; a new package list from the view
    // model rebuilds the sorted state.
    val managementSubPackage = viewState.value.managementSubPackage
    // `sortedBy` on a nullable discount puts packages with no `remotePackage` or a null discount
    // first, then orders the rest ascending; the sort is stable. For example, discounts `[20,
    // null, 0]` come out as `[null, 0, 20]`.
    val packages = remember(managementSubPackage) {
        derivedStateOf {
            viewState.value.managementSubPackage.sortedBy { it.remotePackage?.discount }
        }
    }
    // Keyed on the view model's `selectedPackage`: whenever the view model picks a new package,
    // the local selection resets to it. Between such changes, card taps overwrite
    // `selectedSubscription` locally.
    val selectedPackage by rememberUpdatedState(viewState.value.selectedPackage)
    var selectedSubscription by remember(viewState.value.selectedPackage) {
        mutableStateOf(selectedPackage)
    }

    /* Layout */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner fills the width at its natural aspect ratio, and the close icon is drawn over
        // its top-start corner.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_banner_subscription),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "ic_close",
                modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
                    .size(32.dp)
                    .align(Alignment.TopStart)
                    .clickableSingle {
                        // Leaves with a plain `popBackStack`, unlike the premium path, which goes
                        // through `cusPopStack`.
                        navController.popBackStack()
                    },
                colorFilter = ColorFilter.tint(Color(0x99000000))
            )
        }
        // Feature grid built from the parallel `iconIds` and `stringIds` lists.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            // Features are shown two per row
            iconIds.value.chunked(2).forEachIndexed { rowIndex, rowIcons ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each cell has `weight(1f)`. If the list has an odd length, the last row has
                    // a single cell, which then spans the full width.
                    rowIcons.forEachIndexed { index, drawableId ->
                        val position = index + rowIndex * 2
                        Column(modifier = Modifier.weight(1f)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painterResource(id = drawableId),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .padding(vertical = 8.dp)
                                        .size(28.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                                TextAutoScale(
                                    text = stringResource(id = stringIds.value[position]),
                                    color = Color.Black,
                                    maxLines = 2,
                                    softWrap = true,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
            }
        }
        // One equal-width card per package. Bottom alignment keeps the card bases level when some
        // cards are taller because of a highlight header.
        Row(
            modifier = Modifier
                .padding(top = (screenHeightDp * 0.039f).dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            // `isChosen` compares with `SubscriptionPackage`'s `equals`, so the chosen card is
            // found by equality, not by position.
            packages.value.forEach { item ->
                val isChosen = selectedSubscription == item
                // The `Box` layers the discount badge over the card. The card's 10 dp bottom
                // padding leaves room for the badge, which is aligned to the `Box`'s bottom centre
                // so it straddles the card's lower edge.
                Box(modifier = Modifier.weight(1f)) {
                    // The outer fill is `Color7FC` when chosen and a faint tint otherwise. The
                    // inner white column is inset by 1 dp, so the outer fill shows only as a 1 dp
                    // rim and a header strip.
                    Column(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth()
                            .background(
                                if (isChosen) Color7FC else Color(0x1A000000),
                                RoundedCornerShape(11.dp)
                            )
                            .clip(RoundedCornerShape(11.dp))
                            .clickableSingle {
                                // A tap does two things: it highlights the card and posts a
                                // `Purchase` at once, so buying starts here and not only from
                                // Continue.
                                selectedSubscription = item
                                model.postAction(SubscriptionAction.Purchase(item, activity))
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header strip appears only when `remotePackage.highlightedText` is
                        // non-empty, but the text it shows comes from
                        // `item.highlightedText(context)`.
                        if (!item.remotePackage?.highlightedText.isNullOrEmpty()) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (!item.remotePackage?.highlightedText.isNullOrEmpty()) Color7FC else Color.Transparent,
                                        RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                                    )
                            ) {
                                if (!item.remotePackage?.highlightedText.isNullOrEmpty()) {
                                    TextAutoScale(
                                        modifier = Modifier
                                            .padding(vertical = 4.dp)
                                            .align(Alignment.Center),
                                        text = item.highlightedText(context),
                                        style = TextStyle(
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                                            textAlign = TextAlign.Center,
                                            lineHeight = 16.sp
                                        )
                                    )
                                }
                            }
                        }
                        // The top corners are square when a header strip sits above, so strip and
                        // body join seamlessly; otherwise all four corners are rounded at 10 dp.
                        Column(
                            modifier = Modifier
                                .padding(1.dp)
                                .fillMaxWidth()
                                .background(
                                    Color.White,
                                    RoundedCornerShape(
                                        topStart = if (!item.remotePackage?.highlightedText.isNullOrEmpty()) 0.dp else 10.dp,
                                        topEnd = if (!item.remotePackage?.highlightedText.isNullOrEmpty()) 0.dp else 10.dp,
                                        bottomEnd = 10.dp,
                                        bottomStart = 10.dp
                                    )
                                ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            TextAutoScale(
                                modifier = Modifier.padding(top = 8.dp),
                                text = item.displayName(context),
                                style = TextStyle(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 19.sp
                                )
                            )
                            Text(
                                item.getDisplayPrice(),
                                style = TextStyle(
                                    color = Color7FC,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                )
                            )
                            // A fixed 70 dp block whose two weighted spacers, each capped at 2–16
                            // dp, centre the sub-name and description vertically. Every card's
                            // lower section is therefore the same height whatever the text length.
                            Column(
                                modifier = Modifier.height(70.dp),
                                verticalArrangement = Arrangement.SpaceBetween,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .weight(1f)
                                        .heightIn(min = 2.dp, max = 16.dp)
                                )
                                TextAutoScale(
                                    modifier = Modifier.padding(horizontal = 2.dp),
                                    text = item.displaySubName(context),
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = FontFamily(Font(R.font.sf_compact_semibold)),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 16.sp
                                    ),
                                    maxLines = 2,
                                    softWrap = true,
                                    textAlign = TextAlign.Center
                                )
                                TextAutoScale(
                                    modifier = Modifier
                                        .padding(horizontal = 2.dp)
                                        .padding(top = 2.dp),
                                    text = item.displayDescription(context),
                                    style = TextStyle(
                                        color = Color(0xFF8B8B8B),
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = FontFamily(Font(R.font.sf_compact_semibold)),
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.sp
                                    ),
                                    maxLines = 2,
                                    softWrap = true,
                                    textAlign = TextAlign.Center
                                )
                                Spacer(
                                    modifier = Modifier
                                        .weight(1f)
                                        .heightIn(min = 2.dp, max = 16.dp)
                                )
                            }
                        }
                    }
                    // The badge appears only for a non-null, non-zero discount. For example, a
                    // discount of 30 is formatted into `save_percentage`, and "%" is appended
                    // after the resource text.
                    if (item.remotePackage?.discount != null && item.remotePackage.discount != 0) {
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .background(Color(0xFFE5484D), RoundedCornerShape(6.dp))
                                .align(Alignment.BottomCenter)
                        ) {
                            Text(
                                stringResource(
                                    id = R.string.save_percentage,
                                    item.remotePackage.discount
                                ) + "%",
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 16.sp
                                )
                            )
                        }
                    }
                }
            }
        }
        // Continue appears only while a package is selected. The `!!` inside its click lambda
        // depends on the button being composed only in that case.
        if (selectedSubscription != null) {
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(AppDimens.buttonHeight)
                    .background(Color7FC, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {
                        // Posts the same `Purchase` action as a card tap, using whichever package
                        // is currently highlighted.
                        model.postAction(
                            SubscriptionAction.Purchase(
                                selectedSubscription!!,
                                activity
                            )
                        )
                    }
            ) {
                Text(
                    stringResource(id = R.string.continue_btn),
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                        lineHeight = 20.sp
                    )
                )
            }
        }
        Text(
            stringResource(id = R.string.renew_automatically),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(ColorTransparent)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.displayLarge.copy(
                color = Color.Black,
                fontSize = 13.sp,
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each size starts at 0, which the effect below treats as "not yet reported" by that
            // link.
            val restoreSize = remember {
                mutableFloatStateOf(0f)
            }
            val termSize = remember {
                mutableFloatStateOf(0f)
            }
            val policySize = remember {
                mutableFloatStateOf(0f)
            }
            // fontSize starts at the locale default: 14 for "en", 10 for "ru", 12 otherwise. It keeps
            // its value when the measured sizes change.
            val fontSize = remember {
                mutableFloatStateOf(
                    if (AppUtil.getLocale(context) == "en") 14f
                    else if (AppUtil.getLocale(context) == "ru") 10f
                    else 12f
                )
            }
            // Once all footer items are measured, shrink them all to the smallest size
            LaunchedEffect(restoreSize.floatValue, termSize.floatValue, policySize.floatValue) {
                // Waits until all three links have reported a size; until then, the locale default
                // stays in force.
                if (restoreSize.floatValue == 0f || termSize.floatValue == 0f || policySize.floatValue == 0f) {
                    return@LaunchedEffect
                }
                // When all three sizes already match there is nothing to do. This return also ends
                // the cycle: writing the three equal sizes below restarts the effect, which then
                // exits here.
                if (restoreSize.floatValue == termSize.floatValue && restoreSize.floatValue == policySize.floatValue) {
                    return@LaunchedEffect
                }
                // Example: Restore reports 14, Terms 12 and Privacy 13. `fontSize` becomes 12, all
                // three are set to 12, the effect restarts with equal values and returns.
                fontSize.floatValue = minOf(restoreSize.floatValue, minOf(termSize.floatValue, policySize.floatValue))
                restoreSize.floatValue = fontSize.floatValue
                termSize.floatValue = fontSize.floatValue
                policySize.floatValue = fontSize.floatValue
            }
            // Written inline rather than as a `FooterItem` because it posts
            // `SubscriptionAction.Restore` instead of opening a URL. Its measured size feeds
            // `restoreSize` in the same way.
            TextButton(onClick = { model.postAction(SubscriptionAction.Restore) }) {
                TextAutoScale(
                    text = stringResource(id = R.string.restore_subscription),
                    style = AppTextStyle.typography.titleSmall.copy(
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = fontSize.floatValue.sp
                    ),
                    onFontSizeChanged = { restoreSize.floatValue = it },
                )
            }
            // The separators use the shared `fontSize` but report no size, so they never take part
            // in the shrinking.
            Text(
                "|",
                style = AppTextStyle.typography.titleSmall.copy(
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = fontSize.floatValue.sp
                )
            )
            FooterItem(
                stringResource(id = R.string.term_of_use),
                AppEnvConfig.termUrl,
                fontSize.floatValue,
                { termSize.floatValue = it },
            )
            Text(
                "|",
                style = AppTextStyle.typography.titleSmall.copy(
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = fontSize.floatValue.sp
                )
            )
            FooterItem(
                stringResource(id = R.string.privacy_policy),
                AppEnvConfig.policyUrl,
                fontSize.floatValue,
                { policySize.floatValue = it },
            )
        }
    }
}

/**
 * Older list layout in a `LazyColumn`. It uses the same once-only `onInit` and premium pop as the
 * new layout, lists packages unsorted through `PackageItem`, and keeps no local selection.
 */
@Composable
fun OldSubscriptionScreen(
    navController: NavHostController,
    model: SubscriptionViewModel = hiltViewModel(),
    arg: SubscriptionArg? = null,

    ) {
    val context = LocalContext.current
    val viewState = model.viewState.collectAsState()
    val activity = context.findActivity()
    val state = LocalPremiumState.current
    var isInitialized by remember { mutableStateOf(false) }
    val isPremium by rememberUpdatedState(state.isPremium)

    LaunchedEffect(!isPremium) {
        if (isPremium) {
            cusPopStack(navController, ScreenName.SubscriptionScreen)
        }
    }

    // Kept in view-model order, unsorted; Continue below buys the first package in this order.
    val packages = viewState.value.managementSubPackage
    val iconIds = remember {
        mutableStateOf(
            listOf(
                R.drawable.ic_no_ads,
                R.drawable.ic_hd_streaming,
                R.drawable.ic_unlock_all_features,
                R.drawable.ic_zero_delay
            )
        )
    }
    val stringIds = remember {
        mutableStateOf(
            listOf(
                R.string.no_ads,
                R.string.hd_streaming,
                R.string.unlock_all_features,
                R.string.zero_delay
            )
        )
    }

    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            model.onInit(context, arg)
            isInitialized = true
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        item {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "ic_close",
                    modifier = Modifier
                        .padding(16.dp)
                        .size(32.dp)
                        .clickableSingle {
                            navController.popBackStack()
                        }
                )
            }
        }
        item {
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
            ) {
                iconIds.value.forEachIndexed { index, drawableId ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painterResource(id = drawableId),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(28.dp)
                        )
                        Text(stringResource(id = stringIds.value[index]))
                    }
                }
            }
        }
        item { Spacer(modifier = Modifier.height(16.dp)) }
        if (packages.isNotEmpty()) {
            // Lazy list keys must be unique, so each package needs a distinct `toString()`, which
            // the key builds on.
            itemsIndexed(packages, key = { _, item -> "${item}AAA" }) { _, item ->
                PackageItem(item, onClick = {
                    model.postAction(SubscriptionAction.Purchase(it, activity))
                })
            }
        }
        item {
            Text(
                stringResource(id = R.string.continue_btn),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .clickableSingle {
                        // Buys the first package in the list; if the list is empty, tapping does
                        // nothing.
                        packages.firstOrNull()?.let {
                            model.postAction(SubscriptionAction.Purchase(it, activity))
                        }
                    },
                textAlign = TextAlign.Center
            )
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Plain text links, with no shared font sizing as in the new layout.
                Text(
                    stringResource(id = R.string.term_of_use),
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { LinkUtil.launchUrl(context, AppEnvConfig.termUrl) }
                )
                Text(
                    stringResource(id = R.string.privacy_policy),
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { LinkUtil.launchUrl(context, AppEnvConfig.policyUrl) }
                )
            }
        }
    }
}

/**
 * One tappable package row. A package whose `remotePackage` is non-null with discount 0 gets a
 * flat `Color7F7` fill, a `Color9E9` border and black text. Any other package, including one with
 * no `remotePackage`, gets a horizontal gradient, a transparent border, white text and a corner
 * save badge. Tapping calls `onClick` with the item.
 */
@Composable
fun PackageItem(item: SubscriptionPackage, onClick : (SubscriptionPackage) -> Unit) {
    val context = LocalContext.current
    val trialName = item.displayTrialName(context)
    val remotePackage = item.remotePackage
    // The fill is built separately and chained after the border with `then`.
    val backgroundModifier = if (remotePackage != null && remotePackage.discount == 0) {
        Modifier.background(Color7F7, RoundedCornerShape(8.dp))
    } else {
        Modifier.background(
            Brush.horizontalGradient(listOf(Color(0xFFA7BAFF), Color(0xFF5979E8))),
            RoundedCornerShape(8.dp)
        )
    }

    Column {
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 6.dp)
                .clickableSingle { onClick(item) }
                .fillMaxWidth()
                .height(50.dp)
                .border(
                    0.5.dp,
                    if (item.remotePackage != null && item.remotePackage.discount == 0) Color9E9 else ColorTransparent,
                    RoundedCornerShape(8.dp)
                )
                .then(backgroundModifier)
        ) {
            // The exact opposite of the flat-style test, so the badge and the gradient always
            // appear together. The discount is passed to `save_discount` as a string, and "%" is
            // appended after the resource text.
            if (item.remotePackage == null || item.remotePackage.discount != 0) {
                Text(
                    stringResource(
                        id = R.string.save_discount,
                        "${item.remotePackage?.discount}"
                    ) + "%",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(Color050, RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp))
                        .padding(2.dp),
                    style = AppTextStyle.typography.titleLarge.copy(
                        color = ColorWhite,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Follows the same discount test as the fill, so text stays readable on both the
                // flat and the gradient backgrounds.
                val textColor = if (item.remotePackage != null && item.remotePackage.discount == 0) {
                    ColorBlack
                } else {
                    ColorWhite
                }
                // Empty names are skipped, so a package without one shows no blank line;
                // `displayName` is called a second time to render it.
                if (item.displayName(context) != "")
                    Text(
                        item.displayName(context),
                        maxLines = 1,
                        style = AppTextStyle.typography.titleSmall.copy(
                            color = textColor,
                            fontWeight = FontWeight.Bold
                        )
                    )
                val displaySubName = item.displaySubName(context)
                if (displaySubName != "")
                    Text(
                        displaySubName,
                        modifier = Modifier.padding(top = 2.dp),
                        style = AppTextStyle.typography.titleLarge.copy(
                            color = textColor,
                            fontWeight = FontWeight.Medium
                        )
                    )
                // The trial line uses `titleLarge` unchanged, without `textColor`, so unlike the
                // other lines it does not switch between black and white.
                if (trialName != "")
                    Text(
                        trialName,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.titleLarge
                    )
            }
        }
    }
}

/**
 * Entry point for the subscription route. It reads `RemoteConfigService.enableNewSubscription` on
 * each composition and shows one of the two layouts, each with its default Hilt view model and the
 * same `arg`.
 */
@Composable
fun SubscriptionScreen(
    navController: NavHostController,
    arg: SubscriptionArg? = null,
) {
    if (RemoteConfigService.enableNewSubscription) {
        NewSubscriptionScreen(navController = navController, arg = arg)
    } else {
        OldSubscriptionScreen(navController = navController, arg = arg)
    }
}
