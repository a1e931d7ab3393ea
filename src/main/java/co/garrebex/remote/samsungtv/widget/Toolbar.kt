/*
 * Draws the top bar of the remote screens as a single Compose row whose layout depends on the
 * title. When the title matches the channels or settings string, the bar shows only that title,
 * centred. Otherwise it shows a tappable connection area that opens the discover screen, along
 * with language and widget-guide buttons and, when enabledIconSubscription is false, the
 * subscription icon. The connection area is guarded by a click flag that a launched effect turns
 * back on half a second after each click, so taps inside that window are ignored. All navigation
 * goes through the supplied NavController.
 */
package co.garrebex.remote.samsungtv.widget

import android.appwidget.AppWidgetManager
import android.os.Build
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.remote.view.navigateDiscoverScreen
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import app.analytics.core.EventBus
import app.analytics.model.CustomEvent
import kotlinx.coroutines.delay

/**
 * The title picks both the layout mode and the status text, and icon adds an optional leading
 * image. Passing enabledIconSubscription as false adds the subscription icon to the right-hand
 * actions.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ToolBarRemote(
    title: String? = null,
    icon: Int? = null,
    navController: NavController,
    onCallbackHome: (() -> Unit)? = null,
    enabledIconSubscription: Boolean = true,
) {
    // This flag is shared by the connect area's clickable and the launched effect below. A click
    // sets it false, which blocks further clicks until the effect sets it true again.
    var enableClick = remember { mutableStateOf(true) }
    var isPress by remember { mutableStateOf(false) }


    // Keyed on enabledIconSubscription, so the local copy is rebuilt whenever the caller passes a
    // different value.
    var isEnableClick by remember(enabledIconSubscription) { mutableStateOf(enabledIconSubscription) }

    // Re-enables the connect area shortly after it was clicked
    LaunchedEffect(key1 = enableClick.value) {
        // Because the effect is keyed on the flag, a click that sets it false cancels any running
        // effect and starts a new one, which waits 500 ms and restores it. On first composition
        // the flag is already true, so this write changes nothing.
        delay(500)
        enableClick.value = true
    }

    val context = LocalContext.current
    // Remembered so the manager lookup happens once rather than on every recomposition.
    val appWidgetManager = remember { AppWidgetManager.getInstance(context) }

    // Compares against localized strings, so the mode follows the current locale's text. A null
    // title never matches and always gives the connection layout.
    val isPageTools =
        title == stringResource(R.string.channels) || title == stringResource(R.string.setting_title)

    Row(
        modifier = Modifier
            .padding(AppDimens.regularSpacing)
            .fillMaxWidth(1f),
        horizontalArrangement = if (isPageTools) Arrangement.Center else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The leading icon is drawn only when a drawable id is given. Tapping it calls
        // onCallbackHome if one was passed and does nothing otherwise.
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "icon off",
                modifier = Modifier
                    .size(56.dp)
                    .clickableSingle { onCallbackHome?.invoke() },
            )
        }

        // isPageTools is true only when title equalled one of two string resources, so title
        // cannot be null in this branch and the non-null assertion holds.
        if (isPageTools) {
            Text(
                text = title!!,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.bodySmall.copy(
                    color = color86B,
                    fontSize = 18.sp,
                    lineHeight = 22.sp
                )
            )
        } else {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = AppDimens.smallSpacing)
                    .clickable(
                        enabled = enableClick.value,
                        onClick = {
                            enableClick.value = false
                            navigateDiscoverScreen(navController)
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // With a null title, this line shows the connect-to-TV prompt. A long name is cut
                // to one line with an ellipsis.
                Text(
                    text = title ?: stringResource(R.string.connect_to_tv),
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyle.typography.bodySmall.copy(
                        color = color86B,
                        fontSize = 16.sp
                    )
                )

                // The status follows the title: null or blank gives the connect label, and
                // anything else gives the connected label. For example, title "" shows an empty
                // first line above connect, while title "Living Room" shows that name above
                // connected.
                Text(
                    text = if (title.isNullOrBlank()) {
                        stringResource(R.string.connect)
                    } else {
                        stringResource(R.string.connected)
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = AppTextStyle.typography.displaySmall.copy(
                        color = color7FC,
                        fontSize = 16.sp
                    )
                )

            }

        }

        // Holds the right-hand actions. In the page-title mode this row stays empty.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {
            if (!isPageTools) {
                Image(
                    painter = painterResource(id = R.drawable.ic_language),
                    contentDescription = "btn_language",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(9.dp))
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                // Returning true below consumes every motion event, so the image
                                // receives the whole gesture. The press flag is toggled, and
                                // navigation runs on the finger lift rather than on the press.
                                MotionEvent.ACTION_DOWN -> isPress = true
                                MotionEvent.ACTION_UP -> {
                                    isPress = false
                                    navController.navigate(ScreenName.LanguageScreen.route)
                                }
                            }
                            true
                        }
                )



                // The version check comes first, so isRequestPinAppWidgetSupported, which exists
                // only from API 26, is never called on older devices. The button appears only
                // where the launcher supports pinning widgets.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_widget_guideline),
                        contentDescription = "btn_language",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(9.dp))
                            .pointerInteropFilter { event ->
                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> isPress = true
                                    MotionEvent.ACTION_UP -> {
                                        isPress = false
                                        navController.navigate(ScreenName.WidgetGuidelineScreen.route)
                                        // Logs a widget_button custom event with no extra data,
                                        // after starting navigation to the guideline screen.
                                        EventBus.trackEvent(CustomEvent("widget_button", null))

                                    }
                                }
                                true
                            }
                    )
                }



                // Shown only when the caller passed enabledIconSubscription as false, with REMOTE
                // as the screen type.
                if (!isEnableClick) {
                    IconSubscription(
                        navController = navController,
                        screenType = "REMOTE"
                    )
                }
            }


        }

    }

}
