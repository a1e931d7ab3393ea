/*
 * Renders a home-screen TV remote widget with Jetpack Glance that sends key presses through
 * WidgetStateHelper. Three remembered flags inside the content lambda choose what is shown.
 * ConnectView takes priority over PremiumView, which takes priority over the control card. Every
 * button follows the same path: at tap time it checks WidgetStateHelper.isPremium(), sets
 * isShowPremium if that returns false, and otherwise passes a RemoteKey to handleAction, whose
 * Boolean callback sets isShowNoDevice when it receives false. WidgetStateHelper.init runs from a
 * launched effect, which starts after the first composition, so the card is composed before init
 * is called.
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
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonChannelVerticalFull
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonVolVerticalFull
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetImageRoundedButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetLargeButton

/**
 * Holds no fields, so all per-widget state lives in the flags remembered inside provideContent and
 * lasts only as long as that composition.
 */
class AppWidgetOption3 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Records that WidgetStateHelper.init has run; it is remembered so that recomposition
            // does not reset it and trigger init again.
            val isInitialized = remember { mutableStateOf(false) }
            // Set to true when a tap happens while isPremium() returns false; this file only ever
            // sets it to true, so once it flips, the card stays replaced by PremiumView for the
            // life of this composition.
            val isShowPremium = remember { mutableStateOf(false) }
            // Set to true when handleAction reports false through its callback; like
            // isShowPremium, this file never sets it back to false.
            val isShowNoDevice = remember { mutableStateOf(false) }
            // The key is the remembered state object, not its value, so the key never changes and
            // the effect is not relaunched on recomposition; the value check inside is a second
            // guard against running init twice.
            LaunchedEffect(isInitialized) {
                if (!isInitialized.value) {
                    WidgetStateHelper.init(context)
                    // The flag is set only after init returns, so it marks completion rather than
                    // the start of init.
                    isInitialized.value = true
                }
            }

            // The no-device flag is checked first, so ConnectView wins even when isShowPremium is
            // also true, for example after a failed send followed by a tap that finds isPremium()
            // false.
            if (isShowNoDevice.value.not()) {
                if (!isShowPremium.value) {
                    // A rounded light card that fills the widget width and holds both the rocker
                    // row and the app row.
                    Box(
                        modifier = GlanceModifier.fillMaxWidth()
                            .background(Color(0xFFF3F6FF))
                            .cornerRadius(22.dp)
                    ) {
                        // Applies 16dp of inner padding and stacks the children from the top,
                        // centred horizontally.
                        Column(
                            modifier = GlanceModifier.padding(16.dp).fillMaxHeight().fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The top row holds the volume rocker, a central key block and the
                            // channel rocker.
                            Row(
                                modifier = GlanceModifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Example: tapping volume down while isPremium() is false sets
                                // isShowPremium, and the next recomposition shows PremiumView
                                // without sending VOL_DOWN. If isPremium() is true, VOL_DOWN goes
                                // to handleAction, and a false callback value replaces the card
                                // with ConnectView.
                                WidgetButtonVolVerticalFull(
                                    onVolDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN) {
                                                // The callback's Boolean is acted on only when it is
                                                // false; true leaves every flag and the UI as they
                                                // are.
                                                if (!it) isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onVolUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP) {
                                                if (!it) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                                // This spacer and the one after the middle column both use
                                // defaultWeight, so they split the leftover width equally. With
                                // 60dp left over, each takes 30dp, which keeps the key block
                                // midway between the two rockers.
                                Spacer(GlanceModifier.defaultWeight())
                                // The fixed 202dp height must hold two button rows, the SOURCE
                                // button and two 16dp gaps; changing the button composables' sizes
                                // means revisiting this value.
                                Column(modifier = GlanceModifier.height(202.dp)) {
                                    Row {
                                        WidgetButton(R.drawable.ic_widget_home, onClick = {
                                            if (!WidgetStateHelper.isPremium()) {
                                                isShowPremium.value = true
                                            } else {
                                                WidgetStateHelper.handleAction(context, RemoteKey.HOME) {
                                                    if (!it) isShowNoDevice.value = true
                                                }
                                            }
                                        })
                                        // An empty Box with a fixed width serves as a 16dp
                                        // horizontal gap between the two buttons in the row.
                                        Box(GlanceModifier.width(16.dp)) {}
                                        WidgetButton(R.drawable.ic_widget_exit, onClick = {
                                            if (!WidgetStateHelper.isPremium()) {
                                                isShowPremium.value = true
                                            } else {
                                                WidgetStateHelper.handleAction(context, RemoteKey.EXIT) {
                                                    if (!it) isShowNoDevice.value = true
                                                }
                                            }
                                        })
                                    }

                                    // An empty Box with a fixed height serves as a 16dp vertical
                                    // gap between the button rows.
                                    Box(GlanceModifier.height(16.dp)) {}

                                    Row {
                                        WidgetButton(R.drawable.ic_widget_mute, onClick = {
                                            if (!WidgetStateHelper.isPremium()) {
                                                isShowPremium.value = true
                                            } else {
                                                WidgetStateHelper.handleAction(context, RemoteKey.MUTE) {
                                                    if (!it) isShowNoDevice.value = true
                                                }
                                            }
                                        })
                                        // Uses the same 16dp horizontal gap as the row above, so
                                        // the 2x2 grid of HOME, EXIT, MUTE and CH_LIST lines up in
                                        // columns.
                                        Box(GlanceModifier.width(16.dp)) {}
                                        WidgetButton(R.drawable.ic_widget_ch_list, onClick = {
                                            if (!WidgetStateHelper.isPremium()) {
                                                isShowPremium.value = true
                                            } else {
                                                WidgetStateHelper.handleAction(context, RemoteKey.CH_LIST) {
                                                    if (!it) isShowNoDevice.value = true
                                                }
                                            }
                                        })
                                    }

                                    Box(GlanceModifier.height(16.dp)) {}

                                    // SOURCE uses WidgetLargeButton rather than WidgetButton and
                                    // sits alone below the 2x2 grid.
                                    WidgetLargeButton(R.drawable.ic_widget_source, onClick = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(context, RemoteKey.SOURCE) {
                                                if (!it) isShowNoDevice.value = true
                                            }
                                        }
                                    })
                                }
                                Spacer(GlanceModifier.defaultWeight())
                                // The parameters are named onVolDown and onVolUp, but here they
                                // send KEY_CHDOWN and KEY_CHUP, so the down callback lowers the
                                // channel.
                                WidgetButtonChannelVerticalFull(
                                    onVolDown = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN) {
                                                if (!it) isShowNoDevice.value = true
                                            }
                                        }
                                    },
                                    onVolUp = {
                                        if (!WidgetStateHelper.isPremium()) {
                                            isShowPremium.value = true
                                        } else {
                                            WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP) {
                                                if (!it) isShowNoDevice.value = true
                                            }
                                        }
                                    }
                                )
                            }

                            // A 40dp vertical gap separates the rocker row from the streaming-app
                            // row.
                            Box(GlanceModifier.height(40.dp)) {}

                            // Four image buttons are separated by three weighted spacers, with
                            // none at either end. The spacers share the leftover width equally, so
                            // the outer buttons touch the padded edges and the gaps between
                            // buttons are equal.
                            Row(modifier = GlanceModifier.fillMaxWidth()) {
                                // The click handler is passed as a trailing lambda but applies the
                                // same premium gate and no-device callback as every other button.
                                WidgetImageRoundedButton(R.drawable.ic_widget_netflix) {
                                    if (!WidgetStateHelper.isPremium()) {
                                        isShowPremium.value = true
                                    } else {
                                        WidgetStateHelper.handleAction(context, RemoteKey.NETFLIX) {
                                            if (!it) isShowNoDevice.value = true
                                        }
                                    }
                                }
                                Spacer(GlanceModifier.defaultWeight())
                                WidgetImageRoundedButton(R.drawable.ic_widget_disney) {
                                    if (!WidgetStateHelper.isPremium()) {
                                        isShowPremium.value = true
                                    } else {
                                        WidgetStateHelper.handleAction(context, RemoteKey.DISNEY) {
                                            if (!it) isShowNoDevice.value = true
                                        }
                                    }
                                }
                                Spacer(GlanceModifier.defaultWeight())
                                WidgetImageRoundedButton(R.drawable.ic_widget_apple) {
                                    if (!WidgetStateHelper.isPremium()) {
                                        isShowPremium.value = true
                                    } else {
                                        WidgetStateHelper.handleAction(context, RemoteKey.APPLE) {
                                            if (!it) isShowNoDevice.value = true
                                        }
                                    }
                                }
                                Spacer(GlanceModifier.defaultWeight())
                                WidgetImageRoundedButton(R.drawable.ic_widget_prime) {
                                    if (!WidgetStateHelper.isPremium()) {
                                        isShowPremium.value = true
                                    } else {
                                        WidgetStateHelper.handleAction(context, RemoteKey.PRIME) {
                                            if (!it) isShowNoDevice.value = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Shown once isShowPremium is true; its click hands the widget's context to
                    // gotoApp, and nothing in this branch sends a key.
                    PremiumView(onClick = { gotoApp(context) })
                }
            } else {
                // Reached whenever isShowNoDevice is true. No callback is passed, so nothing in
                // this file returns the widget to the control card.
                ConnectView()
            }
        }
    }
}
