/*
 * Draws a 64 dp white circle holding a scaled icon that runs the caller's callback when tapped.
 * Glance modifiers chain size, corner rounding, fill and click handling onto one Box, and the
 * Image fills that Box.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size

@Composable
fun WidgetImageRoundedButton(
    icon: Int,
    onClick: () -> Unit
) {
    // A corner radius equal to the full 64 dp size turns the square into a circle.
    Box(
        modifier = GlanceModifier
            .size(64.dp)
            .cornerRadius(64.dp)
            .background(Color.White)
            .clickable(block = onClick),
        contentAlignment = Alignment.Center
    ) {
        // No content description is given, so the icon carries no spoken label.
        Image(
            provider = ImageProvider(icon),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
