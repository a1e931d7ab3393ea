/*
 * Shrinks a text's font until it fits its width, hiding the text until then. Each overflowing
 * layout pass lowers the size held in remembered state, which triggers another layout. The first
 * pass without overflow enables drawing, and every draw then reports the current size.
 */
package co.garrebex.remote.samsungtv.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isUnspecified

@Composable
fun TextAutoScale(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    color: Color = style.color,
    maxLines: Int = 1,
    softWrap: Boolean = false,
    textAlign: TextAlign = TextAlign.Start,
    onFontSizeChanged: (Float) -> Unit = {}
) {
    // Remembered once, so a later change to the style argument is ignored and the size only ever
    // shrinks from the first style.
    var drawnStyle by remember { mutableStateOf(style) }
    var readyToDraw by remember { mutableStateOf(false) }
    val defaultFontSize = MaterialTheme.typography.bodyLarge.fontSize

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Only draw once the text fits its width.
            if (readyToDraw) {
                onFontSizeChanged(drawnStyle.fontSize.value)
                drawContent()
            }
        },
        style = drawnStyle,
        color = color,
        maxLines = maxLines,
        softWrap = softWrap,
        textAlign = textAlign,
        onTextLayout = { textLayoutResult ->
            // Shrink the font by 5% on each layout pass until the text no longer overflows.
            if (textLayoutResult.didOverflowWidth) {
                if (drawnStyle.fontSize.isUnspecified) {
                    // An unspecified size cannot be scaled, so the theme's body size becomes the
                    // starting point.
                    drawnStyle = drawnStyle.copy(fontSize = defaultFontSize)
                }
                // Each pass multiplies the size by 0.95, so 20sp gives 19sp, then 18.05sp.
                drawnStyle = drawnStyle.copy(fontSize = drawnStyle.fontSize * 0.95)
            } else {
                // Never set back to false, so a later overflow shrinks the text while it stays
                // visible.
                readyToDraw = true
            }
        }
    )
}
