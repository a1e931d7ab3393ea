/*
 * Renders the subscription offer screen and picks one of two layouts from a remote config flag.
 * Both layouts call the view model's onInit once, collect its view state, and leave for the home
 * route as soon as the shared premium state turns true. They buy by posting Purchase actions to
 * the view model. The newer layout sorts packages by original price, keeps a local selection that
 * resets whenever the view model's selected package changes, and shrinks its three footer links to
 * one common font size. FooterItem is the footer link used by that layout: it opens a URL and
 * reports the font size its auto-scaling text settles on.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Button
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
import co.garrebex.remote.samsungtv.navigation.navigateWithArg
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import co.garrebex.remote.samsungtv.util.AppUtil
import co.garrebex.remote.samsungtv.util.TextAutoScale
import co.garrebex.remote.samsungtv.util.findActivity
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlin.math.min

/**
 * Reads RemoteConfigService.enableNewSubscription on each composition, so the flag's current value
 * picks the layout. Both branches get the same view model instance, which hiltViewModel supplies
 * by default. The two private layouts take their parameters in different orders, so the calls are
 * not interchangeable.
 */
@Composable
fun IntroSubsScreen(navController: NavHostController, model: IntroSubsViewModel = hiltViewModel()) {
    if (RemoteConfigService.enableNewSubscription) {
        NewIntroSubsScreen(navController, model)
    } else {
        OldIntroSubsScreen(model, navController)
    }
}

/**
 * Scrollable layout with a banner and close button, a two-column feature grid, one card per
 * package, a Continue button that shows only once a package is selected, and an auto-scaled
 * footer. Tapping a card selects it and also starts a purchase at once.
 */
