/*
 * Shows a two-step guide for adding a home-screen widget, then pins the chosen widget.
 * WidgetGuidelineScreen hosts a two-page pager with swiping turned off, so pages change only
 * through button callbacks. Page 0 (WidgetGuideline1) shows an intro, and its add button moves to
 * page 1. Page 1 (WidgetGuideline2) lets the user select one of five layouts through WidgetCheck
 * tiles and reports the chosen drawable id on finish. The screen then either sends non-premium
 * users to the subscription screen or, on API 26 and above, asks the launcher to pin the matching
 * widget receiver with a preview.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget_guideline

import co.garrebex.remote.samsungtv.util.findActivity
import app.analytics.core.EventBus
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Bundle
import android.widget.RemoteViews
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseView
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.samsungtv.ui.screen.widget.MyAppWidgetReceiverOption1
import co.garrebex.remote.samsungtv.ui.screen.widget.MyAppWidgetReceiverOption2
import co.garrebex.remote.samsungtv.ui.screen.widget.MyAppWidgetReceiverOption3
import co.garrebex.remote.samsungtv.ui.screen.widget.MyAppWidgetReceiverOption4
import co.garrebex.remote.samsungtv.ui.screen.widget.MyAppWidgetReceiverOption5
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorA31
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.util.TextAutoScale
import co.garrebex.remote.samsungtv.widget.clickableSingle
import app.analytics.model.CustomEvent
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WidgetGuidelineScreen(navController: NavHostController) {
    // The page count is fixed at 2 to match the two branches of the when below; a larger count
    // would render empty pages for any index past 1.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // rememberUpdatedState lets the click lambdas built in the pager read the current premium flag
    // when they run, not the value captured when they were created.
    val isPremium = rememberUpdatedState(LocalPremiumState.current.isPremium)
    // BaseView receives the top bar and gives the content lambda a padding value, which the pager
    // applies so its pages sit below the bar.
    BaseView(
        modifier = Modifier.background(Color(0xFFE9EEFF)),
        topBar = {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back pops the navigation stack whichever page is showing, so from page 1 it
                // leaves the whole guide rather than returning to page 0.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .size(32.dp)
                        .background(color = colorTransparent, shape = RoundedCornerShape(12.dp))
                        .clip(CircleShape)
                        .clickableSingle {
                            navController.popBackStack()
                        },
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(colorA31),
                    )
                }
                // The title sits between the back button and the spacer, and SpaceBetween spreads
                // the three across the row.
                TextAutoScale(
                    text = stringResource(R.string.samsung_smart_tv),
                    style = TextStyle(
                        color = color86B,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(
                            Font(R.font.sf_compact_regular),
                        ),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    ),
                )
                // The spacer is the same 32dp as the back button, which keeps the title centred
                // between two equal-width ends.
                Spacer(modifier = Modifier.size(32.dp))
            }
        },
        bottomBar = {},
    ) { padding ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            userScrollEnabled = false,
        ) { page ->
            when (page) {
                // Page 0 is the intro; its button is the only way to reach page 1, because
                // userScrollEnabled is false.
                0 -> {
                    // The premium value is read at composition and passed down only to choose the
                    // button's bottom padding.
                    WidgetGuideline1(checked = isPremium.value, onClick = {
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the composition's
                            // coroutine scope; the analytics event below is sent right away,
                            // without waiting for the animation to finish.
                            pagerState.animateScrollToPage(1)
                        }
                        EventBus.trackEvent(CustomEvent("start_add_widget", null))
                    })
                }

                1 -> {
                    // The lambda receives the drawable id of the selected tile; WidgetGuideline2
                    // calls it only when a tile is selected, so it is never reached with nothing
                    // chosen.
                    WidgetGuideline2(checked = isPremium.value, onClick = {
                        if (!isPremium.value) {
                            // A non-premium user is routed to the subscription screen with source
                            // tags for this guide, and no widget is pinned on that path.
                            navController.cusNavigateWithArg(
                                ScreenName.SubscriptionScreen,
                                true,
                                arg = SubscriptionArg("WIDGET_GUIDELINE", "WIDGET"),
                            )
                        } else {
                            // requestPinAppWidget exists only from Android O, so on older devices
                            // a premium user's tap on finish does nothing.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                val mAppWidgetManager = AppWidgetManager.getInstance(context)
                                // The receiver defaults to Option1, so an id that matches no
                                // branch below still yields a valid provider, in line with the
                                // else branch that picks the layout.
                                var componentClass: Class<*> =
                                    MyAppWidgetReceiverOption1::class.java
                                // Each preview drawable maps to its own receiver class; for
                                // example, widget_option4 selects MyAppWidgetReceiverOption4. The
                                // same id also drives the layout choice below, so receiver and
                                // preview stay paired.
                                when (it) {
                                    R.drawable.widget_option1 -> {
                                        componentClass = MyAppWidgetReceiverOption1::class.java
                                    }

                                    R.drawable.widget_option2 -> {
                                        componentClass = MyAppWidgetReceiverOption2::class.java
                                    }

                                    R.drawable.widget_option3 -> {
                                        componentClass = MyAppWidgetReceiverOption3::class.java
                                    }

                                    R.drawable.widget_option4 -> {
                                        componentClass = MyAppWidgetReceiverOption4::class.java
                                    }

                                    R.drawable.widget_option5 -> {
                                        componentClass = MyAppWidgetReceiverOption5::class.java
                                    }
                                }
                                // Picks the RemoteViews layout that the launcher shows as a
                                // preview for the chosen option, falling back to option 1 for an
                                // unknown id.
                                var layoutId: Int
                                when (it) {
                                    R.drawable.widget_option1 -> {
                                        layoutId = R.layout.widget_preview_option_1
                                    }

                                    R.drawable.widget_option2 -> {
                                        layoutId = R.layout.widget_preview_option_2
                                    }

                                    R.drawable.widget_option3 -> {
                                        layoutId = R.layout.widget_preview_option_3
                                    }

                                    R.drawable.widget_option4 -> {
                                        layoutId = R.layout.widget_preview_option_4
                                    }

                                    R.drawable.widget_option5 -> {
                                        layoutId = R.layout.widget_preview_option_5
                                    }

                                    else -> {
                                        layoutId = R.layout.widget_preview_option_1
                                    }
                                }
                                // The ComponentName ties the pin request to this app's package and
                                // the selected receiver class.
                                val myProvider =
                                    ComponentName(context, componentClass)
                                // The key "appWidgetPreview" is the value of
                                // AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, which lets the
                                // launcher's pin dialog render this RemoteViews in place of the
                                // provider's default preview.
                                val previewBundle = Bundle().apply {
                                    val previewRemoteViews =
                                        RemoteViews(context.packageName, layoutId)
                                    putParcelable("appWidgetPreview", previewRemoteViews)
                                }
                                // Ask the launcher to pin the widget, then send the app to the background
                                mAppWidgetManager.requestPinAppWidget(
                                    myProvider, previewBundle, null,
                                )
                                // Passing true to moveTaskToBack moves the whole task even when
                                // this activity is not the task's root.
                                context.findActivity().moveTaskToBack(true)
                            }
                        }
                    })
                }
            }
        }
    }
}

@Composable
fun WidgetGuideline1(checked: Boolean, onClick: () -> Unit) {
    // Screen height in dp is the base for the proportional sizes on this page; on an 800dp screen
    // the title gets an 8dp top padding and the image 320 to 440dp of height.
    val screenH = LocalConfiguration.current.screenHeightDp
    val totalH = screenH
    // Keying remember on checked recreates the state whenever the parameter changes, so the value
    // always mirrors the caller's premium flag.
    val isPremium = remember(checked) { mutableStateOf(checked) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The title is built as two styled spans: a black bold line ended by a newline, then a
        // second line painted with a blue horizontal gradient brush.
        val title = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                ),
            ) {
                append(stringResource(id = R.string.widget_guideline_title_1))
                append("\n")
            }
            withStyle(
                SpanStyle(
                    brush = Brush.horizontalGradient(
                        listOf(Color(0xFF4EA2FC), Color(0xFF0F0BCC)),
                    ),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                ),
            ) {
                append(stringResource(id = R.string.widget_guideline_title_2))
            }
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            // The title's top padding is 1% of screen height, so it grows with taller screens.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .padding(top = (totalH * 0.01).dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                lineHeight = 25.sp,
            )
            // heightIn bounds the illustration to 40–55% of screen height, and ContentScale.Fit
            // keeps its aspect ratio inside those bounds; alignment End pins it to the right edge.
            Image(
                painter = painterResource(id = R.drawable.img_widget_guideline),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = (12).dp)
                    .heightIn(min = (0.4f * totalH).dp, max = (totalH * 0.55f).dp)
                    .align(Alignment.End),
                contentScale = ContentScale.Fit,
            )
        }

        // The button is drawn over the column, anchored to the bottom; premium users get 50dp of
        // bottom padding instead of 12dp, so it sits higher for them.
        Box(
            modifier = Modifier
                .padding(horizontal = 26.dp)
                .padding(bottom = if (isPremium.value) 50.dp else 12.dp)
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .background(color = color7FC, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickableSingle {
                    // A tap only forwards to the caller, which advances the pager and logs the
                    // event.
                    onClick()
                },
        ) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy((4).dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The plus icon and label are wrapped and centred as one unit, 4dp apart.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier.size((24).dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = stringResource(R.string.add_widget),
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                        lineHeight = 20.sp,
                    ),
                )
            }
        }
    }
}

@Composable
fun WidgetGuideline2(checked: Boolean, onClick: (Int) -> Unit) {
    // check holds the drawable id of the selected tile, or null when none is selected; every tile
    // compares its own id with it, so at most one tile shows as checked.
    val check = remember { mutableStateOf<Int?>(null) }
    val isPremium = remember(checked) { mutableStateOf(checked) }
    Box(modifier = Modifier.fillMaxSize()) {
        // The 120dp bottom padding keeps the scrolling list clear of the 56dp finish button
        // overlaid at the bottom, which with up to 50dp of its own padding reaches 106dp from the
        // edge.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 120.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Each tile toggles on tap: tapping a different tile selects it, and tapping the
                // selected tile clears it; with option1 selected, a tap on option2 sets check to
                // option2, and a second tap on option2 sets it to null.
                WidgetCheck(modifier = Modifier.weight(1f),
                    drawable = R.drawable.widget_option1,
                    checked = check.value == R.drawable.widget_option1,
                    size = "4 x 4",
                    onClick = {
                        check.value = if (check.value == null || check.value != it) {
                            it
                        } else {
                            null
                        }
                    })
                WidgetCheck(modifier = Modifier.weight(1f),
                    drawable = R.drawable.widget_option2,
                    checked = check.value == R.drawable.widget_option2,
                    size = "4 x 4",
                    onClick = {
                        check.value = if (check.value == null || check.value != it) {
                            it
                        } else {
                            null
                        }
                    })
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                WidgetCheck(modifier = Modifier.weight(1f),
                    drawable = R.drawable.widget_option3,
                    checked = check.value == R.drawable.widget_option3,
                    size = "4 x 4",
                    onClick = {
                        check.value = if (check.value == null || check.value != it) {
                            it
                        } else {
                            null
                        }
                    })
                WidgetCheck(modifier = Modifier.weight(1f),
                    drawable = R.drawable.widget_option4,
                    checked = check.value == R.drawable.widget_option4,
                    size = "4 x 2",
                    onClick = {
                        check.value = if (check.value == null || check.value != it) {
                            it
                        } else {
                            null
                        }
                    })
            }
            // The last row holds a single tile beside a weighted spacer, so option5 takes half the
            // width, like the tiles in the rows above.
            Row(horizontalArrangement = Arrangement.Start) {
                WidgetCheck(modifier = Modifier.weight(1f),
                    drawable = R.drawable.widget_option5,
                    checked = check.value == R.drawable.widget_option5,
                    size = "4 x 6",
                    onClick = {
                        check.value = if (check.value == null || check.value != it) {
                            it
                        } else {
                            null
                        }
                    })
                Spacer(modifier = Modifier.weight(1f))
            }
            VSpacing((12).dp)
        }
        // Finish shares the add button's size, shape and premium-dependent bottom padding on page
        // 0, so the button stays in place across the page change.
        Box(
            modifier = Modifier
                .padding(horizontal = 26.dp)
                .padding(bottom = if (isPremium.value) 50.dp else 12.dp)
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .background(color = color7FC, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickableSingle {
                    // With nothing selected the tap is ignored; otherwise the selected drawable id
                    // goes up to the screen, which maps it to a receiver and a layout.
                    check.value?.let {
                        onClick(it)
                    }
                },
        ) {
            Text(
                text = stringResource(R.string.finish),
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.sf_compact_bold)),
                    lineHeight = 20.sp,
                ),
            )
        }
    }
}

/**
 * A selectable tile: the whole column is clickable and reports its own drawable id, while the
 * parent owns the single selection state and passes back whether this tile is checked; the size
 * string is only a caption.
 */
@Composable
fun WidgetCheck(
    modifier: Modifier,
    drawable: Int,
    checked: Boolean,
    size: String,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier.clickableSingle {
            onClick(drawable)
        },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(
                    1.dp,
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp),
                ),
        ) {
            // FillWidth scales the preview to the tile's width, and its height follows the image's
            // aspect ratio.
            Image(
                painter = painterResource(id = drawable),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.FillWidth,
            )
            // The checkbox icon overlays the preview's top-right corner on a translucent grey
            // backing; checked swaps between the filled and empty drawables.
            Image(
                painter = painterResource(id = if (checked) R.drawable.ic_checkbox_filled else R.drawable.ic_checkbox),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(24.dp)
                    .background(
                        color = Color(0xFFD9D9D9).copy(alpha = 0.5f),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .align(Alignment.TopEnd),
            )
        }
        // The caption shows the grid size string given by the caller, such as "4 x 2" for option4.
        Text(
            text = size,
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.titleSmall.copy(color = color86B),
        )
    }
}
