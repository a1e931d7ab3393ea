/*
 * Renders a Glance home-screen widget and two full-height panels. provideGlance starts a
 * composition that registers a one-time WidgetStateHelper.init through ProvideGlanceInitEffect and
 * then draws Widget1_sg with the same Context. ConnectLargeView and PremiumLargeView share one
 * card style (504 dp tall, light background, 22 dp corners), and each sends the user to the app
 * through gotoApp. The premium panel also runs a callback supplied by its caller after that
 * hand-off.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.color7FC

/**
 * Home-screen widget with the full remote of Widget1_sg: navigation, then three rows of function
 * or number keys by the toggle, then volume, direction pad and channel.
 */
class AppWidgetOption5 : GlanceAppWidget() {
    /**
     * Glance calls this for each widget instance identified by id, and the Context passed in is
     * captured by both the init effect and the remote layout.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Remembered inside provideContent, so the flag lives only as long as this
            // composition; a fresh session starts at false and init runs again.
            val isInitialized = remember { mutableStateOf(false) }
            // The effect body runs only after this composition is applied, so Widget1_sg is drawn
            // for the first time before init has completed.
            ProvideGlanceInitEffect(isInitialized, context)

            Widget1_sg(context)
        }
    }
}

/**
 * Panel asking the user to connect a TV in the app, with wrapped width, a fixed 504 dp height and
 * content centred both ways.
 */
@Composable
fun ConnectLargeView() {
    // Glance-provided Context, read here so the button lambda can pass it to gotoApp.
    val context = LocalContext.current

    Box(
        modifier = GlanceModifier.wrapContentSize().height(504.dp)
            .background(ColorProvider(Color(0xFFF3F6FF)))
            .cornerRadius(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 18 dp horizontal padding keeps the long message off the rounded edges, and
            // fillMaxWidth lets TextAlign.Center apply across the whole card.
            Text(
                text = "Please connect your TV in app before using this feature. This step needs to be performed only once.",
                modifier = GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color(0xFF4E586B)),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            // Its only action is to open the app through gotoApp; nothing here changes widget
            // state.
            Button(
                text = "Connect",
                onClick = { gotoApp(context) },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(color7FC),
                    contentColor = ColorProvider(Color.White)
                )
            )
        }
    }
}

/**
 * Same card as ConnectLargeView, but with a 210 dp premium image and an Upgrade button; onClick
 * lets the caller react to the tap.
 */
@Composable
fun PremiumLargeView(onClick: () -> Unit) {
    val context = LocalContext.current

    Box(
        modifier = GlanceModifier.wrapContentSize().height(504.dp)
            .background(ColorProvider(Color(0xFFF3F6FF)))
            .cornerRadius(22.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Fit keeps the whole image visible inside the full-width, 210 dp box,
            // and a null contentDescription means accessibility services skip it.
            Image(
                modifier = GlanceModifier
                    .height(210.dp)
                    .fillMaxWidth(),
                provider = ImageProvider(R.drawable.widget_premium),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            // gotoApp runs first and the caller's onClick second, so any state change the caller
            // makes follows the hand-off to the app.
            Button(
                text = "Upgrade",
                onClick = {
                    gotoApp(context)
                    onClick()
                },
                modifier = GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorProvider(color7FC),
                    contentColor = ColorProvider(Color.White)
                )
            )
        }
    }
}
