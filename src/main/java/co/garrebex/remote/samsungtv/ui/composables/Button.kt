/*
 * Wraps the Material 3 Button so every dialog button gets full width and the shared dialog height.
 */
package co.garrebex.remote.samsungtv.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.garrebex.remote.samsungtv.ui.res.AppDimens

/**
 * Full-width primary button of the dialogs.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The caller's modifier comes first in the chain, so padding it adds lies outside the fixed
    // height.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(AppDimens.dialogButtonHeight),
        content = content
    )
}
