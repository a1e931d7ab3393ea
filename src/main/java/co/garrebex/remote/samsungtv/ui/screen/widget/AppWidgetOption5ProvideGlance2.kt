/*
 * Builds a large remote-control widget layout in Glance from three remembered flags. When
 * isShowNoDevice is set, ConnectLargeView replaces everything. Otherwise, when isShowPremium is
 * set, PremiumLargeView replaces it and its action calls gotoApp. Otherwise a 504 dp panel stacks
 * a navigation row, mode-dependent middle rows and a bottom row of volume, direction and channel
 * controls. The flags go to the row composables as MutableState objects, so those rows and the
 * bottom-row handlers share and change the same flags. A change recomposes the widget into a
 * different branch.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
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
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonChannelVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonVolVertical
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetDirectionButton

@Composable
fun Widget1_sg(context: Context) {
    // remember keeps each MutableState across recompositions. Every flag starts false, so the
    // first draw is the full panel in non-number mode.
    val isNumber = remember { mutableStateOf(false) }
    val isLarge = remember { mutableStateOf(false) }
    val isShowPremium = remember { mutableStateOf(false) }
    val isShowNoDevice = remember { mutableStateOf(false) }

    LaunchedEffect(isLarge) {
    }

    // The no-device check is the outer one, so if both flags are true the connect view wins over
    // the premium view.
    if (!isShowNoDevice.value) {
        if (!isShowPremium.value) {
            // The height is fixed at 504 dp, and 16 dp padding leaves the column 472 dp. In either
            // mode, four 8 dp spacers plus the 190 dp bottom row use 222 dp, leaving 250 dp for
            // the navigation row and the three middle rows.
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(504.dp)
                    .background(Color(0xFFF3F6FF)).cornerRadius(22.dp),
                contentAlignment = Alignment.Center
            ) {
                // With top alignment, any height the rows leave unused collects below the bottom
                // row rather than between rows.
                Column(
                    modifier = GlanceModifier.padding(16.dp).fillMaxHeight().fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This row gets isNumber as a state object rather than its value, so it
                        // can change the mode that the branch below reads on the next
                        // recomposition.
                        WidgetRowNavigation(
                            context = context,
                            isShowPremium = isShowPremium,
                            showNoDeviceDialog = isShowNoDevice,
                            isIsNumberMode = isNumber
                        )
                    }
                    Spacer(modifier = GlanceModifier.height(8.dp))
                    // Non-number mode shows the action, premium and color rows. Number mode swaps
                    // these three for the number row and two key rows, keeping the same 8 dp
                    // spacing and total count of spacers.
                    if (!isNumber.value) {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WidgetRowActions(
                                context = context,
                                isShowPremium = isShowPremium,
                                showNoDeviceDialog = isShowNoDevice
                            )
                        }
                        Spacer(modifier = GlanceModifier.height(8.dp))
                        Row(modifier = GlanceModifier.fillMaxWidth()) { PremiumButtonRow(context, isShowPremium, isShowNoDevice) }
                        Spacer(modifier = GlanceModifier.height(8.dp))
                        Row(modifier = GlanceModifier.fillMaxWidth()) { ColorButtonRow(context, isShowPremium, isShowNoDevice) }
                    } else {
                        Row(modifier = GlanceModifier.fillMaxWidth()) { NumberButtonRow(context, isShowPremium, isShowNoDevice) }
                        Spacer(modifier = GlanceModifier.height(8.dp))
                        // WidgetKeyRowOne is called with the flags, and its result is then invoked
                        // with this Row's scope as the argument. WidgetKeyRowTwo below is used the
                        // same way.
                        Row(modifier = GlanceModifier.fillMaxWidth()) { WidgetKeyRowOne(context, isShowPremium, isShowNoDevice)(this) }
                        Spacer(modifier = GlanceModifier.height(8.dp))
                        Row(modifier = GlanceModifier.fillMaxWidth()) { WidgetKeyRowTwo(context, isShowPremium, isShowNoDevice)(this) }
                    }
                    Spacer(modifier = GlanceModifier.height(8.dp))

                    // Keys are premium-only; a failed send shows the no-device view.
                    Row(modifier = GlanceModifier.fillMaxWidth().height(190.dp)) {
                        // Premium is checked on each press, not when the widget is drawn, so every
                        // tap reads the current state from WidgetStateHelper.
                        WidgetButtonVolVertical(
                            onDown = {
                                if (!WidgetStateHelper.isPremium()) {
                                    isShowPremium.value = true
                                } else {
                                    WidgetStateHelper.handleAction(context, RemoteKey.VOL_DOWN) { success ->
                                        if (!success) {
                                            // Only a false result changes state. On success no
                                            // flag is set and the panel stays as it is.
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            },
                            onUp = {
                                if (!WidgetStateHelper.isPremium()) {
                                    isShowPremium.value = true
                                } else {
                                    WidgetStateHelper.handleAction(context, RemoteKey.VOL_UP) { success ->
                                        if (!success) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            },
                        )

                        // The two defaultWeight boxes split the row's leftover width equally. This
                        // pushes the volume column to the left edge and the channel column to the
                        // right, with the direction pad between them.
                        Box(modifier = GlanceModifier.defaultWeight()) {}

                        WidgetDirectionButton(
                            onClick = {
                                if (!WidgetStateHelper.isPremium()) {
                                    isShowPremium.value = true
                                } else {
                                    // it is the value the direction pad hands to onClick,
                                    // forwarded as the key to send. It goes through the same
                                    // premium gate and failure handling as the fixed keys.
                                    WidgetStateHelper.handleAction(context, it) { success ->
                                        if (!success) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            },
                        )

                        Box(modifier = GlanceModifier.defaultWeight()) {}

                        WidgetButtonChannelVertical(
                            onDown = {
                                if (!WidgetStateHelper.isPremium()) {
                                    isShowPremium.value = true
                                } else {
                                    // The channel handlers repeat the volume pattern with
                                    // KEY_CHDOWN and KEY_CHUP, so a non-premium press opens the
                                    // premium view before anything is sent.
                                    WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHDOWN) { success ->
                                        if (!success) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            },
                            onUp = {
                                if (!WidgetStateHelper.isPremium()) {
                                    isShowPremium.value = true
                                } else {
                                    WidgetStateHelper.handleAction(context, RemoteKey.KEY_CHUP) { success ->
                                        if (!success) {
                                            isShowNoDevice.value = true
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
            }
        } else {
            // The premium view's action opens the app through gotoApp. Nothing in this function
            // sets isShowPremium back to false.
            PremiumLargeView { gotoApp(context) }
        }
    } else {
        // Nothing in this function resets isShowNoDevice, so this view stays for as long as the
        // remembered state holds true.
        ConnectLargeView()
    }
}
