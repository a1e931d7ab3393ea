/*
 * Draws the second widget row: the number keys 9 and 0, then the TTX and PRE. CH keys. The number
 * keys use WidgetButtonNumber and the other two use WidgetButton. Each tap goes through a
 * companion handler that either raises the caller's isShowPremium flag, when
 * WidgetStateHelper.isPremium() is false, or sends the matching RemoteKey with
 * WidgetStateHelper.handleAction. A failed send raises isShowNoDevice through the handler's result
 * check. Neither flag is ever cleared here.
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
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButton
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetButtonNumber

class WidgetKeyRowTwo(
    private val context: Context,
    private val isShowPremium: MutableState<Boolean>,
    private val isShowNoDevice: MutableState<Boolean>,
) {

    /**
     * Expects a RowScope from an enclosing Glance Row. The buttons and spacers go straight into
     * it, in the order they appear below.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Every click lambda is remembered with context as its only key, so the same lambda is
        // kept across recompositions while context stays the same.
        rowScope.apply {
            // Number key 9
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_9,
                onClick = remember(context) {
                    { handleKey9Click(context, isShowPremium, isShowNoDevice) }
                },
            )
            // Equal weights mean the gaps around 9, 0, TTX and PRE. CH are all the same width, and
            // together they fill whatever space the buttons leave.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // Number key 0
            WidgetButtonNumber(
                icon = R.drawable.ic_widget_0,
                onClick = remember(context) {
                    { handleKey0Click(context, isShowPremium, isShowNoDevice) }
                },
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            // TTX
            WidgetButton(
                icon = R.drawable.ic_widget_ttx,
                onClick = remember(context) {
                    { handleTtxClick(context, isShowPremium, isShowNoDevice) }
                },
            )
            Spacer(modifier = GlanceModifier.defaultWeight())
            // PRE. CH
            WidgetButton(
                icon = R.drawable.ic_widget_pre,
                onClick = remember(context) {
                    { handlePreChClick(context, isShowPremium, isShowNoDevice) }
                },
            )
        }
    }

    /**
     * The handlers take every value as a parameter and read no instance fields, so the instance
     * only supplies context and the two flags at click time.
     */
    companion object {
        private fun handlePreChClick(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            // Gate: a non-premium tap changes only isShowPremium, and handleAction is never
            // called.
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                // The result arrives through the callback instead of a return value, which is why
                // failure is handled in a separate check method.
                WidgetStateHelper.handleAction(context, RemoteKey.PRE_CH) { isSuccess ->
                    checkPremiumPreChResult(isShowNoDevice, isSuccess)
                }
            }
        }

        // Shows the "no device" state when the key could not be sent
        private fun checkPremiumPreChResult(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            // A successful send leaves the flag unchanged, so once the no-device state is shown it
            // stays shown until something else clears it.
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Same gate-then-send flow as handlePreChClick, here with RemoteKey.KEY_9.
         */
        private fun handleKey9Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_9) { isSuccess ->
                    checkPremiumKey9Result(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumKey9Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Same flow with RemoteKey.KEY_0. A non-premium tap only raises the premium flag.
         */
        private fun handleKey0Click(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.KEY_0) { isSuccess ->
                    checkPremiumKey0Result(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumKey0Result(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }

        /**
         * Sends RemoteKey.TTX behind the same premium gate. A failed send raises isShowNoDevice
         * through checkPremiumTtxResult.
         */
        private fun handleTtxClick(context: Context, isShowPremium: MutableState<Boolean>, isShowNoDevice: MutableState<Boolean>) {
            if (!WidgetStateHelper.isPremium()) {
                isShowPremium.value = true
            } else {
                WidgetStateHelper.handleAction(context, RemoteKey.TTX) { isSuccess ->
                    checkPremiumTtxResult(isShowNoDevice, isSuccess)
                }
            }
        }

        private fun checkPremiumTtxResult(isShowNoDevice: MutableState<Boolean>, isSuccess: Boolean) {
            // Only a failed send changes state here.
            if (!isSuccess) {
                isShowNoDevice.value = true
            }
        }
    }
}
