/*
 * Runs WidgetStateHelper.init once per composition after the composition is applied; the
 * caller-owned isInitialized flag skips repeats and is set only after init returns.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ProvideGlanceInitEffect(
    isInitialized: MutableState<Boolean>,
    context: Context,
) {
    LaunchedEffect(Unit) {
        if (isInitialized.value) {
            return@LaunchedEffect
        }

        WidgetStateHelper.init(context)
        isInitialized.value = true
    }
}
