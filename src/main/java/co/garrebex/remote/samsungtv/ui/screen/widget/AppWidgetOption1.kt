package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonChannelVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonVolVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetDirectionButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetPowerButton

class AppWidgetOption1 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {

            // These flags are remembered only within this provideContent session and are not
            // persisted.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // Keyed on the state holder rather than its value, so flipping the flag does not
            // relaunch the effect; the guard keeps init to one call per content session.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }

            // The no-device screen takes precedence over the premium screen, which takes
            // precedence over the remote layout. Once either flag turns true, nothing in this
            // block sets it back to false.
            if (!isShowNoDevice.value) {
                if (!isShowPremium.value) {
                    Box(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .background(Color(0xFFF3F6FF))
                            .cornerRadius(22.dp)
                    ) {
                        Column(
                            modifier = GlanceModifier.padding(16.dp).fillMaxSize()
                        ) {
                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(56.dp)
                            ) {
                                // Every control uses the same gate. A non-premium tap only
                                // switches to the premium view and sends no key. A premium tap
                                // whose callback reports failure switches the whole widget to the
                                // connect view.
                                WidgetButton(
                                    resId = R.drawable.ic_widget_ttx,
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
                                // The two weighted empty boxes share the leftover row width
                                // equally. This pins the outer buttons to the edges and centres
                                // the power button.
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetPowerButton(
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            // Power goes through on() instead of handleAction, so
                                            // it has no RemoteKey here. Its failure handling is
                                            // the same as the other buttons.
                                            WidgetStateHelper.on(context) { success ->
                                                if (!success) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetButton(
                                    resId = R.drawable.ic_widget_pre,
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

                            // The fixed heights stack to 56 + 12 + 190 + 12 + 56 = 326dp, plus
                            // 16dp of padding top and bottom, for 358dp of content.
                            Box(modifier = GlanceModifier.height(12.dp)) {}

                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(190.dp)
                            ) {
                                WidgetButtonVolVertical(
                                    onVolUp = {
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
                                    onVolDown = {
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

                                // This row has the same spacing rule as the top row: volume at the
                                // left edge, the direction pad centred, and channel at the right
                                // edge.
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                // The direction pad passes its own RemoteKey, which is forwarded
                                // unchanged. Every direction it reports shares one premium and
                                // failure path.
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
                                // Keep this weight equal to the one before the direction pad, or
                                // the pad shifts off centre.
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetButtonChannelVertical(
                                    onChUp = {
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
                                    onChDown = {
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

                            Row(
                                modifier = GlanceModifier.fillMaxSize().height(56.dp)
                            ) {
                                WidgetButton(
                                    resId = R.drawable.ic_widget_mute,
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
                                // With only two buttons and one weighted box, mute sits at the
                                // left edge and exit at the right.
                                Box(modifier = GlanceModifier.defaultWeight()) {}
                                WidgetButton(
                                    resId = R.drawable.ic_widget_exit,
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
                    // Tapping the premium view calls gotoApp. The remote layout stays hidden for
                    // the rest of this session.
                    PremiumView(onClick = { gotoApp(context) })
                }

            } else {
                // This is reached after any failed send or power-on. The widget shows no remote
                // controls from then on.
                ConnectView()
            }
        }
    }
}
