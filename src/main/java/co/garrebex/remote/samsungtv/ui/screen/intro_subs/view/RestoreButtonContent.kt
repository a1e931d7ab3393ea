/*
 * Draws the auto-scaled restore label inside a row and shares its font size through two float
 * states. The text is drawn at the size held in fontSize. Whenever TextAutoScale reports the size
 * it scaled to, that value is written into restoreSize.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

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

class RestoreButtonContent(
  private val fontSize: MutableFloatState,
  private val restoreSize: MutableFloatState
) {

  /**
   * Writes into whichever state is passed in; invoke passes restoreSize.
   */
  private fun updateFontSize(size: Float, fontSize: MutableFloatState) {
    fontSize.floatValue = size
  }

  @Composable
  operator fun invoke(scope: RowScope) {
    // Reading floatValue here recomposes the label whenever fontSize changes.
    val fontSizeValue = fontSize.floatValue
    TextAutoScale(
      text = stringResource(R.string.restore),
      style = AppTextStyle.typography.titleSmall.copy(
        color = Color.Black.copy(0.6f),
        fontSize = fontSizeValue.sp
      ),
      // Remembers the size the text was scaled to
      onFontSizeChanged = remember { { size: Float ->
        updateFontSize(size, restoreSize)
      } },
    )
  }
}