@Composable
private fun NewIntroSubsScreen(navController: NavHostController, model: IntroSubsViewModel) {
    val context = LocalContext.current
    // Only used to scale the gap above the package cards, so that gap grows with the device's
    // screen height.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val state = model.viewState.collectAsState()

    val premiumState = LocalPremiumState.current

    // Remembered, so it resets only when this screen leaves composition; coming back to the screen
    // runs onInit again.
    var hasInitialized by remember { mutableStateOf(false) }

    // Always holds the latest premium flag; because the LaunchedEffect below is keyed on it, that
    // effect restarts each time the flag flips.
    val isPremium by rememberUpdatedState(premiumState.isPremium)

    // The icon and text lists are matched by position: the grid reads featureTexts at each icon's
    // index, so both lists must keep the same length and order, or a lookup goes out of range.
    val featureIcons = remember {
        mutableStateOf(
            listOf(
                R.drawable.ic_no_ads,
                R.drawable.ic_hd_streaming,
                R.drawable.ic_unlock_all_features,
                R.drawable.ic_zero_delay
            )
        )
    }
    val featureTexts = remember {
        mutableStateOf(
            listOf(
                R.string.no_ads,
                R.string.hd_streaming,
                R.string.unlock_all_features,
                R.string.zero_delay
            )
        )
    }

    // The resolved activity goes into every Purchase action, from both the card taps and the
    // Continue button.
    val activity = context.findActivity()

    // On first composition the key is false, so onInit runs. Setting the flag to true restarts the
    // effect, and the restarted run finds it true and does nothing.
    LaunchedEffect(hasInitialized) {
        if (!hasInitialized) {
            model.onInit(context)
            hasInitialized = true
        }
    }

    // Also fires on first composition if the user is already premium, so a premium user passes
    // straight through. The two navigation calls run in this order, the same pair the close button
    // uses.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.navigate(ScreenName.IntroScreen.route)
            navController.navigateWithArg(ScreenName.HomeScreen, true)
        }
    }

    // The list read here is the remember key below, so a new list instance from the view model
    // triggers a fresh sort. sortedBy is stable: packages with equal original price keep their
    // list order, so prices of 29.99, 4.99 and 4.99 show as both 4.99 packages in their list
    // order, then 29.99.
    val introSubPackages = state.value.introSubPackages
    // Packages in display order, recomputed when the package list changes
    val uiModels by remember(introSubPackages) {
        derivedStateOf { state.value.introSubPackages.sortedBy { it.getOriginalPriceMicros() } }
    }

    // Local taps overwrite this value, but when the view model publishes a different
    // selectedPackage the remember key changes and the local choice is replaced. A null value
    // hides the Continue button.
    var selectedPackage by remember(state.value.selectedPackage) {
        mutableStateOf(state.value.selectedPackage)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Banner image with the close button drawn on top of its top-left corner.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_banner_subscription),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // Leaves through the same two navigation calls as the premium path, so closing and
            // upgrading end on the same route stack.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "ic_close",
                modifier = Modifier
                    .padding(start = 16.dp, top = 14.dp)
                    .size(32.dp)
                    .align(Alignment.TopStart)
                    .clickableSingle(onClick = {
                        navController.navigate(ScreenName.IntroScreen.route)
                        navController.navigateWithArg(ScreenName.HomeScreen, true)
                    }),
                colorFilter = ColorFilter.tint(Color(0x99000000))
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            // chunked(2) builds rows of two: four icons give two rows. Within a row, textIndex =
            // index + rowIndex * 2, so row 1, cell 0 reads featureTexts[2]. An odd count would
            // leave one weighted cell that fills the whole last row.
            featureIcons.value.chunked(2).forEachIndexed { rowIndex, rowIcons ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rowIcons.forEachIndexed { index, iconRes ->
                        val textIndex = index + rowIndex * 2
                        // weight(1f) gives each cell an equal share of the row's width, whatever
                        // the text length.
                        Column(
                            modifier = Modifier
                                .weight(1f),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = iconRes),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .padding(vertical = 8.dp)
                                        .size(28.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.None
                                )
                                // Feature text may wrap to two lines and is auto-scaled, so long
                                // translations shrink instead of pushing the icon column out of
                                // line.
                                TextAutoScale(
                                    text = stringResource(id = featureTexts.value[textIndex]),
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

        // The top gap is 3.9% of screen height; on an 800dp screen that is 31.2dp. Bottom
        // alignment keeps the bottoms of all cards on one line, so cards with a highlight band
        // grow upward.
        Row(
            modifier = Modifier
                .padding(top = (screenHeightDp * 0.039f).dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom
        ) {
            // One card per package, in price order. Selection is checked with ==, so
            // SubscriptionPackage's equality decides which card is highlighted.
            uiModels.forEach { sp ->
                val isSelected =
                    (selectedPackage == sp)
                // The Box stacks the card and the discount badge. The card's 10dp bottom padding
                // leaves room for the badge, which is aligned to the Box's bottom center.
                Box(modifier = Modifier.weight(1f)) {
                    // The outer background is the card's frame, filled with Color7FC when selected
                    // and a faint tint otherwise. A tap both stores the selection locally and
                    // posts a Purchase for this package at once.
                    Column(
                        modifier = Modifier
                            .padding(bottom = 10.dp)
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth()
                            .background(
                                if (isSelected) Color7FC else Color(0x1A000000),
                                RoundedCornerShape(11.dp)
                            )
                            .clickableSingle(onClick = {
                                selectedPackage = sp
                                model.postAction(IntroSubscriptionAction.Purchase(sp, activity))
                            }),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The highlight band shows only when the remote package has non-empty
                        // highlightedText; the text drawn is sp.highlightedText(context), not the
                        // raw field.
                        if (!sp.remotePackage?.highlightedText.isNullOrEmpty()) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if (!sp.remotePackage?.highlightedText.isNullOrEmpty()) Color7FC else Color.Transparent,
                                        RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                                    )
                            ) {
                                if (!sp.remotePackage?.highlightedText.isNullOrEmpty()) {
                                    TextAutoScale(
                                        modifier = Modifier
                                            .padding(vertical = 4.dp)
                                            .align(Alignment.Center),
                                        text = sp.highlightedText(context),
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
                        // The 1dp padding lets the outer frame color show as a thin border around
                        // this white body. Its top corners are square when a highlight band sits
                        // above it, so the two join, and rounded otherwise.
                        Column(
                            modifier = Modifier
                                .padding(1.dp)
                                .fillMaxWidth()
                                .background(
                                    Color.White,
                                    RoundedCornerShape(
                                        topStart = if (!sp.remotePackage?.highlightedText.isNullOrEmpty()) 0.dp else 10.dp,
                                        topEnd = if (!sp.remotePackage?.highlightedText.isNullOrEmpty()) 0.dp else 10.dp,
                                        bottomEnd = 10.dp,
                                        bottomStart = 10.dp
                                    )
                                ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Package name, price, sub-name and description all come from
                            // formatting methods on the package; the price is shown in Color7FC.
                            TextAutoScale(
                                modifier = Modifier.padding(top = 8.dp),
                                text = sp.displayName(context),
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
                                text = sp.getDisplayPrice(),
                                style = TextStyle(
                                    color = Color7FC,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp
                                )
                            )
                            // A fixed 70dp block keeps the sub-name and description area the same
                            // height on every card. The two weighted spacers, each held between
                            // 2dp and 16dp, center that text vertically.
                            Column(
                                modifier = Modifier.height(70.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .weight(1f)
                                        .heightIn(min = 2.dp, max = 16.dp)
                                )
                                TextAutoScale(
                                    modifier = Modifier.padding(horizontal = 2.dp),
                                    text = sp.displaySubName(context),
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
                                    text = sp.displayDescription(context),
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
                    // The badge shows only when the remote package has a discount and it is not
                    // zero. The text is save_percentage formatted with the discount, with "%"
                    // appended; a discount of 40 passes 40 to the resource and then adds "%".
                    sp.remotePackage?.discount?.let { discount ->
                        if (discount != 0) {
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .background(Color(0xFFE5484D), RoundedCornerShape(6.dp))
                                    .align(Alignment.BottomCenter)
                            ) {
                                Text(
                                    text = stringResource(R.string.save_percentage, discount) + "%",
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
        }
        // Continue posts the same Purchase action as a card tap, for whichever package is selected
        // at the moment of the click. The weighted spacer above it pushes the button toward the
        // bottom.
        if (selectedPackage != null) {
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
                        model.postAction(
                            IntroSubscriptionAction.Purchase(selectedPackage!!, activity)
                        )
                    }
            ) {
                Text(
                    text = stringResource(id = R.string.continue_btn),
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
        // The auto-renew notice always shows, whether or not a package is selected.
        Text(
            text = stringResource(R.string.renew_automatically),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(ColorTransparent)
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.displayLarge.copy(
                color = Color.Black,
                fontSize = 13.sp
            )
        )
        Spacer(modifier = Modifier.weight(1f))
        // Restore, terms and privacy links with separators. All of them share one font size, so
        // the row looks even after the auto-scaled texts shrink.
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A value of 0 means that item has not reported its scaled font size yet.
            val restoreSize = remember { mutableFloatStateOf(0f) }
            val tosSize = remember { mutableFloatStateOf(0f) }
            val policySize = remember { mutableFloatStateOf(0f) }
            // Footer font size starts at a locale default and keeps its value when a measured size changes
            val fontSize = remember {
                // Starts at 14 for "en", 10 for "ru" and 12 for any other locale. Because remember
                // has no key, a locale change does not reset it while the row stays composed.
                mutableFloatStateOf(
                    if (AppUtil.getLocale(context) == "en") 14f
                    else if (AppUtil.getLocale(context) == "ru") 10f
                    else 12f
                )
            }
            // Once all footer items have reported their size, scale them all to the smallest one
            LaunchedEffect(restoreSize.floatValue, tosSize.floatValue, policySize.floatValue) {
                // Waits until all three items have reported.
                if (restoreSize.floatValue == 0f || tosSize.floatValue == 0f || policySize.floatValue == 0f) {
                    return@LaunchedEffect
                }
                // Stops once all three sizes agree. This also ends the cycle started by the writes
                // below: for example 14, 12 and 13 give a fontSize of 12, all three are set to 12,
                // the effect restarts on the new keys and returns here.
                if (restoreSize.floatValue == tosSize.floatValue && restoreSize.floatValue == policySize.floatValue) {
                    return@LaunchedEffect
                }
                // The smallest reported size wins, so no label is larger than the one that had to
                // shrink most.
                fontSize.floatValue = min(restoreSize.floatValue, min(tosSize.floatValue, policySize.floatValue))
                restoreSize.floatValue = fontSize.floatValue
                tosSize.floatValue = fontSize.floatValue
                policySize.floatValue = fontSize.floatValue
            }
            // Restore sends an action to the view model instead of opening a link; its text
            // reports its scaled size into restoreSize.
            TextButton(onClick = { model.postAction(IntroSubscriptionAction.Restore) }) {
                TextAutoScale(
                    text = stringResource(R.string.restore),
                    style = AppTextStyle.typography.titleSmall.copy(
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = fontSize.floatValue.sp
                    ),
                    color = Color.Black,
                    onFontSizeChanged = { restoreSize.floatValue = it }
                )
            }
            // Separators use the shared size too, so they shrink together with the links.
            Text(
                text = "|",
                style = AppTextStyle.typography.titleSmall.copy(
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = fontSize.floatValue.sp
                )
            )
            // The terms link reports its scaled size into tosSize, and the privacy link below
            // reports into policySize, which feed the equalizing effect.
            FooterItem(
                title = stringResource(R.string.term_of_use),
                url = AppEnvConfig.termUrl,
                fontSize = fontSize.floatValue,
                onSizeCallback = { tosSize.floatValue = it }
            )
            Text(
                text = "|",
                style = AppTextStyle.typography.titleSmall.copy(
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = fontSize.floatValue.sp
                )
            )
            FooterItem(
                title = stringResource(R.string.privacy_policy),
                url = AppEnvConfig.policyUrl,
                fontSize = fontSize.floatValue,
                onSizeCallback = { policySize.floatValue = it }
            )
        }
    }
}

/**
 * Simpler lazy-list layout. It shows managementSubPackage as plain text rows, keeps no selection,
 * and its Continue button buys the first package in the list.
 */
@Composable
private fun OldIntroSubsScreen(model: IntroSubsViewModel = hiltViewModel(), navController: NavHostController) {
    val context = LocalContext.current
    val state = model.viewState.collectAsState()
    val activity = context.findActivity()
    val premiumState = LocalPremiumState.current

    var hasInitialized by remember { mutableStateOf(false) }

    val isPremium by rememberUpdatedState(premiumState.isPremium)

    // Same premium redirect as the new layout: it runs on first composition and again whenever the
    // flag changes to true.
    LaunchedEffect(isPremium) {
        if (isPremium) {
            navController.navigate(ScreenName.IntroScreen.route)
            navController.navigateWithArg(ScreenName.HomeScreen, true)
        }
    }

    // Read from the view model state on each recomposition; the Continue click uses whatever list
    // this composition captured.
    val managementSubPackage: List<SubscriptionPackage> = state.value.managementSubPackage
    val featureIcons = remember {
        mutableStateOf(
            listOf(
                R.drawable.ic_no_ads,
                R.drawable.ic_hd_streaming,
                R.drawable.ic_unlock_all_features,
                R.drawable.ic_zero_delay
            )
        )
    }
    val featureTexts = remember {
        mutableStateOf(
            listOf(
                R.string.no_ads,
                R.string.hd_streaming,
                R.string.unlock_all_features,
                R.string.zero_delay
            )
        )
    }

    // Same one-time onInit guard as the new layout.
    LaunchedEffect(hasInitialized) {
        if (!hasInitialized) {
            model.onInit(context)
            hasInitialized = true
        }
    }

    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)) {
        item {
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.img_banner_subscription),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth()
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "ic_close",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp)
                        .size(32.dp)
                        .clickableSingle(onClick = {
                            navController.navigate(ScreenName.IntroScreen.route)
                            navController.navigateWithArg(ScreenName.HomeScreen, true)
                        })
                )
            }
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                // One row per icon. featureTexts is read at the same index, so the two lists must
                // be the same length.
                featureIcons.value.forEachIndexed { index, iconRes ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(28.dp)
                        )
                        Text(text = stringResource(id = featureTexts.value[index]))
                    }
                }
            }
        }
        item {
            Text(text = stringResource(R.string.renew_automatically))
        }

        // Lazy list keys must be unique, so each package's toString must differ from the others in
        // the list. Tapping a row posts a Purchase for that package.
        if (managementSubPackage.isNotEmpty()) {
            itemsIndexed(managementSubPackage, key = { _, item ->
                item.toString() + "AAA"
            }) { _, item ->
                Text(
                    text = item.displayName(LocalContext.current),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .clickableSingle(onClick = {
                            model.postAction(IntroSubscriptionAction.Purchase(item, activity))
                        })
                )
            }
        }
        // Buys the first package in the list, and does nothing when the list is empty.
        item {
            Button(
                onClick = {
                    managementSubPackage.firstOrNull()?.let {
                        model.postAction(IntroSubscriptionAction.Purchase(it, activity))
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Text(
                    text = stringResource(
                        id = R.string.continue_btn,
                    )
                )
            }
        }
        // Both links open their configured URLs through LinkUtil with the composition's context.
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                TextButton(onClick = { LinkUtil.launchUrl(context, AppEnvConfig.termUrl) }) {
                    Text(text = stringResource(R.string.term_of_use))
                }
                TextButton(onClick = { LinkUtil.launchUrl(context, AppEnvConfig.policyUrl) }) {
                    Text(text = stringResource(R.string.privacy_policy))
                }
            }
        }

    }
}

/**
 * Link text that opens url when tapped. The font size comes from the caller, and the size
 * TextAutoScale settles on is reported back through onSizeCallback, which by default does nothing.
 */
@Composable
internal fun FooterItem(
    title: String,
    url: String,
    fontSize: Float,
    onSizeCallback: (Float) -> Unit = {},
) {
    // Remembered once without a key, so only its typography and color are used. The 14.sp is
    // always overridden below by the fontSize parameter.
    val style = remember {
        AppTextStyle.typography.titleSmall.copy(
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = 14.sp
        )
    }
    // The application context opens the URL, so the click handler does not depend on the current
    // activity context.
    val context = LocalContext.current.applicationContext
    TextButton(onClick = {
        LinkUtil.launchUrl(context, url)
    }
    ) {
        // When the title does not fit, TextAutoScale shrinks it and passes the new size to
        // onSizeCallback, which lets the caller bring the other footer items to the same size.
        TextAutoScale(
            text = title,
            style = style.copy(fontSize = fontSize.sp),
            color = Color.Black,
            onFontSizeChanged = onSizeCallback
        )
    }
}
