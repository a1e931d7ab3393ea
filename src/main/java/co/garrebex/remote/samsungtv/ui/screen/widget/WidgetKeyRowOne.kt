/*
 * Draws one row of a Glance widget holding the number keys 5 to 8 and turns each tap into a remote
 * key press. invoke places the buttons in the caller's RowScope and gives each one a remembered
 * lambda that calls a companion handler. Each handler checks WidgetStateHelper.isPremium() first.
 * Without premium it raises isShowPremium; otherwise it sends the matching RemoteKey through
 * WidgetStateHelper.handleAction and raises isShowNoDevice if the callback reports failure. Both
 * flags belong to the caller, and this code only ever sets them to true.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonNumber

class WidgetKeyRowOne(
    private val context: Context,
    private val isShowPremium: MutableState<Boolean>,
    private val isShowNoDevice: MutableState<Boolean>,
) {

    /**
     * Must be called inside a Glance Row, because it emits its buttons into the given RowScope
     * instead of creating a row of its own.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Each onClick lambda is remembered with context as its only key, so recomposition reuses
        // the same lambda until the context object changes.
        rowScope.apply {
            // Number key 5
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_5,
                onClick = remember(context) {
                    { handleKey5Click(context, isShowPremium, isShowNoDevice) }
                },
            )
            // The spacers split the leftover width equally, so the four buttons are spread evenly
            // with three equal gaps between them.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // Number key 6
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_6,
                onClick = remember(context) {
                    { handleKey6Click(context, isShowPremium, isShowNoDevice) }
                },
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            // Number key 7
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_7,
                onClick = remember(context) {
                    { handleKey7Click(context, isShowPremium, isShowNoDevice) }
                },
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            // Number key 8
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_8,
                onClick = remember(context) {
                    { handleKey8Click(context, isShowPremium, isShowNoDevice) }
                },
            )
        }
    }

    companion object {
        private fun handleKey5Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            // Without premium no key is sent at all, and only the upgrade prompt flag changes.
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                // The outcome comes back through the callback rather than as a return value, so
                // the no-device flag can only be set once handleAction reports.
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_5) { isSuccess ->
                    checkPremiumKey5Result(isShowNoDevice, isSuccess)
                }
            }
        }

        // Shows the "no device" state when the key could not be sent
        private fun checkPremiumKey5Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            // A successful send leaves the flag unchanged, and nothing here sets it back to false.
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Works the same way as handleKey5Click but sends RemoteKey.KEY_6: the premium gate comes
         * first, then the send, then the failure check.
         */
        private fun handleKey6Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_6) { isSuccess ->
                    checkPremiumKey6Result(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumKey6Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Works the same way but sends RemoteKey.KEY_7, and a failed send is handled by
         * checkPremiumKey7Result.
         */
        private fun handleKey7Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_7) { isSuccess ->
                    checkPremiumKey7Result(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumKey7Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Last key in the row. It sends RemoteKey.KEY_8 behind the same premium gate, and a failed
         * send raises isShowNoDevice.
         */
        private fun handleKey8Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_8) { isSuccess ->
                    checkPremiumKey8Result(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumKey8Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }
    }
}
