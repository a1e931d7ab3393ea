/*
 * Renders a home-screen TV remote as a Glance app widget and sends each button tap to
 * WidgetStateHelper. AppWidgetOption1 keeps three remembered flags inside one provideContent
 * composition. One records that WidgetStateHelper.init has run, one is set when a tap is made
 * without premium, and one is set when an action reports failure. Every tap first asks
 * WidgetStateHelper.isPremium(), and only then sends a RemoteKey or power request, whose callback
 * may raise the no-device flag. Those flags choose whether the control grid, PremiumView or
 * ConnectView is drawn. vibrate is a separate helper that picks a vibration API by Android
 * version.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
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
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonChannelVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonVolVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetDirectionButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetPowerButton
import co.garrebex.remote.samsungtv.ui.theme.Color7FC

/**
 * The widget's whole state is created inside provideContent with remember, so it lives only as
 * long as that composition and starts again from false when a new one is built.
 */
class AppWidgetOption1 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {

            // All three flags start false; together they decide which of the three views the body
            // below draws.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // The effect is keyed on the state holder object rather than its value, and the guard
            // on isInitialized.value keeps init from running a second time if the effect restarts
            // within the same composition.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    // Init receives the Context passed to provideGlance, and the flag is flipped
                    // only after this call returns.
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // Order matters: isShowNoDevice is tested first, so when both flags are true
            // ConnectView wins over PremiumView, and the controls appear only while both are
            // false.
            if (!isShowNoDevice.value) {
                if (!isShowPremium.value) {
                    // Height budget of the grid: 16 dp padding top and bottom plus rows of 56, 190
                    // and 56 dp and two 12 dp gaps, so 32 + 302 + 24 = 358 dp.
                    Box(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .background(Color(0xFFF3F6FF))
                            .cornerRadius(22.dp)
                    ) {
                        Column(
                            modifier = GlanceModifier.padding(16.dp).fillMaxSize()
                        ) {
                            // Top row: the two weighted boxes split the leftover width evenly,
                            // which places the TTX button at the left edge, power in the centre
                            // and PRE_CH at the right edge.
                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(56.dp)
                            ) {
                                // Every control below follows this pattern. A non-premium tap only
                                // sets isShowPremium and sends nothing. A premium tap hands its
                                // RemoteKey to WidgetStateHelper.handleAction, and a false result
                                // in the callback sets isShowNoDevice, so the next composition
                                // swaps the grid for ConnectView.
                                WidgetButton(
                                    icon = R.drawable.ic_widget_ttx,
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.TTX
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                // An empty weighted Box acts as a flexible spacer; because both
                                // spacers in the row have equal weight, the gaps on either side of
                                // the power button come out the same width.
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                // Power uses WidgetStateHelper.on instead of handleAction with a
                                // RemoteKey, but it keeps the same premium check and the same
                                // failure callback.
                                WidgetPowerButton(
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.on(context) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetButton(
                                    icon = R.drawable.ic_widget_pre,
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.PRE_CH
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                            }

                            // A fixed 12 dp gap between rows, counted in the 358 dp total above.
                            Box(modifier = GlanceModifier.height(12.dp)) {}

                            // The middle row is the tallest at 190 dp and holds volume on the
                            // left, the direction pad in the centre and channel on the right,
                            // again spaced by equal weighted boxes.
                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(190.dp)
                            ) {
                                // onUp and onDown map to VOL_UP and VOL_DOWN, and each one runs
                                // its own premium check.
                                WidgetButtonVolVertical(
                                    onUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.VOL_UP
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.VOL_DOWN
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )

                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                // The direction control supplies the RemoteKey itself, so this
                                // single handler serves every key it emits and forwards that key
                                // unchanged.
                                WidgetDirectionButton(onClick = { key ->
                                    if (!WidgetStateHelper.isPremium()) {
                                        isShowPremium.value = true
                                    } else {
                                        WidgetStateHelper.handleAction(
                                            context,
                                            key
                                        ) { success ->
                                            if (!success) isShowNoDevice.value = true
                                        }
                                    }
                                })
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                // The channel rocker mirrors the volume one, sending KEY_CHUP and
                                // KEY_CHDOWN.
                                WidgetButtonChannelVertical(
                                    onUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.KEY_CHUP
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context,
                                                RemoteKey.KEY_CHDOWN
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                            }

                            Box(modifier = GlanceModifier.height(12.dp)) {}

                            // The bottom row has two buttons around one weighted box, so MUTE sits
                            // at the left edge and EXIT at the right.
                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(56.dp)
                            ) {
                                WidgetButton(
                                    icon = R.drawable.ic_widget_mute,
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context, RemoteKey.MUTE
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetButton(
                                    icon = R.drawable.ic_widget_exit,
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(
                                                context, RemoteKey.EXIT
                                            ) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // Reached once a non-premium tap has set isShowPremium; no code in this class
                    // sets that flag back to false, so the grid comes back only in a fresh
                    // composition.
                    PremiumView(onClick = { gotoApp(context) })
                }

            } else {
                // Reached after any send reports failure; like isShowPremium, this flag is only
                // ever set to true in this class.
                ConnectView()
            }
        }
    }
}

/**
 * A centred message with a Connect button that calls gotoApp. It reads its Context from
 * LocalContext instead of taking a parameter, so it can be placed in any Glance composition.
 */
@Composable
fun ConnectView() {
    val context = LocalContext.current
    Box(
        GlanceModifier.wrapContentSize().height(360.dp)
            .background(
                ColorProvider(Color(4294178559L))
            )
            .cornerRadius(22.dp),
        Alignment.Center
    ) {
        // The Column centres its children in both directions inside the 360 dp box, so the text
        // and button stay in the middle however the message wraps.
        Column(GlanceModifier.fillMaxWidth(), Alignment.CenterVertically, Alignment.CenterHorizontally) {
            Text(
                "Please connect your TV in app before using this feature. This step needs to be performed only once.",
                GlanceModifier.padding(horizontal = 18.dp).fillMaxWidth(),
                TextStyle(
                    ColorProvider(Color(4283324523L)),
                    20.sp,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(GlanceModifier.height(12.dp))

            // The click lambda is remembered with context as its key, so the same instance is
            // reused across recompositions until the context changes.
            Button(
                "Connect",
                remember<() -> Unit>(context) { { gotoApp(context) } },
                GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    ColorProvider(Color.White),
                    16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    ColorProvider(Color7FC),
                    ColorProvider(Color.White)
                )
            )
        }
    }
}

/**
 * The same 360 dp card as ConnectView, but with an image and an Upgrade button; onClick is the
 * caller's action and runs after gotoApp.
 */
@Composable
fun PremiumView(onClick: () -> Unit) {
    val context = LocalContext.current
    Box(
        GlanceModifier.wrapContentSize().height(360.dp)
            .background(
                ColorProvider(Color(4294178559L))
            )
            .cornerRadius(22.dp),
        Alignment.Center
    ) {
        Column(GlanceModifier.fillMaxWidth(), Alignment.CenterVertically, Alignment.CenterHorizontally) {
            // The image fills the width at 210 dp height, and ContentScale.Fit scales it to fit
            // inside that box without cropping. The null content description marks it as
            // decorative for accessibility services.
            Image(
                ImageProvider(R.drawable.widget_premium),
                null,
                GlanceModifier.height(210.dp).fillMaxWidth(),
                ContentScale.Fit
            )

            Spacer(GlanceModifier.height(12.dp))

            // The lambda is keyed on both context and onClick, so a new one is built whenever the
            // caller passes a different onClick instance. Inside it, gotoApp always runs before
            // onClick.
            Button(
                "Upgrade",
                remember<() -> Unit>(context, onClick) {
                    {
                        gotoApp(context)
                        onClick()
                    }
                },
                GlanceModifier.fillMaxWidth(),
                style = TextStyle(
                    ColorProvider(Color.White),
                    16.sp
                ),
                colors = ButtonDefaults.buttonColors(
                    ColorProvider(Color7FC),
                    ColorProvider(Color.White)
                )
            )
        }
    }
}

/**
 * Vibrates once for duration milliseconds at the default amplitude, choosing the API by SDK level.
 * On Android 12 (S) and later it uses VibratorManager's default vibrator, on 8.0 (O) through 11 a
 * Vibrator with VibrationEffect, and below that the long-only vibrate call. It returns without
 * vibrating when no usable vibrator is found.
 */
fun vibrate(context: Context, duration: Long) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    val vibratorManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
    } else null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On S and later, a null manager or default vibrator ends the call through the elvis
        // return.
        val vibratorCompat = vibratorManager?.defaultVibrator ?: return
        vibratorCompat.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Before S the Vibrator service may be null or may report no hardware; either case returns
        // early instead of calling vibrate.
        if (vibrator == null || !vibrator.hasVibrator()) return
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        if (vibrator == null || !vibrator.hasVibrator()) return
        // Below API 26 VibrationEffect does not exist, so the deprecated vibrate(long) overload is
        // the only one available; the annotation silences its deprecation warning.
        @Suppress("DEPRECATION")
        vibrator.vibrate(duration)
    }
}
