/*
 * Fixed gaps for Column and Row layouts: VSpacing adds vertical space, HSpacing horizontal, both
 * defaulting to regularSpacing.
 */
package co.garrebex.remote.samsungtv.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import co.garrebex.remote.samsungtv.ui.res.AppDimens

/**
 * Sets height only, so inside a Row it adds no width.
 */
@Composable
fun VSpacing(spacing: Dp = AppDimens.regularSpacing) {
    Spacer(modifier = Modifier.height(spacing))
}

@Composable
fun HSpacing(spacing: Dp = AppDimens.regularSpacing) {
    Spacer(modifier = Modifier.width(spacing))
}
