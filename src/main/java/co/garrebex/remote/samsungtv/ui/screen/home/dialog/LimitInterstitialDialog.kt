/*
 * Shows a modal card offered when a usage limit is reached, where the user can either buy a
 * subscription package or watch an interstitial ad. LimitInterstitialDialog stacks a title banner
 * over a remote-config image, then a PackageSave button fed by the subscription view model's
 * filterItemLimitUsage, then a WatchAds button. Every text and the image URL come from DialogLimit
 * keys resolved through AppUtil.getValueKey, with empty strings or a default drawable when the
 * result is not a String. Buying posts a Purchase action, while watching posts DialogLimitClose,
 * shows the interstitial, waits 200 ms and then calls onDismiss, which is the only place onDismiss
 * is invoked here.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.ads.showInterstitialAds
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdAction
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.data.remoteConfig.DialogLimit
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorBlack
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.util.AppUtil
import co.garrebex.remote.samsungtv.util.ImageFromUrl
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.util.findActivity
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.model.CustomEvent
import app.analytics.core.EventBus

/**
 * Hosts the limit dialog; the DialogLimit default is read from RemoteConfigService each time the
 * call uses the default, and both view models default to Hilt-scoped instances.
 */
@Composable
fun LimitInterstitialDialog(
    onDismiss: () -> Unit,
    dialogLimit: DialogLimit = RemoteConfigService.getDialogLimit(),
    viewModel: SubscriptionViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel()
) {
    // Remembered, so it survives recomposition but starts as false again whenever the dialog
    // re-enters composition, which logs TIRED_OF_AD again for that showing.
    var isInitialized by remember { mutableStateOf(false) }

    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val shape = RoundedCornerShape(18.dp)
    val activity = LocalContext.current.findActivity()
    val scope = rememberCoroutineScope()
    val shapeImage = RoundedCornerShape(topStart = 19.dp, topEnd = 18.dp)

    // Logs the event only once, the first time the dialog is shown
    LaunchedEffect(isInitialized) {
        // Setting the flag restarts the effect with the new key, and this guard makes that second
        // run a no-op, so one event is logged per showing.
        if (!isInitialized) {
            EventBus.trackEvent(CustomEvent("TIRED_OF_AD", null))
            isInitialized = true
        }
    }

    // The empty callback means back presses and taps outside do not close the dialog; the user has
    // to pick one of the two buttons.
    Dialog(
        onDismissRequest = {},
    ) {
        // The content Column and the title banner Box are siblings in this Box, so the banner is
        // drawn after the image and sits on top of it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(colorTransparent, shape)
                .clip(shape)
        ) {
            Column(
                Modifier
                    .background(colorWhite)
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.largeSpacing)
            ) {
                // A null or non-String lookup result becomes an empty URL, and resDefault supplies
                // the drawable passed alongside it.
                val url = AppUtil.getValueKey(context, dialogLimit.backgroundUrl) as? String
                ImageFromUrl(
                    imageUrl = url ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(shapeImage),
                    resDefault = R.drawable.ic_dialog_limit_default
                )

                VSpacing()

                // Without a limit-usage package the purchase button is not composed at all, and
                // only the watch-ads option remains.
                viewState.filterItemLimitUsage?.let {
                    PackageSave(subscription = it) { data ->
                        data?.let {
                            // Reached only for a non-null package, so a null argument posts
                            // neither analytics nor a purchase.
                            EventBus.trackEvent(CustomEvent("option_premium", null))
                            // The activity from findActivity is what the purchase action receives.
                            viewModel.postAction(SubscriptionAction.Purchase(it, activity))
                        }
                    }
                }

                VSpacing()

                // The close action and the analytics event are sent synchronously on click, before
                // the coroutine that shows the ad starts.
                WatchAds(dialogLimit = dialogLimit) {
                    limitAdViewModel.postAction(LimitAdAction.DialogLimitClose)
                    EventBus.trackEvent(CustomEvent("option_watch_ad", null))
                    // This scope belongs to the dialog's composition, so if the dialog leaves
                    // composition before the 200 ms delay finishes, the job is cancelled and
                    // onDismiss is not called.
                    scope.launch {
                        showInterstitialAds()
                        delay(200L)
                        onDismiss()
                    }
                }
            }

            // The banner is padded in from the top and side edges and fixed at 40 dp tall, with
            // the title centred over a cropped background image.
            Box(
                modifier = Modifier
                    .padding(
                        start = AppDimens.largeSpacing,
                        top = AppDimens.largeSpacing,
                        end = AppDimens.largeSpacing,
                    )
                    .height(40.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.bg_close_ads),
                    contentDescription = "bg_close_ads",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Falls back to an empty title when the key does not resolve to a String.
                val title = AppUtil.getValueKey(context, dialogLimit.title) as? String ?: ""
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    style = AppTextStyle.typography.titleMedium.copy(
                        color = colorWhite,
                        fontSize = 18.sp,
                        lineHeight = 22.sp
                    )
                )
            }
        }
    }
}

