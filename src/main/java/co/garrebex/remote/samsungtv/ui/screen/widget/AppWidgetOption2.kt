/*
 * Renders a home-screen remote widget with Glance that offers power, volume, direction and channel
 * buttons, and sends each press through WidgetStateHelper. On the first composition,
 * WidgetStateHelper.init runs. Every button handler first checks WidgetStateHelper.isPremium(). If
 * that check fails, the handler sets the isShowPremium flag. If the helper's callback later
 * reports false, the handler sets isShowNoDevice. These two remembered flags decide which view is
 * rendered: the remote layout, PremiumView or ConnectView.
 */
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
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonChannelVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonVolVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetDirectionButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetPowerButton

class AppWidgetOption2 : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Nothing in this class sets these flags back to false. So once a press switches to
            // PremiumView or ConnectView, that view stays until the remembered state is recreated.
            val isInitialized = remember { mutableStateOf(false) }
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }

            // The key is the remembered MutableState object itself, not its value, so the key
            // never changes and the effect runs once per composition. The isInitialized check and
            // flag add a second guard, so init is not repeated within this state's lifetime.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    isInitialized.value = true
                }
            }
            // The no-device flag is tested first, so ConnectView wins over PremiumView when both
            // flags are set.
            if (!isShowNoDevice.value) {
                if (!isShowPremium.value) {
                    Box(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .background(Color(0xFFF3F6FF))
                            .padding(22.dp),
                    ) {
                        Column(
                            modifier = GlanceModifier
                                .cornerRadius(16.dp)
                                .fillMaxHeight()
                                .fillMaxWidth(),
                        ) {
                            // The weighted empty boxes on each side share the spare width equally,
                            // which centres the power button in a 56dp-high row.
                            Row(
                                modifier = GlanceModifier.fillMaxWidth().height(56.dp),
                            ) {
                                Box(
                                    modifier = GlanceModifier.defaultWeight(),
                                ) {}
                                // Power goes through WidgetStateHelper.on rather than
                                // handleAction. A false result in its callback still switches the
                                // widget to the no-device view.
                                WidgetPowerButton(
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            // The labelled return leaves only this click lambda,
                                            // so no command is sent when the premium check fails.
                                            return@WidgetPowerButton
                                        }
                                        WidgetStateHelper.on(context) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(
                                    modifier = GlanceModifier.defaultWeight(),
                                ) {}
                            }

                            // Fixed 24dp gap between the power row and the control row. With the
                            // row heights this gives 56 + 24 + 242 = 322dp of content inside the
                            // 22dp padding.
                            Box(
                                modifier = GlanceModifier.height(24.dp),
                            ) {}

                            // The vol column, direction pad and channel column sit with two
                            // weighted spacers between them. The leftover width is split evenly
                            // into the two gaps, and the children are centred vertically within
                            // the 242dp row.
                            Row(
                                modifier = GlanceModifier.fillMaxWidth().height(242.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // One value is passed to both vertical button columns so they
                                // match the row height. If this is changed, the row's height
                                // modifier above must change with it.
                                val height = 242.dp
                                // onDown and onUp map to VOL_DOWN and VOL_UP. Each handler repeats
                                // the same premium gate and no-device fallback as the other
                                // buttons.
                                WidgetButtonVolVertical(
                                    height = height,
                                    onDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            return@WidgetButtonVolVertical
                                        }
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            return@WidgetButtonVolVertical
                                        }
                                        WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(
                                    modifier = GlanceModifier.defaultWeight(),
                                ) {}
                                // The direction widget hands its chosen RemoteKey in as `it`, and
                                // that key is forwarded unchanged to handleAction.
                                WidgetDirectionButton(
                                    onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            return@WidgetDirectionButton
                                        }
                                        WidgetStateHelper.handleAction(context, it) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                Box(
                                    modifier = GlanceModifier.defaultWeight(),
                                ) {}
                                // The channel column mirrors the volume column with KEY_CHDOWN and
                                // KEY_CHUP, using the same shared height.
                                WidgetButtonChannelVertical(
                                    height = height,
                                    onDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            return@WidgetButtonChannelVertical
                                        }
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                            return@WidgetButtonChannelVertical
                                        }
                                        WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP) { isEnable ->
                                            if (!isEnable) {
                                                isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // The click lambda passes the widget's context to gotoApp. This is the only
                    // action offered once the premium gate has tripped.
                    PremiumView { gotoApp(context = context) }
                }
            } else {
                // ConnectView is shown after any handler's callback has reported false.
                ConnectView()
            }
        }
    }

}
