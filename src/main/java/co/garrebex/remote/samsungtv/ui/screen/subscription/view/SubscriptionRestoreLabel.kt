package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.util.TextAutoScale
import androidx.compose.ui.graphics.Color

@Composable
private operator fun RowScope.invoke(
    fontSize: MutableFloatState,
    restoreSize: MutableFloatState,
) {
    // TextAutoScale reports the size it settles on through onFontSizeChanged into restoreSize. The
    // lambda is remembered without keys, so it keeps writing to the restoreSize passed in the
    // first composition.
    TextAutoScale(
        text = stringResource(R.string.restore),
        style = AppTextStyle.typography.titleSmall.copy(
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = fontSize.floatValue.sp
        ),
        onFontSizeChanged = remember {
            { size: Float ->
                restoreSize.floatValue = size
            }
        }
    )
}