/**
 * Draws the purchase pill: the whole 56 dp area is clickable through clickableSingle and hands
 * back the same subscription it was given, even if it is null.
 */
@Composable
fun PackageSave(
    subscription: SubscriptionPackage?,
    onClick: (SubscriptionPackage?) -> Unit
) {
    val shape = RoundedCornerShape(60.dp)
    val remoteSubscription = subscription?.remotePackage
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(color7FC, shape)
            .clickableSingle {
                onClick(subscription)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The headline appears whenever the discount is not exactly 0; a null package also passes
        // this check because null != 0. For a discount of 30 it reads "SAVE 30% NOW".
        if (remoteSubscription?.discount != 0) {
            val discount = if (subscription?.remotePackage != null) {
                subscription.remotePackage?.discount
            } else {
                null
            }

            Text(
                text = "Save $discount% Now".uppercase(),
                modifier = Modifier,
                style = AppTextStyle.typography.labelLarge.copy(
                    color = colorWhite,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp
                ),
            )
        }

        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorWhite,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // Upper-cases only the first character of the package id using Locale.ROOT, so
                    // an id of "yearly" renders as "Yearly - ".
                    append(
                        "${remoteSubscription?.id?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT) else it.toString() }} - "
                    )
                }
                withStyle(
                    style = SpanStyle(
                        color = colorWhite,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // The trailing space keeps the price separate from the optional struck-through
                    // amount that follows.
                    append("${subscription?.getDisplayPrice()} ")
                }

                // With a discount of 0 the struck-through part is an empty string; otherwise it is
                // two spaces followed by getDividedSub(), which the next span draws with a line
                // through it.
                val dPrice =
                    if (subscription?.remotePackage?.discount == 0) """""" else """  ${subscription?.getDividedSub()}"""

                withStyle(
                    style = SpanStyle(
                        color = colorWhite,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(dPrice)
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyle.typography.bodyMedium.copy(
                color = colorWhite,
                fontSize = if (subscription?.remotePackage?.discount == 0) 18.sp else 12.sp,
                lineHeight = 21.sp
            )
        )
    }
}

/**
 * Draws the outlined watch-ads pill, whose title and description are resolved from DialogLimit
 * keys for the current locale.
 */
@Composable
fun WatchAds(
    dialogLimit: DialogLimit,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(60.dp)
    // The lookup reruns only when AppUtil.getLocale returns a different value; dialogLimit is not
    // a key, so a new DialogLimit with the same locale keeps the earlier text.
    val titleButton = remember(AppUtil.getLocale(context)) {
        AppUtil.getValueKey(context, dialogLimit.titleTextButton)
    }
    val descriptionButton = remember(AppUtil.getLocale(context)) {
        AppUtil.getValueKey(context, dialogLimit.descriptionTextButton)
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .clip(shape)
            .fillMaxWidth()
            .height(56.dp)
            .background(colorWhite, shape)
            .border(1.dp, colorBlack.copy(alpha = 0.6f), shape)
            .clickableSingle {
                onClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A lookup that is not a String shows an empty title rather than failing.
        Text(
            text = titleButton as? String ?: "",
            modifier = Modifier,
            style = AppTextStyle.typography.labelLarge.copy(
                color = colorBlack.copy(alpha = 0.6f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp
            ),
        )
        // The description is limited to one ellipsized line so the 56 dp button height holds.
        Text(
            text = descriptionButton as? String ?: "",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyle.typography.bodyMedium.copy(
                color = colorBlack.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 21.sp
            ),
        )
    }
}
