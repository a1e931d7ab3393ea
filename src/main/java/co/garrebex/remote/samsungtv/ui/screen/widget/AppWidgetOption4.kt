/*
 * Draws a Glance home-screen widget showing the stored device name and one long button that, for
 * premium users, asks WidgetStateHelper to send an "on" command. Three remembered flags in
 * provideContent pick which of three views is drawn: the main panel, PremiumSmallView or
 * ConnectSmallView. A failed command sets the no-device flag, and a non-premium tap sets the
 * premium flag. The helper's init is launched from an effect, so the first composition reads
 * getDeviceName before that effect has run. Both fallback views send the user into the app through
 * gotoApp.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetLongButton
import co.garrebex.remote.samsungtv.ui.theme.Color7FC

/**
 * Widget whose whole UI is chosen per composition from local flags; there is no per-instance state
 * keyed by GlanceId.
 */
class AppWidgetOption4 : GlanceAppWidget() {
    /**
     * Builds the content once for the given widget id; the captured context is reused by every
     * click handler below.
     */
    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {

        provideContent {
            // These flags live only inside this content session, and no code here sets them back
            // to false. Once a fallback view is shown, it stays until the content is recreated.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // The key is the MutableState object itself, which never changes, so the effect starts
            // once per composition. The value check also stops init from running a second time.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // The no-device check comes first, so a failed command shows the connect prompt even
            // if the premium flag is also set.
            if (!isShowNoDevice.value) {
                if (!isShowPremium.value) {
                    Box(
                        modifier = GlanceModifier.fillMaxSize().background(Color(0xFFF3F6FF)).cornerRadius(22.dp),
                        content = {
                            Column(
                                modifier = GlanceModifier.padding(16.dp).wrapContentHeight().fillMaxSize(),
                                verticalAlignment = Alignment.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Read directly during composition; it shows whatever the helper
                                // holds at that moment, which may be before init has finished.
                                Text(
                                    text = WidgetStateHelper.getDeviceName(),
                                    modifier = GlanceModifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp).fillMaxWidth(),
                                    style = TextStyle(
                                        color = ColorProvider(Color(0xFF29272C)),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // Empty fixed-height box used as a spacer, adding to the text's
                                // 16dp bottom padding for 32dp between name and button.
                                Box(modifier = GlanceModifier.height(16.dp)) {}
                                WidgetLongButton(
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            // The callback receives the command result. Only a
                                            // failure changes the UI, and success leaves the main
                                            // panel as it is.
                                            WidgetStateHelper.on(context) { isSuccess ->
                                                if (!isSuccess) {
                                                    isShowNoDevice.value = true
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        })
                } else {
                    PremiumSmallView {
                        gotoApp(context)
                    }
                }
            } else {
                ConnectSmallView()
            }
        }
    }
}

/**
 * Fallback shown after a failed command, inviting the user to connect the TV inside the app.
 */
@Composable
fun ConnectSmallView() {
    // Takes the context from the Glance composition rather than a parameter, so this view can be
    // called without arguments.
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier.fillMaxSize().height(158.dp).background(Color(0xFFF3F6FF)).cornerRadius(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = "Please connect your TV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(8.dp).fillMaxWidth(),
                style = TextStyle(color = ColorProvider(Color(0xFF4E586B)), fontSize = 18.sp, textAlign = TextAlign.Center)
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Button(
                text = "Connect",
                onClick = {
                    gotoApp(context)
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color7FC),
                    contentColor = ColorProvider(Color.White)
                )
            )
        })
}

/**
 * Upgrade prompt. Its button calls gotoApp first and then the caller's onClick, in that order.
 */
@Composable
fun PremiumSmallView(onClick: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(158.dp)
            .background(Color(0xFFF3F6FF))
            .cornerRadius(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = "Only available in Premium",
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color(0xFF4E586B)),
                    fontSize = 20.sp
                )
            )

            Spacer(modifier = GlanceModifier.height(12.dp))

            Button(
                text = "Upgrade",
                onClick = {
                    gotoApp(context)
                    onClick()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(color = ColorProvider(Color.White), fontSize = 16.sp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(Color7FC),
                    contentColor = ColorProvider(Color.White)
                )
            )
        })
}
