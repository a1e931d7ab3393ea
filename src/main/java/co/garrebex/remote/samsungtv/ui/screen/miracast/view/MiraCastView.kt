/*
 * Shows a full-screen guide to screen mirroring: a close icon, a white card listing three
 * illustrated steps, a "start mirroring" button pushed to the bottom, and a banner ad below it.
 * The button's behaviour depends on isLimit from LimitAdViewModel's view state. When isLimit is
 * true it navigates to the subscription screen. Otherwise it posts CastPressed, sends an analytics
 * event, calls preventOpenAds and then opens the system cast settings through castMirroring. The
 * close icon leaves through popMiraCastScreen.
 */
package co.garrebex.remote.samsungtv.ui.screen.miracast.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.ads.BannerAds
import co.garrebex.remote.samsungtv.data.ads.preventOpenAds
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdAction
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.navigation.cusPopStack
import co.garrebex.remote.samsungtv.ui.screen.miracast.data.StepMiraModel
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.SFCompactFont
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.colorA31
import co.garrebex.remote.samsungtv.ui.theme.colorAFF
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.colorE93
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

import app.analytics.model.CustomEvent
import app.analytics.core.EventBus

@Composable
fun MiraCastView(navController: NavHostController, model: LimitAdViewModel = hiltViewModel()) {
    // collectAsState turns the view model's state flow into Compose state, so a new isLimit value
    // recomposes the screen.
    val viewState by model.viewState.collectAsState()
    // rememberUpdatedState lets the click lambda below always read the newest isLimit, even if
    // that lambda was captured in an earlier composition.
    val isLimit by rememberUpdatedState(viewState.isLimit)
    val context = LocalContext.current
    // The list is rebuilt on every composition because stringResource can only be called from
    // composable code. Its order matters: position 2 is special-cased for both the text and the
    // divider below.
    val listStep = listOf(
        StepMiraModel(
            icon = R.drawable.ic_mira_step1, description = stringResource(R.string.step_1_description)
        ),
        StepMiraModel(
            icon = R.drawable.ic_mira_step2, description = stringResource(R.string.step_2_description)
        ),
        StepMiraModel(
            icon = R.drawable.ic_mira_step3, description = stringResource(R.string.step_3_description)
        )
    )
    // The third step shows this styled hint instead of its plain description.
    val clickButtonText = buildAnnotatedString {
        // The hint is made of three spans appended in order: prefix, button label, suffix. The
        // prefix and suffix share the colorE93 W600 style, so only the middle label stands out.
        withStyle(
            style = SpanStyle(
                color = colorE93,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.click_button_prefix))
        }
        // The button label differs from its neighbours only in colour (colorAFF) and weight
        // (Bold). Size and font stay the same, so the line reads as one sentence.
        withStyle(
            style = SpanStyle(
                color = colorAFF,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.click_button))
        }
        withStyle(
            style = SpanStyle(
                color = colorE93,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = SFCompactFont
            )
        ) {
            append(stringResource(R.string.click_button_suffix))
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(color = color6FF, shape = RectangleShape)
    ) {
        // clickableSingle on the icon is the only exit path on this screen, and it hands the work
        // to popMiraCastScreen.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            tint = colorA31,
            modifier = Modifier
                .padding(start = 24.dp, top = 10.dp, bottom = 20.dp)
                .size(30.dp)
                .clickableSingle { popMiraCastScreen(navController) }
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(color = colorWhite, shape = RoundedCornerShape(16.dp))
        ) {
            // forEachIndexed supplies the index that the step row needs to single out the third
            // entry.
            listStep.forEachIndexed { index, it ->
                Column {
                    Row(
                        modifier = Modifier
                            .padding()
                            .fillMaxWidth(1f)
                            .padding(24.dp)
                    ) {
                        Image(
                            painter = painterResource(id = it.icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(45.dp)
                        )
                        // The check is by position, not content. With three steps, index 2 is the
                        // last one, so reordering or adding steps would move the styled hint to a
                        // different step.
                        if (index == 2) {
                            Text(text = clickButtonText)
                        } else {
                            Text(
                                text = it.description,
                                style = AppTextStyle.typography.displaySmall.copy(color = colorB9A)
                            )
                        }
                    }
                    // The divider after the last step is transparent, so the rounded card ends
                    // without a visible line. The dividers between steps use color6FF, which
                    // matches the screen background.
                    Divider(color = if (index == 2) colorTransparent else color6FF)
                }
            }
        }

        // weight(1f) takes all the leftover height of the fillMaxSize column. That keeps the
        // button and the banner at the bottom whatever the card's height.
        Spacer(modifier = Modifier.weight(1f))

        // clickableSingle comes before padding in the modifier chain, so the 24dp vertical padding
        // is part of the tappable area as well.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(color = colorWhite)
                .clickableSingle {
                    // For example, if isLimit is true, tapping opens SubscriptionScreen with
                    // SubscriptionArg("MIRRORING", "LAUNCH_APP") and launchSingleTop set. None of
                    // the cast steps below run in that case.
                    if (isLimit) {
                        navController.cusNavigateWithArg(
                            ScreenName.SubscriptionScreen,
                            launchSingleTop = true,
                            arg = SubscriptionArg("MIRRORING", "LAUNCH_APP")
                        )
                    } else {
                        // CastPressed is posted before anything else in this branch, so the view
                        // model sees the press even if launching settings fails later.
                        model.postAction(LimitAdAction.CastPressed)
                        // The event carries two fixed entries, app_name and package, under the
                        // name choose_screen_mirroring.
                        val params = mutableMapOf<String, String>()
                        params["app_name"] = "Samsung Smart Remote"
                        params["package"] = "com.tvcast.smartthings"
                        EventBus.trackEvent(CustomEvent("choose_screen_mirroring", params))
                        // preventOpenAds is called immediately before the app hands control to the
                        // settings screen.
                        preventOpenAds()
                        // context is the LocalContext captured during composition, because the
                        // click lambda itself cannot read composition locals.
                        castMirroring(context)
                    }
                }
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_mira_step3),
                contentDescription = "",
                modifier = Modifier.size(56.dp)
            )
            Text(
                text = stringResource(R.string.start_mirroring),
                style = AppTextStyle.typography.displaySmall.copy(
                    color = colorE93,
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // The banner is the last child of the outer column, so it sits under the mirroring button.
        BannerAds()
    }
}

/**
 * Opens the platform cast settings screen by building an Intent that sets only an action, with no
 * component or data.
 */
private fun castMirroring(context: Context) {
    val intent = Intent()
    // This string is the platform's cast settings action, the same value exposed as
    // Settings.ACTION_CAST_SETTINGS.
    intent.action = "android.settings.CAST_SETTINGS"
    try {
        // If no activity handles the action, startActivity throws ActivityNotFoundException. The
        // catch below swallows it, so the tap does nothing visible.
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No cast settings screen on this device; stay on the current screen.
    }
}

/**
 * Removes the MiraCast destination by passing its ScreenName to cusPopStack.
 */
private fun popMiraCastScreen(navController: NavHostController) {
    cusPopStack(navController, ScreenName.MiraCastScreen)
}
